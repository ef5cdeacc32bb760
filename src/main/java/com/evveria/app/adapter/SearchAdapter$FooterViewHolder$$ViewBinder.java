/*
 * Binds the footer row's more_text view to mFooter, failing with an error that names the field if
 * the id is absent. unbind clears the field again.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchAdapter$FooterViewHolder$$ViewBinder<T extends SearchAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_text, "field 'mFooter'");
    target.mFooter = finder.castView(view, R.id.more_text, "field 'mFooter'");
  }

  @Override public void unbind(T target) {
    target.mFooter = null;
  }
}
