/*
 * Connects OrderActivity's fields and click handlers to the views in its layout, for ButterKnife.
 * bind looks up each view by id in source through the finder, casts it to the type of the matching
 * target field and stores it there. Five views also get a debounced click listener that passes the
 * clicked view on to one of the target's handler methods. The refund button gets both a field and
 * a listener, while the back, pay, item and cancel views get only listeners. unbind clears the
 * twenty fields that bind set.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * T is bounded by OrderActivity, so the same binder fills the package-visible fields of
 * OrderActivity or of any subclass.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. When ButterKnife.bind(this) is called from onCreate,
   * that object is the activity itself, so the content view must already be set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it is stored or
    // given its listener.
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id below
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    // castView converts to the field's declared type, here ImageView. A layout view of another
    // type makes the bind fail with this description.
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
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
    // The description names both the field and the method, so a missing refund_button is reported
    // against both of its uses.
    view = finder.findRequiredView(source, R.id.refund_button, "field 'mRefundButton' and method 'onRefundClick'");
    target.mRefundButton = finder.castView(view, R.id.refund_button, "field 'mRefundButton'");
    // DebouncingOnClickListener ignores a quick repeated tap, so one tap starts RefundActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is captured as final, and p0 is the view that was clicked.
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
    // No field is kept for the back button, only its listener.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_button, "method 'onPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPayClick(p0);
      }
    });
    // Tapping the order's item row opens that order's event through onOrderItemClick.
    view = finder.findRequiredView(source, R.id.collect_item_view, "method 'onOrderItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOrderItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCancelButtonClick(p0);
      }
    });
  }

  /**
   * unbind clears references so the activity no longer holds its views. The click listeners set in
   * bind stay on those views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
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
