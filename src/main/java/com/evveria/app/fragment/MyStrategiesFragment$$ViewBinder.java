/*
 * Binds MyStrategiesFragment's six view fields to views found by id in its layout, and clears them
 * on unbind. The fragment triggers both through ButterKnife.bind and ButterKnife.unbind.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyStrategiesFragment$$ViewBinder<T extends com.evveria.app.fragment.MyStrategiesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source, casts it to the target field's type and assigns it. A
   * required view that is absent fails immediately, naming the field in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Sets every bound field back to null so the fragment does not hold on to the destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyText = null;
    target.mEmptyTitle = null;
    target.mEmptyIcon = null;
    target.mEmptyView = null;
    target.mSwipeToLoadLayout = null;
  }
}
