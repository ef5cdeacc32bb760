/*
 * Wires the daily-recommendation screen's views into the activity by id. Five display fields are
 * looked up and cast, and the close button gets a debounced listener that calls
 * onRecommendCloseClick. Any missing or mistyped view makes bind fail with the quoted description.
 * unbind clears the five fields and leaves the close listener in place.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class DailyRecommendActivity$$ViewBinder<T extends com.evveria.app.activity.DailyRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_recommend_time, "field 'mDailyRecommendTime'");
    target.mDailyRecommendTime = finder.castView(view, R.id.daily_recommend_time, "field 'mDailyRecommendTime'");
    view = finder.findRequiredView(source, R.id.daily_recommend_name, "field 'mDailyRecommendName'");
    target.mDailyRecommendName = finder.castView(view, R.id.daily_recommend_name, "field 'mDailyRecommendName'");
    view = finder.findRequiredView(source, R.id.daily_recommend_text, "field 'mDailyRecommendText'");
    target.mDailyRecommendText = finder.castView(view, R.id.daily_recommend_text, "field 'mDailyRecommendText'");
    view = finder.findRequiredView(source, R.id.daily_recommend_read_button, "field 'mDailyRecommendReadButton'");
    target.mDailyRecommendReadButton = finder.castView(view, R.id.daily_recommend_read_button, "field 'mDailyRecommendReadButton'");
    view = finder.findRequiredView(source, R.id.daily_recommend_bg, "field 'mDailyRecommendBg'");
    target.mDailyRecommendBg = finder.castView(view, R.id.daily_recommend_bg, "field 'mDailyRecommendBg'");
    // The close button is looked up only to attach its listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.daily_recommend_close, "method 'onRecommendCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRecommendCloseClick(p0);
      }
    });
  }

  /**
   * After this runs, the five fields are null, so the activity must not touch these views again
   * until bind is called once more.
   */
  @Override public void unbind(T target) {
    target.mDailyRecommendTime = null;
    target.mDailyRecommendName = null;
    target.mDailyRecommendText = null;
    target.mDailyRecommendReadButton = null;
    target.mDailyRecommendBg = null;
  }
}
