/*
 * Binds the single title TextView of a TopicTitleViewHolder by finding R.id.title in the source
 * and casting it into mTitle, and nulls that field on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class TopicListAdapter$TopicTitleViewHolder$$ViewBinder<T extends TopicListAdapter.TopicTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
