/*
 * Binds the gallery row's recycler_view and hot_circle views to the holder's fields, with no
 * listeners; unbind clears both.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CircleGroupAdapter$GalleryViewHolder$$ViewBinder<T extends CircleGroupAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if recycler_view is absent, so hot_circle is then left unbound.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.hot_circle, "field 'mHotCircle'");
    target.mHotCircle = finder.castView(view, R.id.hot_circle, "field 'mHotCircle'");
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    // Only the two field references are cleared; the views themselves are not changed.
    target.mRecyclerView = null;
    target.mHotCircle = null;
  }
}
