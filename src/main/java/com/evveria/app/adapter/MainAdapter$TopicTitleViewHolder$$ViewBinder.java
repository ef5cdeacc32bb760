/*
 * Binds the title view of a TopicTitleViewHolder row to mTitle and clears it in unbind. The lookup
 * fails at bind time if the layout has no view with that id.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MainAdapter$TopicTitleViewHolder$$ViewBinder<T extends MainAdapter.TopicTitleViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
