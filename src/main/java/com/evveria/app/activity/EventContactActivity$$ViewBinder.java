/*
 * Wires the contact-step screen's views and click handlers for EventContactActivity. bind looks up
 * each view by id in source, stores it in the target's package-visible fields, and attaches
 * debounced click listeners that forward to the target's methods; unbind clears only the stored
 * fields. findRequiredView fails with the quoted description when an id is absent, so every id
 * here must exist in the inflated layout.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EventContactActivity$$ViewBinder<T extends EventContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
    // tv_imdisclaimer is routed to the one-argument onDisclaimer(View), which toggles agreement;
    // the separate tv_disclaimer further down goes to the no-argument onDisclaimer(), which opens
    // the disclaimer page. Both overloads compile, so swapping them would change behaviour
    // silently.
    view = finder.findRequiredView(source, R.id.tv_imdisclaimer, "field 'mTvImdisclaimer' and method 'onDisclaimer'");
    target.mTvImdisclaimer = finder.castView(view, R.id.tv_imdisclaimer, "field 'mTvImdisclaimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDisclaimer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_hint, "field 'mContactHint'");
    target.mContactHint = finder.castView(view, R.id.contact_hint, "field 'mContactHint'");
    view = finder.findRequiredView(source, R.id.contact_content, "field 'mContactContent'");
    target.mContactContent = finder.castView(view, R.id.contact_content, "field 'mContactContent'");
    // The five step indicators are stored as plain View with no cast, because the activity only
    // sets their visibility.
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
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onContact'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onContact();
      }
    });
    // The back, disclaimer-link and contacts-row views are looked up only to attach listeners; no
    // field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "method 'onDisclaimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDisclaimer();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contacts, "method 'onContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onContacts();
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay on their views and still hold the
   * captured target.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mContactName = null;
    target.mContactPhone = null;
    target.mTvImdisclaimer = null;
    target.mContactHint = null;
    target.mContactContent = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
    target.mSubmitButton = null;
  }
}
