/*
 * Connects the order detail layout's views to the fields of an OrderPodcastActivity and routes
 * four of its clicks to that activity's handler methods. bind finds each view by id inside source,
 * casts it to the field's type and stores it on target. Each description string names the field or
 * method, so a missing required view's error says which binding failed. unbind nulls the thirteen
 * view fields but leaves the click listeners set in bind on their views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class OrderPodcastActivity$$ViewBinder<T extends com.evveria.app.activity.OrderPodcastActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.podcast_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.podcast_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.join_count, "field 'mJoinCount'");
    target.mJoinCount = finder.castView(view, R.id.join_count, "field 'mJoinCount'");
    // No castView call here: the mDivider field is a plain View, so no narrower type has to be
    // checked.
    view = finder.findRequiredView(source, R.id.bg_divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.order_number, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.date, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.date, "field 'mOrderDate'");
    view = finder.findRequiredView(source, R.id.go_pay_button, "field 'mGoPayButton'");
    target.mGoPayButton = finder.castView(view, R.id.go_pay_button, "field 'mGoPayButton'");
    // The description starts with "method" rather than "field", so a missing back button is
    // reported against its click handler.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    // The debouncing wrapper drops a second click that arrives before the first has been handled,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_button, "method 'onPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick(p0);
      }
    });
    // The whole item row is the click target, not a single button inside it.
    view = finder.findRequiredView(source, R.id.my_class_item, "method 'onOrderItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderItemClick(p0);
      }
    });
  }

  /**
   * Only view fields are cleared; the four listeners still hold target until their views are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.mTitleText = null;
    target.mOrderStatus = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mTime = null;
    target.mMoney = null;
    target.mName = null;
    target.mJoinCount = null;
    target.mDivider = null;
    target.mTotalPrice = null;
    target.mOrderNumber = null;
    target.mOrderDate = null;
    target.mGoPayButton = null;
  }
}
