/*
 * Binds the comments screen's right button and title into a CommentsActivity and routes the back
 * and comment buttons to its handlers through debounced listeners. Each lookup is required, so a
 * layout missing any listed id fails binding. unbind clears only the two fields.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class CommentsActivity$$ViewBinder<T extends com.evveria.app.activity.CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommentClick(p0);
      }
    });
  }

  /**
   * The two click targets have no fields, so only the stored views are cleared.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
  }
}
