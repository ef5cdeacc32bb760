/*
 * Binds CircleOfChoiceFragment's BetterRecyclerView and SwipeToLoadLayout by id when its view is
 * inflated and nulls them on unbind, which is why the fragment's delayed refresh callback checks
 * mSwipeToLoadLayout for null.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class CircleOfChoiceFragment$$ViewBinder<T extends CircleOfChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    // castView checks that the view found is a BetterRecyclerView, so the layout must declare that
    // type at this id.
    target.mRecyclerView = (BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
