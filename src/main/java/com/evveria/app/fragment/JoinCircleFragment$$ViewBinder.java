/*
 * Binds the two view fields of JoinCircleFragment to views found by id in the inflated layout, and
 * sets both back to null on unbind. Each lookup goes through findRequiredView, so a missing id
 * fails during bind, and the quoted field name appears in the error.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class JoinCircleFragment$$ViewBinder<T extends JoinCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<BetterRecyclerView>castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroyView; the fragment's delayed refresh and exit
   * callback test these fields for null afterwards.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
