/*
 * Copies four required views from an empty-state row into an EmptyViewHolder's fields, casting
 * each one to its field's type, and clears those fields again on unbind. ButterKnife.bind in the
 * holder's constructor reaches this binder, so each id must exist in the inflated layout or
 * binding fails with an error naming the field.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyMethodAdapter$EmptyViewHolder$$ViewBinder<T extends MyMethodAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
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
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
