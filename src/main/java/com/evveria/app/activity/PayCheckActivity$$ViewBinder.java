/*
 * Binds PayCheckActivity's views to its fields and forwards clicks to its handlers. bind looks up
 * seven views by id, stores them in the target's fields, and attaches click listeners that call
 * five target methods. unbind clears the same seven fields. bind needs the target's layout to be
 * set already, because every lookup is required.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * T is bounded to PayCheckActivity so the binder can assign its fields and call its handlers
 * directly.
 */
public class PayCheckActivity$$ViewBinder<T extends com.evveria.app.activity.PayCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field or method so that an absent id
    // gives a readable error rather than a later null.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.iv_wechat_pay, "field 'mImgWeChatPay'");
    target.mImgWeChatPay = finder.castView(view, R.id.iv_wechat_pay, "field 'mImgWeChatPay'");
    // The same view both fills a field and gets a listener, so the description names both.
    view = finder.findRequiredView(source, R.id.add_pay_coupon, "field 'mAddPayCoupon' and method 'onAddPayCouponClick'");
    target.mAddPayCoupon = finder.castView(view, R.id.add_pay_coupon, "field 'mAddPayCoupon'");
    // DebouncingOnClickListener drops a click that follows another too quickly, and only passes
    // accepted clicks on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddPayCouponClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'mPayButton' and method 'onPayClick'");
    target.mPayButton = finder.castView(view, R.id.pay_button, "field 'mPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mImgAlipay'");
    target.mImgAlipay = finder.castView(view, R.id.iv_alipay, "field 'mImgAlipay'");
    view = finder.findRequiredView(source, R.id.layout_add_coupon, "field 'mLayoutAddCoupon'");
    target.mLayoutAddCoupon = finder.castView(view, R.id.layout_add_coupon, "field 'mLayoutAddCoupon'");
    // wechat_pay, alipay and back_button get only a listener and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.wechat_pay, "method 'onTime1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTime1Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay, "method 'onTime2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTime2Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Clears the seven fields set in bind so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mImgWeChatPay = null;
    target.mAddPayCoupon = null;
    target.mPrice = null;
    target.mPayButton = null;
    target.mImgAlipay = null;
    target.mLayoutAddCoupon = null;
  }
}
