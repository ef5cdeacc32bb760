/*
 * Connects an EventViewHolder to its row view. bind finds the icon, name, title and header_text
 * views and stores them in mImage, mName, mTitle and mText. unbind sets all four back to null.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchAdapter$EventViewHolder$$ViewBinder<T extends SearchAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // header_text backs the section label, which EventViewHolder fills only at adapter position 0.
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
