/*
 * Butter Knife binder for the empty-state holder: bind finds the icon, title, text and container
 * views by id, casts them and stores them in the holder. unbind nulls the same four fields. Each
 * lookup is required, so a layout without one of these ids fails while binding.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeSystemAdapter$EmptyViewHolder$$ViewBinder<T extends com.evveria.app.adapter.NoticeSystemAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the EmptyViewHolder constructor. The quoted field names appear only in the error
   * raised for a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * Nulls the four fields bind set, so the holder releases the views.
   */
  @Override public void unbind(T target) {
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
