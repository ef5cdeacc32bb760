/*
 * Connects EventEntryActivity's fields and click handlers to its views. Each id is looked up as
 * required, cast to the declared field type and assigned. Each clickable id gets a debounced
 * listener that forwards to the activity. Several ids share one handler: sub_button, add_button
 * and contact_layout all call onClick, which tells them apart by view id. Two different ids go to
 * two overloads of onDisclaimer. unbind only nulls the field references, so the listeners stay
 * attached to the views.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class EventEntryActivity$$ViewBinder<T extends com.evveria.app.activity.EventEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.event_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.contact_label, "field 'mContactLabel'");
    target.mContactLabel = finder.castView(view, R.id.contact_label, "field 'mContactLabel'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
    view = finder.findRequiredView(source, R.id.contact_content, "field 'mContactContent'");
    target.mContactContent = finder.castView(view, R.id.contact_content, "field 'mContactContent'");
    // tv_imdisclaimer is both stored in a field and wired to onDisclaimer(View), the overload that
    // toggles the agreement state.
    view = finder.findRequiredView(source, R.id.tv_imdisclaimer, "field 'mTvImdisclaimer' and method 'onDisclaimer'");
    target.mTvImdisclaimer = finder.castView(view, R.id.tv_imdisclaimer, "field 'mTvImdisclaimer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDisclaimer(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.activity_line, "field 'mActivityLine'");
    // activity_line is declared as a plain View, so it is assigned without a cast.
    target.mActivityLine = view;
    // sub_button and add_button both call onClick. The handler switches on the view id to choose
    // minus or plus.
    view = finder.findRequiredView(source, R.id.sub_button, "field 'mSubButton' and method 'onClick'");
    target.mSubButton = finder.castView(view, R.id.sub_button, "field 'mSubButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onClick'");
    target.mAddButton = finder.castView(view, R.id.add_button, "field 'mAddButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
    // contact_layout has no field. Its only binding is this click listener.
    view = finder.findRequiredView(source, R.id.contact_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_disclaimer calls the no-argument onDisclaimer, which opens the disclaimer screen instead
    // of toggling the agreement. The clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "method 'onDisclaimer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDisclaimer();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mPrice = null;
    target.mNumber = null;
    target.mContactLabel = null;
    target.mContactName = null;
    target.mContactPhone = null;
    target.mContactContent = null;
    target.mTvImdisclaimer = null;
    target.mSubmitButton = null;
    target.mTotalPrice = null;
    target.mActivityLine = null;
    target.mSubButton = null;
    target.mAddButton = null;
  }
}
