/*
 * Binds the views of MethodActivity's layout into the activity's fields and attaches click
 * handlers that call the activity's handler methods. bind looks up each view in the source by
 * resource id, casts it to the field's declared type and stores it on the target. Where a handler
 * is bound, the view gets a debouncing listener that passes the clicked view to the matching
 * activity method. unbind clears the same fields, so bind must run after the layout is inflated
 * and before any field is read.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The type bound restricts this binder to MethodActivity or a subclass, whose package-visible
 * fields it writes directly.
 */
public class MethodActivity$$ViewBinder<T extends MethodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception if the id is absent from the source, and its
   * description string names the field and method used in that error message. The order of lookups
   * does not matter because every step reuses the local view variable independently.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onBackButtonClick'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished its frame, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    // right_button is only stored as an image field; clicks for sharing are taken by its
    // container, right, bound below.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onShareButtonClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShareButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.title_color, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_color, "field 'mTitle'");
    // The toolbar comment button is the one wired to the comment handler, while comment_button
    // further down gets no listener; for collecting it is the other way round, with collect_button
    // wired and the toolbar collect button not.
    view = finder.findRequiredView(source, R.id.toolbar_comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.toolbar_comment_button, "field 'mCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_collect_button, "field 'mCollectButton'");
    target.mCollectButton = finder.castView(view, R.id.toolbar_collect_button, "field 'mCollectButton'");
    view = finder.findRequiredView(source, R.id.create_event_button, "field 'mCreateEventButton' and method 'onCreateEventButtonClick'");
    target.mCreateEventButton = finder.castView(view, R.id.create_event_button, "field 'mCreateEventButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCreateEventButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_button, "field 'commentButton'");
    target.commentButton = finder.castView(view, R.id.comment_button, "field 'commentButton'");
    view = finder.findRequiredView(source, R.id.collect_button, "field 'collectButton' and method 'onCollectButtonClick'");
    target.collectButton = finder.castView(view, R.id.collect_button, "field 'collectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCollectButtonClick(p0);
      }
    });
    // The split line and divider fields are declared as plain View, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitLine = view;
    view = finder.findRequiredView(source, R.id.divider_layout, "field 'mDividerLayout'");
    target.mDividerLayout = view;
    view = finder.findRequiredView(source, R.id.method_question_button, "field 'mMethodQuestionButton' and method 'onQuestionButtonClick'");
    target.mMethodQuestionButton = finder.castView(view, R.id.method_question_button, "field 'mMethodQuestionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onQuestionButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom1, "field 'mBottom1'");
    target.mBottom1 = finder.castView(view, R.id.bottom1, "field 'mBottom1'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mBottom = finder.castView(view, R.id.bottom, "field 'mBottom'");
  }

  /**
   * Nulls all fifteen fields set in bind; listeners already attached to the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.mBackButton = null;
    target.mRightButton = null;
    target.right = null;
    target.mTitleText = null;
    target.mTitle = null;
    target.mCommentButton = null;
    target.mCollectButton = null;
    target.mCreateEventButton = null;
    target.commentButton = null;
    target.collectButton = null;
    target.mSplitLine = null;
    target.mDividerLayout = null;
    target.mMethodQuestionButton = null;
    target.mBottom1 = null;
    target.mBottom = null;
  }
}
