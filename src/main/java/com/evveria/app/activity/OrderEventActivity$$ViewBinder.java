/*
 * Connects OrderEventActivity's view fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and assigns it to target. For the clickable ids, bind also installs a debouncing
 * listener that passes the clicked view to the matching target method. unbind clears the view
 * fields again but leaves the listeners on their views. Every lookup here is required, so bind
 * must run only after the layout containing all these ids is in place.
 */
package com.evveria.app.activity;

import android.view.View;

import com.evveria.app.R;

public class OrderEventActivity$$ViewBinder<T extends com.evveria.app.activity.OrderEventActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error carrying its description string when the id is
   * absent from source, so a layout missing any of these ids stops binding at that point; castView
   * likewise reports the field name when the view's class does not match the field's type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.order_number, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.date, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.date, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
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
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.go_pay_button, "field 'mGoPayButton'");
    target.mGoPayButton = finder.castView(view, R.id.go_pay_button, "field 'mGoPayButton'");
    // refund_button serves two roles: the cast view fills mRefundButton, and the same view gets a
    // click listener, which is why its description names both the field and onRefundClick.
    view = finder.findRequiredView(source, R.id.refund_button, "field 'mRefundButton' and method 'onRefundClick'");
    target.mRefundButton = finder.castView(view, R.id.refund_button, "field 'mRefundButton'");
    // DebouncingOnClickListener routes the click through doClick and ignores further clicks until
    // it re-enables itself, so a quick double tap calls onRefundClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefundClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_content, "field 'mContactContent'");
    target.mContactContent = finder.castView(view, R.id.contact_content, "field 'mContactContent'");
    view = finder.findRequiredView(source, R.id.image_count, "field 'mImageCount'");
    target.mImageCount = finder.castView(view, R.id.image_count, "field 'mImageCount'");
    view = finder.findRequiredView(source, R.id.form_count, "field 'mFormCount'");
    target.mFormCount = finder.castView(view, R.id.form_count, "field 'mFormCount'");
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund'");
    target.mTvRefund = finder.castView(view, R.id.tv_refund, "field 'mTvRefund'");
    view = finder.findRequiredView(source, R.id.refund_status, "field 'mRefundStatus'");
    target.mRefundStatus = finder.castView(view, R.id.refund_status, "field 'mRefundStatus'");
    // back_button, pay_button, collect_item_view and cancel_button are bound for clicks only and
    // no field holds them; pay_button is a different id from go_pay_button, which is bound only as
    // a field.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_button, "method 'onPayClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPayClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_item_view, "method 'onOrderItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOrderItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancelButtonClick(p0);
        }
      });
  }

  /**
   * Nulls every field assigned in bind, in the same order; the listeners set in bind stay attached
   * to their views, and nothing else on the target is touched.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mOrderStatus = null;
    target.mOrderNumber = null;
    target.mOrderDate = null;
    target.mContactName = null;
    target.mContactPhone = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mPrice = null;
    target.mTotalPrice = null;
    target.mGoPayButton = null;
    target.mRefundButton = null;
    target.mContactContent = null;
    target.mImageCount = null;
    target.mFormCount = null;
    target.mTvRefund = null;
    target.mRefundStatus = null;
  }
}
