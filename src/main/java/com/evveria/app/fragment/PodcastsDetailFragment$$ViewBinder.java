/*
 * Connects PodcastsDetailFragment to its layout. bind finds the view with id recycler_view in the
 * source, fails with the field name if it is missing, and casts it into mRecyclerView. unbind
 * clears that field.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsDetailFragment$$ViewBinder<T extends PodcastsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
