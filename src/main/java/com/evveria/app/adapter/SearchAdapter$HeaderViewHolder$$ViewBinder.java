/*
 * Binds the header row's header view to mHeader, failing with an error that names the field if the
 * id is absent. unbind sets mHeader back to null.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchAdapter$HeaderViewHolder$$ViewBinder<T extends SearchAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
  }
}
