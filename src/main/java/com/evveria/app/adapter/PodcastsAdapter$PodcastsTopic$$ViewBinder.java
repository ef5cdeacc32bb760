/*
 * Binds the topic title view of a PodcastsTopic row to mTopicTitle and clears it in unbind. The
 * layout must provide topic_title, or bind fails.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsTopic$$ViewBinder<T extends PodcastsAdapter.PodcastsTopic> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_title, "field 'mTopicTitle'");
    target.mTopicTitle = finder.castView(view, R.id.topic_title, "field 'mTopicTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTopicTitle = null;
  }
}
