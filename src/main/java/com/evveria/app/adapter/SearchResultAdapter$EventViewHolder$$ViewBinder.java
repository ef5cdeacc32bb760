/*
 * Fills an EventViewHolder's image, name, section-title and header-text fields by looking up views
 * by id in its row view. unbind nulls those fields so the holder no longer refers to the views.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchResultAdapter$EventViewHolder$$ViewBinder<T extends SearchResultAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names show up in the exception ButterKnife raises when a required view is
   * missing or has the wrong type.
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
