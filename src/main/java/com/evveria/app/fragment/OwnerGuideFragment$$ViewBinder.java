/*
 * Connects OwnerGuideFragment's two @Bind fields to views in its inflated layout. bind looks up
 * each id, fails if the view is absent, and casts it into the field; unbind sets both fields back
 * to null.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class OwnerGuideFragment$$ViewBinder<T extends OwnerGuideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is used only in the error raised when an id is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView, so the fragment holds no views afterwards.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
