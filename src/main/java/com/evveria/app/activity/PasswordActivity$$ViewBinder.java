/*
 * Connects PasswordActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source through the finder, casts each view into the matching
 * field on target, and wraps the three click handlers in debouncing listeners. unbind later clears
 * the same fields so the activity no longer holds its views.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mPasswordRightButton'");
    target.mPasswordRightButton = finder.castView(view, R.id.right_button, "field 'mPasswordRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mPasswordTitleText'");
    target.mPasswordTitleText = finder.castView(view, R.id.title_text, "field 'mPasswordTitleText'");
    view = finder.findRequiredView(source, R.id.et_register_number, "field 'mPasswordNumber'");
    target.mPasswordNumber = finder.castView(view, R.id.et_register_number, "field 'mPasswordNumber'");
    view = finder.findRequiredView(source, R.id.et_register_pass_code, "field 'mPsaawordPassCode'");
    target.mPsaawordPassCode = finder.castView(view, R.id.et_register_pass_code, "field 'mPsaawordPassCode'");
    view = finder.findRequiredView(source, R.id.btn_register_get_pass_code, "field 'mPasswordGetPassCode' and method 'onPasswordGetPassCodeClick'");
    target.mPasswordGetPassCode = finder.castView(view, R.id.btn_register_get_pass_code, "field 'mPasswordGetPassCode'");
    // The debouncing wrapper ignores a repeat tap that arrives before the first one has been
    // handled, so a double tap starts only one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPasswordGetPassCodeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_forget_password, "field 'mForgetPassword'");
    target.mForgetPassword = finder.castView(view, R.id.et_login_forget_password, "field 'mForgetPassword'");
    view = finder.findRequiredView(source, R.id.button_complete_reset_password, "field 'mResetPassword' and method 'onPasswordCompleteResetClick'");
    target.mResetPassword = finder.castView(view, R.id.button_complete_reset_password, "field 'mResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPasswordCompleteResetClick(p0);
      }
    });
    // The back button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mPasswordRightButton = null;
    target.mPasswordTitleText = null;
    target.mPasswordNumber = null;
    target.mPsaawordPassCode = null;
    target.mPasswordGetPassCode = null;
    target.mForgetPassword = null;
    target.mResetPassword = null;
  }
}
