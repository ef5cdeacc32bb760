/*
 * Binds an UpdateDialogFragment's layout for ButterKnife. After the parent binder runs, bind
 * stores the update button in mButton and routes clicks on that button, the close view and the
 * out_layout1 view to the dialog's handlers through debounced listeners. unbind clears only
 * mButton, the one view kept in a field.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class UpdateDialogFragment$$ViewBinder<T extends UpdateDialogFragment> extends AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onButtonClick'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_layout1, "method 'onOutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onOutLayout takes no argument, so the clicked view is not passed on.
        target.onOutLayout();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The two method-only bindings have no field to clear.
    target.mButton = null;
  }
}
