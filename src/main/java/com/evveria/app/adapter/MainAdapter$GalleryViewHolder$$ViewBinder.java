/*
 * Puts the row's recycler_view into the GalleryViewHolder's mRecyclerView, and clears that
 * reference again in unbind. The layout must contain that id, or bind fails.
 */
package com.evveria.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MainAdapter$GalleryViewHolder$$ViewBinder<T extends MainAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
