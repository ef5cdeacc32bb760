/*
 * Connects RxjavaExampleActivity's view fields and click handlers to the views of an inflated
 * layout, and clears those fields again on unbind. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on target. unbind nulls the same five
 * fields, so the activity holds no view references afterwards.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class RxjavaExampleActivity$$ViewBinder<T extends com.evveria.app.activity.RxjavaExampleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every id listed
    // here must exist in the layout given as source; the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
    view = finder.findRequiredView(source, R.id.et_login_number, "field 'mNumberEdit'");
    target.mNumberEdit = finder.castView(view, R.id.et_login_number, "field 'mNumberEdit'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.input_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mLoginButton' and method 'onLoginButtonClick'");
    target.mLoginButton = finder.castView(view, R.id.submit_button, "field 'mLoginButton'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onLoginButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onLoginButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
    // The back button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentFrame = null;
    target.mNumberEdit = null;
    target.mPasswordEdit = null;
    target.mLoginButton = null;
    target.mSwipeTarget = null;
  }
}
