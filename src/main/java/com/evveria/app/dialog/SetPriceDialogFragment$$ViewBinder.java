/*
 * Binds a SetPriceDialogFragment to its layout after the parent binder has run. It stores the text
 * field and the submit button, and sends debounced button clicks to onButton. It also sends clicks
 * on three separate views, the outer area, the close layout and the close view, to the same
 * onCloseClick handler. unbind calls the parent first and then clears the two stored fields.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class SetPriceDialogFragment$$ViewBinder<T extends com.evveria.app.dialog.SetPriceDialogFragment> extends com.evveria.app.dialog.AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    // A single lookup serves both the field and the click handler, and the description names both
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.out_layout, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_layout, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick(p0);
        }
      });
  }

  /**
   * The three close views are never stored, so only the text field and button need clearing.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mText = null;
    target.mButton = null;
  }
}
