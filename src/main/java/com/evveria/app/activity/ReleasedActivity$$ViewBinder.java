/*
 * Wires ReleasedActivity's view fields and tab click handlers to its inflated layout. For each id,
 * bind looks up the view in source through the finder, casts it to the field's declared type where
 * one is needed, and stores it on target. Views that only trigger actions get a debouncing click
 * listener that forwards to the matching target method. unbind nulls exactly the fields that bind
 * assigned, so the two lists must be changed together whenever a bound field is added or removed.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;
import com.evveria.app.widget.CustomViewPager;

public class ReleasedActivity$$ViewBinder<T extends ReleasedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description string when the id is absent from the layout,
    // so a missing view fails here at bind time rather than as a later null dereference in the
    // activity.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.work_text, "field 'mWorkText'");
    target.mWorkText = finder.castView(view, R.id.work_text, "field 'mWorkText'");
    view = finder.findRequiredView(source, R.id.work_indicator, "field 'mWorkIndicator'");
    // The indicator fields are declared as plain View, so the found view is stored without going
    // through castView.
    target.mWorkIndicator = view;
    view = finder.findRequiredView(source, R.id.method_text, "field 'mMethodText'");
    target.mMethodText = finder.castView(view, R.id.method_text, "field 'mMethodText'");
    view = finder.findRequiredView(source, R.id.method_indicator, "field 'mMethodIndicator'");
    target.mMethodIndicator = view;
    view = finder.findRequiredView(source, R.id.guide_text, "field 'mGuideText'");
    target.mGuideText = finder.castView(view, R.id.guide_text, "field 'mGuideText'");
    view = finder.findRequiredView(source, R.id.guide_indicator, "field 'mGuideIndicator'");
    target.mGuideIndicator = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    // guide_button is the only view that is both kept in a field and given a click handler, which
    // is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.guide_button, "field 'mGuideButton' and method 'onGuideButtonClick'");
    target.mGuideButton = finder.castView(view, R.id.guide_button, "field 'mGuideButton'");
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, then
    // calls doClick, which hands the clicked view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGuideButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_text, "field 'mEventText'");
    target.mEventText = finder.castView(view, R.id.event_text, "field 'mEventText'");
    view = finder.findRequiredView(source, R.id.event_indicator, "field 'mEventIndicator'");
    target.mEventIndicator = view;
    // The remaining four buttons get listeners but no fields, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_button, "method 'onCircleButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCircleButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_button, "method 'onWorkButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onWorkButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.method_button, "method 'onMethodButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMethodButtonClick(p0);
      }
    });
  }

  /**
   * Clears only the references held by the activity; the listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mWorkText = null;
    target.mWorkIndicator = null;
    target.mMethodText = null;
    target.mMethodIndicator = null;
    target.mGuideText = null;
    target.mGuideIndicator = null;
    target.mPager = null;
    target.mGuideButton = null;
    target.mEventText = null;
    target.mEventIndicator = null;
  }
}
