/*
 * Binds the title, age, start time and duration views of a podcast's info row to the
 * PodcastsDetailsTwo fields. No view here reacts to clicks. unbind clears all four, and any view
 * id missing from the layout makes bind fail.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsDetailsTwo$$ViewBinder<T extends PodcastsAdapter.PodcastsDetailsTwo> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed at once by a cast to the field's type, so a view of the wrong class
    // fails here.
    view = finder.findRequiredView(source, R.id.podcast_title, "field 'mPodcastTitle'");
    target.mPodcastTitle = finder.castView(view, R.id.podcast_title, "field 'mPodcastTitle'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.start_time, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.when_long, "field 'mWhenLong'");
    target.mWhenLong = finder.castView(view, R.id.when_long, "field 'mWhenLong'");
  }

  @Override
  public void unbind(T target) {
    target.mPodcastTitle = null;
    target.mAge = null;
    target.mStartTime = null;
    target.mWhenLong = null;
  }
}
