/*
 * Binds the fragment's two views from its inflated layout. bind looks up swipe_target and
 * swipeToLoadLayout with findRequiredView, which fails when a view is absent, then casts each view
 * to its field's type.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.utils.BetterRecyclerView;

public class MyArticleCollectFragment$$ViewBinder<T extends com.evveria.app.fragment.MyArticleCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are cleared, so the fragment keeps no views once its view is destroyed.
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
