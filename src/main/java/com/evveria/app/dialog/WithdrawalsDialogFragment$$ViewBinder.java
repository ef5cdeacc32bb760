/*
 * Connects the withdrawal dialog's amount field, tips label and submit button to its fields and
 * click handlers, after the parent binder has done its own binding. Each view is looked up by id
 * in the given source as a required view. The submit button and the out_layout view get debounced
 * click listeners that call onButton and onCloseClick. out_layout gets no field. unbind clears the
 * three fields after the parent's unbind has run.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class WithdrawalsDialogFragment$$ViewBinder<T extends com.evveria.app.dialog.WithdrawalsDialogFragment> extends com.evveria.app.dialog.AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tips, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_layout, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mText = null;
    target.mPrice = null;
    target.mButton = null;
  }
}
