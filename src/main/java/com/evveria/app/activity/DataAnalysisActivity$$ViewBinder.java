/*
 * Connects DataAnalysisActivity's views to its fields and click handlers. bind looks up each
 * required view by id through the finder, casts it into the matching field on target, and attaches
 * debouncing click listeners. The title, today, week and month views all forward to onTitleText,
 * and the back button forwards to onBackButton. unbind clears the ten fields again.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The type parameter lets one binder serve DataAnalysisActivity and any subclass of it.
 */
public class DataAnalysisActivity$$ViewBinder<T extends DataAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText' and method 'onTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // Four views share onTitleText, which tells them apart by view id. The debouncing listener
    // drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.content_frame, "field 'mFontentFrame'");
    target.mFontentFrame = finder.castView(view, R.id.content_frame, "field 'mFontentFrame'");
    view = finder.findRequiredView(source, R.id.today, "field 'mToday' and method 'onTitleText'");
    target.mToday = finder.castView(view, R.id.today, "field 'mToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week, "field 'mWeek' and method 'onTitleText'");
    target.mWeek = finder.castView(view, R.id.week, "field 'mWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth' and method 'onTitleText'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_line, "field 'mTodayLine'");
    // The underline views are stored as plain View, so no cast is needed.
    target.mTodayLine = view;
    view = finder.findRequiredView(source, R.id.week_line, "field 'mWeekLine'");
    target.mWeekLine = view;
    view = finder.findRequiredView(source, R.id.month_line, "field 'mMonthLine'");
    target.mMonthLine = view;
    view = finder.findRequiredView(source, R.id.select, "field 'mSelect'");
    target.mSelect = finder.castView(view, R.id.select, "field 'mSelect'");
    // The back button is bound only for its click and gets no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton(p0);
      }
    });
  }

  /**
   * Nulling each bound field drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mDateText = null;
    target.mFontentFrame = null;
    target.mToday = null;
    target.mWeek = null;
    target.mMonth = null;
    target.mTodayLine = null;
    target.mWeekLine = null;
    target.mMonthLine = null;
    target.mSelect = null;
  }
}
