/*
 * Connects a StrategyCollectFragment to its inflated layout. bind finds the swipe_target and
 * swipeToLoadLayout views in the source and casts them into the fragment's BetterRecyclerView and
 * SwipeToLoadLayout fields. unbind sets both fields back to null.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class StrategyCollectFragment$$ViewBinder<T extends StrategyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a missing view or one of another type makes binding fail instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = (BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
