/*
 * Binds an OwnerCircleGroupFragment's list and its swipe-to-load container from a view hierarchy,
 * and releases them again.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class OwnerCircleGroupFragment$$ViewBinder<T extends OwnerCircleGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent, and the quoted field name labels
    // that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing both fields drops the fragment's references to its views, and the fragment's
    // callbacks null-check mSwipeToLoadLayout because of this.
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
