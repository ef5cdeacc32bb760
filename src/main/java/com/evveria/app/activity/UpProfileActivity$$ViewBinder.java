/*
 * Wires UpProfileActivity's views once its layout is set. bind looks up eight required views by id
 * and stores them in the target's fields. It then attaches debouncing click listeners to three
 * more views: two of them close the screen and one starts video playback, and each passes the
 * clicked view to the handler. A missing id makes findRequiredView throw with the description
 * string naming the field or method. unbind nulls the eight fields only.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class UpProfileActivity$$ViewBinder<T extends com.evveria.app.activity.UpProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_image, "field 'mMasterImage'");
    target.mMasterImage = finder.castView(view, R.id.master_image, "field 'mMasterImage'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.video_image, "field 'mVideoImage'");
    target.mVideoImage = finder.castView(view, R.id.video_image, "field 'mVideoImage'");
    view = finder.findRequiredView(source, R.id.long_time, "field 'mLongTime'");
    target.mLongTime = finder.castView(view, R.id.long_time, "field 'mLongTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'mBackImage'");
    target.mBackImage = finder.castView(view, R.id.back_image, "field 'mBackImage'");
    // The close view and the left button below both forward to the same onClickClose handler, so
    // either one dismisses the screen.
    view = finder.findRequiredView(source, R.id.close, "method 'onClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_button, "method 'onClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    // The player view is looked up only to receive a listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.player, "method 'onPlayer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayer(p0);
      }
    });
  }

  /**
   * The three click listeners set in bind are not removed here and stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mMasterImage = null;
    target.mIcon = null;
    target.mLabel = null;
    target.mNickName = null;
    target.mVideoImage = null;
    target.mLongTime = null;
    target.mContent = null;
    target.mBackImage = null;
  }
}
