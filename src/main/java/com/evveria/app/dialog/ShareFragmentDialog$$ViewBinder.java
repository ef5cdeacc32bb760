/*
 * Binds a ShareFragmentDialog to its layout after the parent binder has run. Four share buttons
 * are stored in fields and also given debounced click handlers that call the matching method on
 * the target. The outer area and the blog button get handlers only and are never stored. unbind
 * calls the parent first and then clears the four stored buttons.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ShareFragmentDialog$$ViewBinder<T extends com.evveria.app.dialog.ShareFragmentDialog> extends com.evveria.app.dialog.AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView call throws if its id is missing, naming the field or method in its
    // description, so every one of these ids must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.circle_button, "field 'mCircleButton' and method 'onCircleButtonClick'");
    target.mCircleButton = finder.castView(view, R.id.circle_button, "field 'mCircleButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCircleButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.friends_button, "field 'mFriendsButton' and method 'onFriendsButtonClick'");
    target.mFriendsButton = finder.castView(view, R.id.friends_button, "field 'mFriendsButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFriendsButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_button, "field 'mWechatButton' and method 'onWechatButtonClick'");
    target.mWechatButton = finder.castView(view, R.id.wechat_button, "field 'mWechatButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWechatButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qq_button, "field 'mQQButton' and method 'onQQButtonClick'");
    target.mQQButton = finder.castView(view, R.id.qq_button, "field 'mQQButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onQQButtonClick(p0);
        }
      });
    // These two views are looked up only to attach listeners and are not referenced after bind.
    view = finder.findRequiredView(source, R.id.out_layout, "method 'onOutLayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOutLayoutClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bolg_button, "method 'onBolgButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBolgButtonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The cleared fields match the four views stored in bind; listeners set on the views are not
    // removed here.
    target.mCircleButton = null;
    target.mFriendsButton = null;
    target.mWechatButton = null;
    target.mQQButton = null;
  }
}
