/*
 * Puts the title view of the more-button row into the holder's mTitle field on bind, failing when
 * the id is missing, and sets that field to null again on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsListAdapter$PodcastMoreViewHolder$$ViewBinder<T extends PodcastsListAdapter.PodcastMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
