/*
 * Binds RefundActivity's views for ButterKnife. bind looks up five views by id, casts them and
 * stores them on the target. It attaches debouncing click listeners, so the right-hand container
 * calls onRefundButtonClick and the back button calls onBackButtonClick. unbind clears the five
 * stored fields; the back button is never stored, so there is nothing to clear for it.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class RefundActivity$$ViewBinder<T extends com.evveria.app.activity.RefundActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if an id is missing from the layout, and its message
    // names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    // One lookup serves both the mRight field and its click listener, so the same view is cast and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onRefundButtonClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which damps
    // double submissions on top of the activity's own disabling.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefundButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNextButton = finder.castView(view, R.id.next_button, "field 'mNextButton'");
    // This view gets only a listener and no field, which is why unbind lists five fields rather
    // than six.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
  }

  /**
   * Only the stored references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mRight = null;
    target.mTitleText = null;
    target.mEditContent = null;
    target.mNextButton = null;
  }
}
