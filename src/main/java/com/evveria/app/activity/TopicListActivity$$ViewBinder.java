/*
 * Wires a TopicListActivity to its layout: bind looks up the right button and title text by id,
 * stores them in the activity's fields, and routes back-button clicks to onBackButtonClick; unbind
 * clears both fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class TopicListActivity$$ViewBinder<T extends TopicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from source, findRequiredView throws, and the quoted field text appears
    // in its message.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The back button's click listener stays attached; only the two field references are dropped.
    target.mRightButton = null;
    target.mTitleText = null;
  }
}
