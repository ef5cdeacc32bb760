/*
 * Binds the header of a podcast page: image, price, start button, study, collection and score
 * views, a transparent overlay, and the countdown number, unit and container. The start button is
 * also clickable and calls the holder's onPodcastsStart with the clicked view. unbind clears all
 * ten fields, while the button keeps its listener. The layout must contain every id listed here,
 * or bind stops at the first one that is missing.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class PodcastsAdapter$PodcastsHeader$$ViewBinder<T extends PodcastsAdapter.PodcastsHeader> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    // The start button is the only view in the header that is both stored and clickable.
    view = finder.findRequiredView(source, R.id.podcasts_start_button, "field 'mStartButton' and method 'onPodcastsStart'");
    target.mStartButton = finder.castView(view, R.id.podcasts_start_button, "field 'mStartButton'");
    // The listener captures target, so the holder gets each tap on the start button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onPodcastsStart(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study, "field 'mStudy'");
    target.mStudy = finder.castView(view, R.id.study, "field 'mStudy'");
    view = finder.findRequiredView(source, R.id.collection, "field 'mCollection'");
    target.mCollection = finder.castView(view, R.id.collection, "field 'mCollection'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    // The transparent overlay is bound like any other view. Its use is up to the holder.
    view = finder.findRequiredView(source, R.id.transparent, "field 'mTransparent'");
    target.mTransparent = finder.castView(view, R.id.transparent, "field 'mTransparent'");
    // The countdown is split over three views, the number, its time unit and their container, so
    // each can be changed on its own.
    view = finder.findRequiredView(source, R.id.countdown_number, "field 'mCuntdownNumber'");
    target.mCuntdownNumber = finder.castView(view, R.id.countdown_number, "field 'mCuntdownNumber'");
    view = finder.findRequiredView(source, R.id.time_unit, "field 'mTimeUnit'");
    target.mTimeUnit = finder.castView(view, R.id.time_unit, "field 'mTimeUnit'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
    target.mCountdown = finder.castView(view, R.id.countdown, "field 'mCountdown'");
  }

  @Override
  public void unbind(T target) {
    // All ten fields are cleared in the order they were bound.
    target.mImage = null;
    target.mPrice = null;
    target.mStartButton = null;
    target.mStudy = null;
    target.mCollection = null;
    target.mScore = null;
    target.mTransparent = null;
    target.mCuntdownNumber = null;
    target.mTimeUnit = null;
    target.mCountdown = null;
  }
}
