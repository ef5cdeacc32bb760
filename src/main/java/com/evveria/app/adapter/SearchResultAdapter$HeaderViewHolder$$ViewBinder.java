/*
 * Gives a HeaderViewHolder the header view as mHeader, throwing with the field name if that id is
 * absent, and clears the field again in unbind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchResultAdapter$HeaderViewHolder$$ViewBinder<T extends SearchResultAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
  }
}
