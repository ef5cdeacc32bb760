/*
 * Connects ResetVerifyNumberActivity's five view fields and three click handlers to its layout,
 * and releases the field references afterwards. bind resolves each required id in turn and casts
 * it into its field. It attaches debouncing listeners that forward clicks on the code, submit and
 * back buttons to the matching activity methods. unbind clears the five fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ResetVerifyNumberActivity$$ViewBinder<T extends ResetVerifyNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mPasswordNumberText'");
    target.mPasswordNumberText = finder.castView(view, R.id.title_text, "field 'mPasswordNumberText'");
    // edit_password_number is declared as a TextView in the activity, so castView returns that
    // type here.
    view = finder.findRequiredView(source, R.id.edit_password_number, "field 'mPasswordNumber'");
    target.mPasswordNumber = finder.castView(view, R.id.edit_password_number, "field 'mPasswordNumber'");
    view = finder.findRequiredView(source, R.id.edit_password_code, "field 'mPasswordCode'");
    target.mPasswordCode = finder.castView(view, R.id.edit_password_code, "field 'mPasswordCode'");
    view = finder.findRequiredView(source, R.id.btn_get_password_code, "field 'mGetPasswordCode' and method 'onCodeButtonClick'");
    target.mGetPasswordCode = finder.castView(view, R.id.btn_get_password_code, "field 'mGetPasswordCode'");
    // The debouncing listener ignores further clicks arriving in quick succession, so one tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCodeButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onNextButtonClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextButtonClick(p0);
      }
    });
    // Only the handler is bound for back_button; it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onEditNumberBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEditNumberBackClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPasswordNumberText = null;
    target.mPasswordNumber = null;
    target.mPasswordCode = null;
    target.mGetPasswordCode = null;
    target.mSubmitButton = null;
  }
}
