/*
 * Connects EventActivity to its layout. bind looks up each view by id, stores it in the matching
 * field and attaches debounced click listeners that forward to the activity's handler methods, and
 * unbind clears the stored fields. bind must run after the content view is set, because every
 * lookup is required.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EventActivity$$ViewBinder<T extends EventActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted string
   * names the field or method so the failure says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onBackButtonClick'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.toolbar_join_button, "field 'mJoinButton' and method 'onJoinButtonClick'");
    target.mJoinButton = finder.castView(view, R.id.toolbar_join_button, "field 'mJoinButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJoinButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_color, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_color, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.divider_layout, "field 'mDividerLayout'");
    target.mDividerLayout = view;
    // The comment and share buttons get only a listener, so no field holds them and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toolbar_comment_button, "method 'onCommentButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "method 'onShareButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButtonClick(p0);
      }
    });
  }

  /**
   * Only the six fields are nulled, and the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mBackButton = null;
    target.mTitleText = null;
    target.mJoinButton = null;
    target.mTitle = null;
    target.mDividerLayout = null;
  }
}
