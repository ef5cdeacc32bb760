/*
 * Binds three views of the video preview screen to fields of VideoPreviewActivity and wires three
 * buttons to its handlers. bind looks up each view by id, casts the three field views, and
 * attaches debouncing listeners to play_button, back_button and add_button. unbind nulls the three
 * fields and leaves the listeners in place.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class VideoPreviewActivity$$ViewBinder<T extends com.evveria.app.activity.VideoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The view with id videoView is stored in the field mImageView; the field type decides what
    // castView returns.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.videoView, "field 'mImageView'");
    // play_button, back_button and add_button are bound only for clicks and have no fields.
    view = finder.findRequiredView(source, R.id.play_button, "method 'onPlayButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onPlayButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_button, "method 'onAddButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onAddButtonClick(p0);
        }
      });
  }

  /**
   * Only the three field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mImageView = null;
  }
}
