/*
 * Wires a selected-coupon row: bind finds the coupon container and the validity text by id in the
 * source view, casts them and stores them on the holder, and unbind clears both fields. No click
 * handler is attached here.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CouponAdapter$CouponSelectedViewHolder$$ViewBinder<T extends CouponAdapter.CouponSelectedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
    target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
    view = finder.findRequiredView(source, R.id.term_of_validity, "field 'mTermOfValidity'");
    target.mTermOfValidity = finder.castView(view, R.id.term_of_validity, "field 'mTermOfValidity'");
  }

  @Override public void unbind(T target) {
    target.mCoupon = null;
    target.mTermOfValidity = null;
  }
}
