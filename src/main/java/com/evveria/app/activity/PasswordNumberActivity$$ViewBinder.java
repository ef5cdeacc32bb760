/*
 * Connects PasswordNumberActivity's fields to the views of its layout and routes three taps to its
 * handlers. Each id is looked up in source through the finder and cast into its field on target.
 * The code and next buttons are stored and also given debouncing click listeners, while the back
 * button only gets a listener. unbind clears the six fields again.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PasswordNumberActivity$$ViewBinder<T extends PasswordNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mPasswordNumberButton'");
    target.mPasswordNumberButton = finder.castView(view, R.id.right_button, "field 'mPasswordNumberButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mPasswordNumberText'");
    target.mPasswordNumberText = finder.castView(view, R.id.title_text, "field 'mPasswordNumberText'");
    view = finder.findRequiredView(source, R.id.edit_password_number, "field 'mPasswordNumber'");
    // castView converts to the field's declared type, so this view must be a TextView or a
    // subclass to match mPasswordNumber.
    target.mPasswordNumber = finder.castView(view, R.id.edit_password_number, "field 'mPasswordNumber'");
    view = finder.findRequiredView(source, R.id.edit_password_code, "field 'mPasswordCode'");
    target.mPasswordCode = finder.castView(view, R.id.edit_password_code, "field 'mPasswordCode'");
    view = finder.findRequiredView(source, R.id.btn_get_password_code, "field 'mGetPasswordCode' and method 'onCodeButtonClick'");
    target.mGetPasswordCode = finder.castView(view, R.id.btn_get_password_code, "field 'mGetPasswordCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCodeButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'onNextButtonClick'");
    target.mNext = finder.castView(view, R.id.btn_next, "field 'mNext'");
    // Debouncing drops a repeat tap that comes before the first one is handled, so one press posts
    // the code check only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onEditNumberBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEditNumberBackClick(p0);
      }
    });
  }

  /**
   * Listeners stay attached after unbind; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.mPasswordNumberButton = null;
    target.mPasswordNumberText = null;
    target.mPasswordNumber = null;
    target.mPasswordCode = null;
    target.mGetPasswordCode = null;
    target.mNext = null;
  }
}
