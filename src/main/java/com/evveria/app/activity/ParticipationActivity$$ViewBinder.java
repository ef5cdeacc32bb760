/*
 * Binds ParticipationActivity's title view to mTitleText and sends back-button clicks to
 * onBackButtonClick through a debouncing listener. A missing view fails with the named field or
 * method. unbind clears mTitleText only, so the listener stays on the back button.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ParticipationActivity$$ViewBinder<T extends com.evveria.app.activity.ParticipationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleText = null;
  }
}
