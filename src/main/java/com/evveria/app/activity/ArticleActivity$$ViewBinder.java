/*
 * Wires ArticleActivity's layout to its fields and click handlers. bind looks up each view by
 * resource id in source, stores five of them in the target's fields, and attaches click listeners
 * that forward to the target's handler methods. unbind clears those five fields. A view bound both
 * as a field and to a method reuses one lookup, so its listener goes on the same view that was
 * cast into the field.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id isn't found
    // in source, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    // castView casts to the field's declared type; a layout view of another type fails here, and
    // the error also names the field.
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.post_praise_button, "field 'mPostPraiseButton' and method 'onTextClick'");
    target.mPostPraiseButton = finder.castView(view, R.id.post_praise_button, "field 'mPostPraiseButton'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so the handler isn't triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_collect_button, "field 'mPostCollectButton' and method 'onCollectButtonClick'");
    target.mPostCollectButton = finder.castView(view, R.id.post_collect_button, "field 'mPostCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCollectButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report, "field 'mReport' and method 'onReportClick'");
    target.mReport = finder.castView(view, R.id.report, "field 'mReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReportClick(p0);
      }
    });
    // The remaining four views have no field, so only listeners are set on them and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "method 'onReportButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReportButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_comment_button, "method 'onCommentButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_share_button, "method 'onShareButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButtonClick(p0);
      }
    });
  }

  /**
   * Only field references are nulled; the listeners stay attached to their views and still hold
   * the captured target.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mPostPraiseButton = null;
    target.mPostCollectButton = null;
    target.mReport = null;
  }
}
