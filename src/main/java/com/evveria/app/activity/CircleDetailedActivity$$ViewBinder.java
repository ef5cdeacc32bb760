/*
 * Wires the views of CircleDetailedActivity to its fields and click handlers, and clears those
 * fields again on unbind. bind looks up each view by id in the source, casts it to the field's
 * type and assigns it. For four of the views it also attaches a click listener that forwards to a
 * method on the target. unbind only clears the view fields and leaves the listeners attached to
 * the views.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CircleDetailedActivity$$ViewBinder<T extends CircleDetailedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field and method description if the id is missing
   * from the layout. So every one of these views must exist in the inflated layout, not only the
   * clickable ones.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton' and method 'onShareButtonClick'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeated clicks, so one
    // tap reaches onShareButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShareButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onBackButtonClick'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.post, "field 'mPost' and method 'onRelease'");
    target.mPost = finder.castView(view, R.id.post, "field 'mPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onRelease takes no arguments, so the clicked view is not passed on here, unlike the
        // other handlers.
        target.onRelease();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.divider_layout, "field 'mDividerLayout'");
    // The field is a plain View, so no cast is needed.
    target.mDividerLayout = view;
    view = finder.findRequiredView(source, R.id.join, "field 'mJoin' and method 'onJoin'");
    target.mJoin = finder.castView(view, R.id.join, "field 'mJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onJoin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release, "field 'mRelease'");
    target.mRelease = finder.castView(view, R.id.release, "field 'mRelease'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mBackButton = null;
    target.mTitleText = null;
    target.mPost = null;
    target.mTitle = null;
    target.mDividerLayout = null;
    target.mJoin = null;
    target.mRelease = null;
  }
}
