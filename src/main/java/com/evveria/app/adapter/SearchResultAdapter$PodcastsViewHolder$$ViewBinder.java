/*
 * Fills a PodcastsViewHolder's image, name, section-title and header-text fields from its row view
 * by id. These ids match the event row's because both rows inflate the same layout. unbind nulls
 * the fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchResultAdapter$PodcastsViewHolder$$ViewBinder<T extends SearchResultAdapter.PodcastsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing or mistyped view makes ButterKnife throw, naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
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
