/*
 * Connects MyGuideFragment's six view fields to the views in its inflated layout, and releases
 * them again. bind runs when the fragment calls ButterKnife.bind, and unbind runs when it calls
 * ButterKnife.unbind.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyGuideFragment$$ViewBinder<T extends com.evveria.app.fragment.MyGuideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source and cast to the field's declared type. A missing view
   * fails here, with the quoted field name in the message, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views once its view hierarchy is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyTitle = null;
    target.mEmptyIcon = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
    target.mSwipeToLoadLayout = null;
  }
}
