/*
 * Attaches FansActivity's right_button and title_text to their fields and routes back_button
 * clicks to onBackButtonClick through a debouncing listener. unbind clears the two fields. A
 * missing id makes binding fail.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class FansActivity$$ViewBinder<T extends com.evveria.app.activity.FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
  }
}
