/*
 * Finds seven required views of the swipe-load layout in the source and assigns each to its
 * TopicListFragment field: the swipe_target RecyclerView, the speed, refresh and success images,
 * the progress bar, the load-more text and the SwipeToLoadLayout itself. Each lookup goes through
 * findRequiredView and then castView, passing the field description that is used in the error if
 * the view is missing.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;

public class TopicListFragment$$ViewBinder<T extends TopicListFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.ivSpeed, "field 'ivSpeed'");
		target.ivSpeed = finder.castView(view, R.id.ivSpeed, "field 'ivSpeed'");
		view = finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh'");
		target.ivRefresh = finder.castView(view, R.id.ivRefresh, "field 'ivRefresh'");
		view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
		target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
		view = finder.findRequiredView(source, R.id.ivSuccess, "field 'ivSuccess'");
		target.ivSuccess = finder.castView(view, R.id.ivSuccess, "field 'ivSuccess'");
		view = finder.findRequiredView(source, R.id.tvLoadMore, "field 'tvLoadMore'");
		target.tvLoadMore = finder.castView(view, R.id.tvLoadMore, "field 'tvLoadMore'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
		target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
	}

	/**
	 * Sets all seven fields to null. After this, TopicListFragment's delayed refresh sees a null
	 * mSwipeToLoadLayout and skips its work.
	 */
	@Override public void unbind(T target) {
		target.mRecyclerView = null;
		target.ivSpeed = null;
		target.ivRefresh = null;
		target.progressbar = null;
		target.ivSuccess = null;
		target.tvLoadMore = null;
		target.mSwipeToLoadLayout = null;
	}
}
