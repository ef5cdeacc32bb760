/*
 * Binds the video player screen's VideoView and ProgressBar to fields of VideoPlayActivity and
 * routes back_button clicks to OnBlackButton through a debouncing listener. unbind nulls the two
 * fields only.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class VideoPlayActivity$$ViewBinder<T extends com.evveria.app.activity.VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    // back_button has only a click handler and no field.
    view = finder.findRequiredView(source, R.id.back_button, "method 'OnBlackButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnBlackButton(p0);
        }
      });
  }

  /**
   * The listener on back_button is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mVideoView = null;
    target.mProgressbar = null;
  }
}
