/*
 * Binds the topic text view of a SelectTopicAdapter row into MoreViewHolder and sends its
 * debounced clicks to onTopicText; unbind clears that one field.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class SelectTopicAdapter$MoreViewHolder$$ViewBinder<T extends SelectTopicAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks topic_text; the quoted text only feeds that error message.
    view = finder.findRequiredView(source, R.id.topic_text, "field 'mTopicText' and method 'onTopicText'");
    target.mTopicText = finder.castView(view, R.id.topic_text, "field 'mTopicText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopicText(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTopicText = null;
  }
}
