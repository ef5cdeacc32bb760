/*
 * Gives a FooterViewHolder the more_text view as mFooter, throwing with the field name if that id
 * is absent, and clears the field again in unbind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchResultAdapter$FooterViewHolder$$ViewBinder<T extends SearchResultAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_text, "field 'mFooter'");
    target.mFooter = finder.castView(view, R.id.more_text, "field 'mFooter'");
  }

  @Override public void unbind(T target) {
    target.mFooter = null;
  }
}
