/*
 * Wires a TipFragmentDialog's views and click handlers to its inflated layout for ButterKnife.
 * bind first runs the parent binder, then looks up the title, tip and OK views, stores them in the
 * dialog's fields and attaches click listeners for OK and cancel, while unbind clears those fields
 * after the parent's unbind.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class TipFragmentDialog$$ViewBinder<T extends TipFragmentDialog> extends AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the error raised when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.tip_text, "field 'mTipText'");
    view = finder.findRequiredView(source, R.id.ok_button, "field 'mOkButton' and method 'onConfirmButtonClick'");
    target.mOkButton = finder.castView(view, R.id.ok_button, "field 'mOkButton'");
    // The debouncing listener collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmButtonClick(p0);
      }
    });
    // Cancel is bound only to a method, so there is no cast here and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping these references stops the dialog from holding views after they are torn down; the
    // click listeners stay on the views.
    target.mTitleText = null;
    target.mTipText = null;
    target.mOkButton = null;
  }
}
