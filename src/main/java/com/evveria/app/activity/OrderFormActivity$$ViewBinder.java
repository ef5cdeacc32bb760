/*
 * Connects OrderFormActivity's tab text and indicator fields and its click handlers to the
 * inflated layout. bind finds each id in source as a required view and assigns it to the target
 * field. It then attaches debouncing listeners that forward clicks on the back, all, unpaid and
 * finished buttons to the matching target methods. unbind clears only the fields.
 */
package com.evveria.app.activity;

import android.view.View;

import com.evveria.app.R;

public class OrderFormActivity$$ViewBinder<T extends com.evveria.app.activity.OrderFormActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.all_text, "field 'mAllOrderText'");
    target.mAllOrderText = finder.castView(view, R.id.all_text, "field 'mAllOrderText'");
    view = finder.findRequiredView(source, R.id.all_indicator, "field 'mAllOrderIndicator'");
    // Indicator fields are declared as plain View, so the found view is assigned directly without
    // a castView check, while the text fields go through castView to TextView.
    target.mAllOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.unpaid_text, "field 'mUnpaidOrderText'");
    target.mUnpaidOrderText = finder.castView(view, R.id.unpaid_text, "field 'mUnpaidOrderText'");
    view = finder.findRequiredView(source, R.id.unpaid_indicator, "field 'mUnpaidOrderIndicator'");
    target.mUnpaidOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.finished_text, "field 'mFinishedOrderText'");
    target.mFinishedOrderText = finder.castView(view, R.id.finished_text, "field 'mFinishedOrderText'");
    view = finder.findRequiredView(source, R.id.finished_indicator, "field 'mFinishedOrderIndicator'");
    target.mFinishedOrderIndicator = view;
    // The four button ids differ from the text and indicator ids, so clicks are taken on separate
    // views that no field holds.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_button, "method 'onAllButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAllButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.unpaid_button, "method 'onUnpaidButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUnpaidButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.finished_button, "method 'onFinishedButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinishedButtonClick(p0);
        }
      });
  }

  /**
   * Only the seven view fields are cleared; the click listeners stay on their views after unbind.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mAllOrderText = null;
    target.mAllOrderIndicator = null;
    target.mUnpaidOrderText = null;
    target.mUnpaidOrderIndicator = null;
    target.mFinishedOrderText = null;
    target.mFinishedOrderIndicator = null;
  }
}
