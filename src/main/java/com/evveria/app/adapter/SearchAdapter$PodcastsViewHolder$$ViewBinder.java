/*
 * Connects a PodcastsViewHolder to its row view. bind fills mImage, mName, mTitle and mText from
 * the icon, name, title and header_text ids. unbind nulls all four.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchAdapter$PodcastsViewHolder$$ViewBinder<T extends SearchAdapter.PodcastsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // These are the same ids the event binder uses, because podcasts rows inflate the same layout
    // as event rows.
    view = finder.findRequiredView(source, R.id.header_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.header_text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mTitle = null;
    target.mText = null;
  }
}
