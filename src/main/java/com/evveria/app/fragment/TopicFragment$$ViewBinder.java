/*
 * Finds the required view with id recycler_view in the source and assigns it to the fragment's
 * mRecyclerView, and unbind sets that field back to null.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class TopicFragment$$ViewBinder<T extends TopicFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
	}

	/**
	 * TopicFragment.onDestroyView calls ButterKnife.unbind, which ends here, so the fragment no
	 * longer holds the destroyed RecyclerView.
	 */
	@Override public void unbind(T target) {
		target.mRecyclerView = null;
	}
}
