/*
 * Connects EventPayActivity's annotated fields and click handlers to the views in its layout. bind
 * looks up each required view by id, casts it to the field's declared type and assigns it to the
 * target. For views with handlers, it then attaches a DebouncingOnClickListener that forwards the
 * click to the activity. It must run after the layout is set, since every lookup expects the view
 * to exist; unbind later clears the field references but leaves the listeners on the views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

/**
 * Generic over the activity type, so one binder also serves subclasses of EventPayActivity; the
 * fields it writes must be non-private for these direct assignments to compile.
 */
public class EventPayActivity$$ViewBinder<T extends EventPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated hierarchy, and the quoted text names
    // the field or method so the failure message points at the right binding.
    view = (View) finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = (ImageView) finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'mIcon'");
    view = (View) finder.findRequiredView(source, R.id.event_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.event_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.price, "field 'mPrice'");
    view = (View) finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = (TextView) finder.castView(view, R.id.number, "field 'mNumber'");
    view = (View) finder.findRequiredView(source, R.id.contact_label, "field 'mContactLabel'");
    target.mContactLabel = (TextView) finder.castView(view, R.id.contact_label, "field 'mContactLabel'");
    view = (View) finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = (TextView) finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = (View) finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = (TextView) finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
    view = (View) finder.findRequiredView(source, R.id.contact_content, "field 'mContactContent'");
    target.mContactContent = (LinearLayout) finder.castView(view, R.id.contact_content, "field 'mContactContent'");
    // This view gets both a field and a handler; its listener calls the onDisclaimer overload that
    // takes a View, which toggles the agreement check box.
    view = (View) finder.findRequiredView(source, R.id.tv_imdisclaimer, "field 'mTvImdisclaimer' and method 'onDisclaimer'");
    target.mTvImdisclaimer = (TextView) finder.castView(view, R.id.tv_imdisclaimer, "field 'mTvImdisclaimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDisclaimer(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClick'");
    target.mSubmitButton = (TextView) finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = (TextView) finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = (View) finder.findRequiredView(source, R.id.activity_line, "field 'mActivityLine'");
    // Plain View field, so no cast is needed.
    target.mActivityLine = view;
    // The minus button, the plus button and the contact layout all call the same onClick, which
    // tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.sub_button, "field 'mSubButton' and method 'onClick'");
    target.mSubButton = (ImageView) finder.castView(view, R.id.sub_button, "field 'mSubButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onClick'");
    target.mAddButton = (ImageView) finder.castView(view, R.id.add_button, "field 'mAddButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the two views below have handlers only, so no field is set and unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.contact_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Calls the no-argument onDisclaimer overload, which opens the disclaimer page instead of
    // toggling the check box.
    view = (View) finder.findRequiredView(source, R.id.tv_disclaimer, "method 'onDisclaimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDisclaimer();
      }
    });
  }

  /**
   * Drops the view references so the activity no longer holds them; it clears each of the eighteen
   * fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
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
