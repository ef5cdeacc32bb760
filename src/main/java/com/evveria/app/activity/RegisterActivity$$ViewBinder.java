/*
 * Looks up each view of a RegisterActivity by resource id in the given source, casts it to the
 * type of the matching field and stores it there. It also attaches click listeners that forward to
 * the activity's handler methods. bind must run before the activity touches these fields, and
 * unbind clears the view fields afterwards. The text passed with each lookup names the field or
 * method the view serves, so an error about a missing view or a wrong type points at it.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class RegisterActivity$$ViewBinder<T extends com.evveria.app.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent rather than returning null, so every field
    // assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.login_user_image, "field 'mRegisterUserImage'");
    target.mRegisterUserImage = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.login_user_image, "field 'mRegisterUserImage'");
    view = finder.findRequiredView(source, R.id.button_register, "field 'mButtonRegister' and method 'onRegisterButtonClick'");
    target.mButtonRegister = (android.widget.Button) finder.castView(view, R.id.button_register, "field 'mButtonRegister'");
    // One looked-up view feeds both the field and the click handler. DebouncingOnClickListener
    // ignores further clicks for a short moment after one fires, so a quick double tap reaches
    // onRegisterButtonClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegisterButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_number, "field 'mNumberEdit'");
    target.mNumberEdit = (android.widget.EditText) finder.castView(view, R.id.et_register_number, "field 'mNumberEdit'");
    view = finder.findRequiredView(source, R.id.et_register_pass_code, "field 'mCodeEdit'");
    target.mCodeEdit = (android.widget.EditText) finder.castView(view, R.id.et_register_pass_code, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.btn_register_get_pass_code, "field 'mCodeButton' and method 'onCodeButtonClick'");
    target.mCodeButton = (android.widget.Button) finder.castView(view, R.id.btn_register_get_pass_code, "field 'mCodeButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCodeButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'mPasswordEdit'");
    target.mPasswordEdit = (android.widget.EditText) finder.castView(view, R.id.et_register_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = (android.widget.LinearLayout) finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = (android.widget.ImageView) finder.castView(view, R.id.right_button, "field 'mRightButton'");
    // The back button is looked up only for its click listener and no field holds it, which is why
    // unbind has nothing of its own to clear.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onRegisterBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegisterBackClick(p0);
        }
      });
  }

  /**
   * Drops each view reference set in bind, leaving the click listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRegisterUserImage = null;
    target.mButtonRegister = null;
    target.mNumberEdit = null;
    target.mCodeEdit = null;
    target.mCodeButton = null;
    target.mPasswordEdit = null;
    target.mTitleLayout = null;
    target.mRightButton = null;
  }
}
