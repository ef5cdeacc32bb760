/*
 * Binds WebActivity's views and clicks for ButterKnife: bind finds each view in the source by id,
 * stores three of them in the activity's fields, and routes taps on the share area and the back
 * button to the activity's handlers; unbind later clears those fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class WebActivity$$ViewBinder<T extends com.evveria.app.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onShareButtonClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShareButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mRight = null;
  }
}
