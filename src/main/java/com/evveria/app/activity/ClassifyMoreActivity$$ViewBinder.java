/*
 * Binds a ClassifyMoreActivity: bind stores the required right button and title views in their
 * fields and gives the back button a debouncing listener that calls onBackButtonClick, while
 * unbind clears the two fields.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class ClassifyMoreActivity$$ViewBinder<T extends com.evveria.app.activity.ClassifyMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The back button has a listener but no field, so unbind skips it.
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
  }
}
