/*
 * Connects PraiseFragment to its layout. bind looks up the required swipe_target view into
 * mRecyclerView and the swipeToLoadLayout view into mSwipeToLoadLayout, and each lookup fails if
 * its id is absent. unbind nulls both fields, so code that runs after the view is gone can test
 * them for null.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class PraiseFragment$$ViewBinder<T extends com.evveria.app.fragment.PraiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
