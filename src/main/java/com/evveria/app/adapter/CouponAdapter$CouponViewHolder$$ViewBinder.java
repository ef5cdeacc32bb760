/*
 * Wires an ordinary coupon row: bind looks up the coupon container and the validity text by id and
 * stores them on the holder, then routes clicks on the container to the holder's onClick. unbind
 * clears both fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CouponAdapter$CouponViewHolder$$ViewBinder<T extends CouponAdapter.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
    // The debouncing listener drops clicks that come in quick succession, so one tap cannot run
    // the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.term_of_validity, "field 'mTermOfValidity'");
    target.mTermOfValidity = finder.castView(view, R.id.term_of_validity, "field 'mTermOfValidity'");
  }

  @Override public void unbind(T target) {
    target.mCoupon = null;
    target.mTermOfValidity = null;
  }
}
