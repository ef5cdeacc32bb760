/*
 * Puts the label text view of a section-title row into the holder's mLabel field, failing when the
 * id is missing, and sets that field to null again on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsListAdapter$PodcastTextViewHolder$$ViewBinder<T extends PodcastsListAdapter.PodcastTextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
  }

  @Override
  public void unbind(T target) {
    target.mLabel = null;
  }
}
