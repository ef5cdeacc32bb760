/*
 * Connects ResetPasswordActivity's fields and click handlers to views in its inflated layout, and
 * releases those field references again. bind looks up each required id, casts it into the
 * matching field, and wraps the submit and back buttons in debouncing listeners that forward to
 * the activity's handlers. unbind nulls the four fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title_text view fills mEditPasswordText; findRequiredView fails with the quoted
    // description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mEditPasswordText'");
    target.mEditPasswordText = finder.castView(view, R.id.title_text, "field 'mEditPasswordText'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.et_password_more, "field 'mPasswordMore'");
    target.mPasswordMore = finder.castView(view, R.id.et_password_more, "field 'mPasswordMore'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onPasswordSubmitClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPasswordSubmitClick(p0);
      }
    });
    // The back button keeps no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onPasswordBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPasswordBackClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditPasswordText = null;
    target.mPassword = null;
    target.mPasswordMore = null;
    target.mSubmitButton = null;
  }
}
