/*
 * Connects a CircleGroupActivity to its layout: bind looks up each required view by resource id,
 * casts it into the matching field and attaches debouncing click listeners that call onJoin,
 * onRelease and onBackButtonClick on the target, while unbind clears the four view fields again.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CircleGroupActivity$$ViewBinder<T extends com.evveria.app.activity.CircleGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The join view is found once and used twice, as the mJoin field and as the click target for
    // onJoin; findRequiredView fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.join, "field 'mJoin' and method 'onJoin'");
    target.mJoin = finder.castView(view, R.id.join, "field 'mJoin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onJoin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.release, "field 'mRelease' and method 'onRelease'");
    target.mRelease = finder.castView(view, R.id.release, "field 'mRelease'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // onRelease takes no argument, so the clicked view p0 is dropped here.
          target.onRelease();
        }
      });
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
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
    target.mJoin = null;
    target.mRelease = null;
  }
}
