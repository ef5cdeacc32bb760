/*
 * Wires a CouponActivity's views. bind looks up each required view in source, stores the
 * right-hand and title views in the target's fields, and attaches debounced click listeners that
 * forward to onBackButton and onAddCoupon. unbind clears only the two stored fields, and the
 * listeners stay on their views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CouponActivity$$ViewBinder<T extends com.evveria.app.activity.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // This view is looked up by a numeric id and is required, so bind fails if the layout lacks
    // it, but it is never kept in a field.
    view = finder.findRequiredView(source, 2131689632, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689653, "method 'onAddCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddCoupon(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRight = null;
    target.mTitleText = null;
  }
}
