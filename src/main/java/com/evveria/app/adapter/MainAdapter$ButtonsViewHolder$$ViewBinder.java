/*
 * Looks up the views of a ButtonsViewHolder's row and wires them to the holder. mTarget gets the
 * target text view, and the classify and task buttons both send their clicks to the holder's one
 * onClick. That method receives the clicked view, so it has to tell the buttons apart by that
 * view.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MainAdapter$ButtonsViewHolder$$ViewBinder<T extends MainAdapter.ButtonsViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the view, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.target, "field 'mTarget'");
    target.mTarget = finder.castView(view, R.id.target, "field 'mTarget'");
    // The buttons are not kept in fields. For that reason unbind leaves them alone, and their
    // listeners stay on the views.
    view = finder.findRequiredView(source, R.id.classify_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the one stored field is cleared.
    target.mTarget = null;
  }
}
