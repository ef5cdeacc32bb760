/*
 * Binds the topic list's RecyclerView and SwipeToLoadLayout by id, and nulls both again on unbind.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class OwnerTopicListFragment$$ViewBinder<T extends com.evveria.app.fragment.OwnerTopicListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Both fields are null after this, which the delayed refresh runnable checks.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
