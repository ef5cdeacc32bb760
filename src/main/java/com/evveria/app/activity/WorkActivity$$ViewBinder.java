/*
 * Connects WorkActivity's toolbar views to its fields and click handlers when ButterKnife binds
 * the activity. bind looks up each id in the source as a required view, casts it to the field's
 * type, and gives each clickable id a DebouncingOnClickListener that forwards the tap to the
 * matching activity method. The back, comment and share ids get a listener but no field, so unbind
 * has nothing to clear for them.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class WorkActivity$$ViewBinder<T extends com.evveria.app.activity.WorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The description string names both the field and the method, so a lookup failure reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText' and method 'onTextClick'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onTextClick(view);
        }
      });
    // The same view instance is stored in mRight and used as the report tap target, so making
    // mRight non-clickable also stops onReportButtonClick.
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onReportButtonClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onReportButtonClick(view);
        }
      });
    // Only a listener is attached here, because the activity keeps no field for the back button.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onBackButtonClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_comment_button, "method 'onCommentButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onCommentButtonClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_share_button, "method 'onShareButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onShareButtonClick(view);
        }
      });
  }

  /**
   * Only the four stored fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mTextText = null;
    target.mRight = null;
  }
}
