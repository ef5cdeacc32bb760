/*
 * Binds the share list's RecyclerView and SwipeToLoadLayout by id. unbind nulls both, and the
 * fragment's callbacks test for that.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class OwnerShareFragment$$ViewBinder<T extends com.evveria.app.fragment.OwnerShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * After this, mSwipeToLoadLayout is null, and the requester callbacks return early.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
