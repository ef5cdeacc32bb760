/*
 * Wires the event-information screen's views to its activity. bind looks up each required view by
 * id, casts it to the declared field type and stores it on the target. It also attaches debounced
 * click listeners that forward taps to the activity's handler methods. unbind clears the stored
 * view fields again; the click listeners set on the views stay in place.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EventInformationActivity$$ViewBinder<T extends EventInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object whose views are searched, and target is the activity whose
   * package-visible fields are filled; every lookup is required, so the layout must already be
   * set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to name the field or method in the error ButterKnife
    // raises when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'mEventTitle'");
    target.mEventTitle = finder.castView(view, R.id.event_title, "field 'mEventTitle'");
    // Start and end time share one handler; the clicked view is passed through so onStartEndTime
    // can write the picked value back into the field that was tapped.
    view = finder.findRequiredView(source, R.id.event_start_time, "field 'mEventStartTime' and method 'onStartEndTime'");
    target.mEventStartTime = finder.castView(view, R.id.event_start_time, "field 'mEventStartTime'");
    // The debouncing listener lets one tap through and drops quick repeats, so a double tap opens
    // the date dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onStartEndTime(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.event_end_time, "field 'mEventEndTime' and method 'onStartEndTime'");
    target.mEventEndTime = finder.castView(view, R.id.event_end_time, "field 'mEventEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onStartEndTime(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.event_age, "field 'mEventAge' and method 'onAge'");
    target.mEventAge = finder.castView(view, R.id.event_age, "field 'mEventAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAge(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.event_free, "field 'mEventFree' and method 'onCost'");
    target.mEventFree = finder.castView(view, R.id.event_free, "field 'mEventFree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCost(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.event_min, "field 'mEventMin'");
    target.mEventMin = finder.castView(view, R.id.event_min, "field 'mEventMin'");
    view = finder.findRequiredView(source, R.id.event_max, "field 'mEventMax'");
    target.mEventMax = finder.castView(view, R.id.event_max, "field 'mEventMax'");
    view = finder.findRequiredView(source, R.id.payment_amount, "field 'mPaymentAmount'");
    target.mPaymentAmount = finder.castView(view, R.id.payment_amount, "field 'mPaymentAmount'");
    view = finder.findRequiredView(source, R.id.event_pay, "field 'mEventPay'");
    target.mEventPay = finder.castView(view, R.id.event_pay, "field 'mEventPay'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onNextButton'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    // Setting a click listener also marks the view clickable, so the activity must call
    // setClickable(false) on the submit button after binding for the disabled state to hold.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Unlike the other handlers, onNextButton takes no view argument, so p0 is dropped here.
          target.onNextButton();
        }
      });
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    // The separator line and the five step views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.event_free_line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.step1, "field 'mStep1Layout'");
    target.mStep1Layout = view;
    view = finder.findRequiredView(source, R.id.step2, "field 'mStep2Layout'");
    target.mStep2Layout = view;
    view = finder.findRequiredView(source, R.id.step3, "field 'mStep3Layout'");
    target.mStep3Layout = view;
    view = finder.findRequiredView(source, R.id.step4, "field 'mStep4Layout'");
    target.mStep4Layout = view;
    view = finder.findRequiredView(source, R.id.step5, "field 'mStep5Layout'");
    target.mStep5Layout = view;
    // The back and address buttons are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_address, "method 'onAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddress(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields bind assigned; it does not detach the click listeners, which still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mEventTitle = null;
    target.mEventStartTime = null;
    target.mEventEndTime = null;
    target.mEventAge = null;
    target.mEventFree = null;
    target.mEventMin = null;
    target.mEventMax = null;
    target.mPaymentAmount = null;
    target.mEventPay = null;
    target.mSubmitButton = null;
    target.mAddress = null;
    target.mLine = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
  }
}
