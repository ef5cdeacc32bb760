/*
 * Wires a SelectFragmentDialog to its inflated layout. bind lets the parent binder wire the shared
 * views first, then stores the required option container in mContainer and sends debounced clicks
 * on the outer area to onOutLayoutClick. unbind clears that field after the parent has cleared its
 * own.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class SelectFragmentDialog$$ViewBinder<T extends com.evveria.app.dialog.SelectFragmentDialog> extends com.evveria.app.dialog.AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.select_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.select_layout, "field 'mContainer'");
    // Only a click handler is attached here; the outer view is not kept in any field.
    view = finder.findRequiredView(source, R.id.out_layout, "method 'onOutLayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOutLayoutClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
  }
}
