/*
 * Attaches a CircleOfChoiceActivity to its views: bind fetches the required right button, title
 * and save views into their fields and wires debouncing listeners so save clicks call onRightSave
 * and back clicks call onBackButtonClick, while unbind nulls the three fields.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CircleOfChoiceActivity$$ViewBinder<T extends com.evveria.app.activity.CircleOfChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The save view is found once and used twice, as the mRightSave field and as the click target.
    view = finder.findRequiredView(source, R.id.right_save, "field 'mRightSave' and method 'onRightSave'");
    target.mRightSave = finder.castView(view, R.id.right_save, "field 'mRightSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRightSave(p0);
        }
      });
    // The back button has only a listener, so unbind leaves it out.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mRightSave = null;
  }
}
