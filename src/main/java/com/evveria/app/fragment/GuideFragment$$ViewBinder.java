/*
 * Binds GuideFragment's seven view fields to views in its inflated layout, and clears them again.
 * bind looks up each resource id with findRequiredView, which throws if the id is absent, then
 * casts the view to the field's declared type. unbind nulls every field so the fragment keeps no
 * views after its view is destroyed. bind must run after inflation and before any field is read;
 * unbind belongs in view teardown.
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

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recycler view comes from the swipe_target id, not an id named after the field. The
    // quoted field name is used only in the error message when the lookup fails.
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
   * Nulls all seven fields bound above. A field added to bind needs the matching line here, or the
   * fragment keeps a stale view reference.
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
