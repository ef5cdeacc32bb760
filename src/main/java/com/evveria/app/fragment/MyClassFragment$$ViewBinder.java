/*
 * Binds the two views MyClassFragment needs from the inflated layout into its fields, and clears
 * those fields again on unbind.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyClassFragment$$ViewBinder<T extends MyClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Only the two fields are nulled; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
