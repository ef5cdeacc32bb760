/*
 * Connects EditPasswordActivity's layout to its five view fields and two click handlers. bind
 * finds each view by id in source, casts it into the target's field, and routes clicks on the
 * submit and back views to the target. unbind nulls the five fields. A lookup fails with the
 * quoted description if an id is missing or a view has the wrong type.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EditPasswordActivity$$ViewBinder<T extends EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mEditPasswordButton'");
    target.mEditPasswordButton = finder.castView(view, R.id.right_button, "field 'mEditPasswordButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mEditPasswordText'");
    target.mEditPasswordText = finder.castView(view, R.id.title_text, "field 'mEditPasswordText'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.et_password_more, "field 'mPasswordMore'");
    target.mPasswordMore = finder.castView(view, R.id.et_password_more, "field 'mPasswordMore'");
    // The submit view gets both a field and a listener from one lookup; setting the listener also
    // makes it clickable, which EditPasswordActivity.checkEdits then overrides.
    view = finder.findRequiredView(source, R.id.btn_change_password, "field 'mChangePassword' and method 'onPasswordSubmitClick'");
    target.mChangePassword = finder.castView(view, R.id.btn_change_password, "field 'mChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordSubmitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onPasswordBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordBackClick(p0);
      }
    });
  }

  /**
   * Listeners stay on the views; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mEditPasswordButton = null;
    target.mEditPasswordText = null;
    target.mPassword = null;
    target.mPasswordMore = null;
    target.mChangePassword = null;
  }
}
