/*
 * Looks up the nested RecyclerView and the hot-circle frame by id in the gallery row's layout, and
 * stores them in the holder's fields with casts. unbind clears both fields again.
 */
package com.evveria.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CircleAdapter$GalleryViewHolder$$ViewBinder<T extends CircleAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.hot_circle, "field 'mHotCircle'");
    target.mHotCircle = finder.castView(view, R.id.hot_circle, "field 'mHotCircle'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mHotCircle = null;
  }
}
