/*
 * Binds the contacts screen's right button and title into a ContactsActivity and routes the back
 * and add-contact buttons to its handlers through debounced listeners. Each lookup is required, so
 * a layout missing any listed id fails binding. unbind clears only the two fields, and the
 * listeners stay attached.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class ContactsActivity$$ViewBinder<T extends com.evveria.app.activity.ContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_contact_button, "method 'onAddContactButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddContactButtonClick(p0);
      }
    });
  }

  /**
   * Only the two stored views are cleared; the click-only buttons have no fields to reset.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
  }
}
