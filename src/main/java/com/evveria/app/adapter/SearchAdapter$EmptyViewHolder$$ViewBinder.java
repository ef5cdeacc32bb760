/*
 * Connects an EmptyViewHolder to its row view. bind looks up four views by id and stores them in
 * the holder's fields. unbind clears those fields again.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchAdapter$EmptyViewHolder$$ViewBinder<T extends SearchAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the holder's references to the row's views.
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
