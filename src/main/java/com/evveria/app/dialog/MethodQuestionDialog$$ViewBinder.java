/*
 * Connects a MethodQuestionDialog to its inflated views: bind looks up each required view by id,
 * stores it in the dialog's matching field and wires the submit button and the outer layout to the
 * dialog's click handlers, while unbind clears those fields again. The parent binder runs first in
 * both directions, so inherited fields are handled as well.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MethodQuestionDialog$$ViewBinder<T extends MethodQuestionDialog> extends AbSampleDialogFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each required lookup fails with an error naming the described field if the layout lacks that
    // id.
    view = finder.findRequiredView(source, R.id.question_text, "field 'mQuestionText'");
    target.mQuestionText = finder.castView(view, R.id.question_text, "field 'mQuestionText'");
    view = finder.findRequiredView(source, R.id.change_number, "field 'mChangeNumber'");
    target.mChangeNumber = finder.castView(view, R.id.change_number, "field 'mChangeNumber'");
    view = finder.findRequiredView(source, R.id.sum_number, "field 'mSumNumber'");
    target.mSumNumber = finder.castView(view, R.id.sum_number, "field 'mSumNumber'");
    view = finder.findRequiredView(source, R.id.question_sum, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.question_sum, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.question_button, "field 'mQuestionButton' and method 'onCompleteClick'");
    target.mQuestionButton = finder.castView(view, R.id.question_button, "field 'mQuestionButton'");
    // The debouncing listener filters rapid repeat taps, so one quick double tap reaches
    // onCompleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCompleteClick(p0);
      }
    });
    // The outer layout gets only a close handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.out_layout, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mQuestionText = null;
    target.mChangeNumber = null;
    target.mSumNumber = null;
    target.mPrice = null;
    target.mQuestionButton = null;
  }
}
