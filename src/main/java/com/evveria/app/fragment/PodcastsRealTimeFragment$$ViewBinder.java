/*
 * Looks up the list view and its swipe-to-load container by ID in an inflated layout and stores
 * them in the fragment's fields. Bind must run after inflation; unbind sets both fields back to
 * null.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;

public class PodcastsRealTimeFragment$$ViewBinder<T extends PodcastsRealTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A view missing from the layout makes this required lookup fail, and the quoted field name is
    // the text used to report it.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's delayed refresh checks mSwipeToLoadLayout for null, and this is what makes
    // that check work after the view is gone.
    target.mRecyclerView = null;

    target.mSwipeToLoadLayout = null;
  }
}
