/*
 * Connects PodcastsItemsFragment to its layout. bind looks up the required recycler_view, fails if
 * it is absent, and casts it into mRecyclerView. unbind clears that field so the fragment stops
 * holding the old view.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PodcastsItemsFragment$$ViewBinder<T extends com.evveria.app.fragment.PodcastsItemsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
