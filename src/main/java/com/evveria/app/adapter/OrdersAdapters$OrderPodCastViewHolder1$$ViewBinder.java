/*
 * Connects an OrderPodCastViewHolder1, the podcast row inside a swipe menu, to its views and click
 * handlers. bind looks up each id in source, casts the view to the field's type and stores it on
 * the target. The pay button, the row and the delete button each get a click listener that calls
 * onPayButtonClick, onItemClick or onDeleteButtonClick on the holder. unbind sets the same fields
 * back to null.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class OrdersAdapters$OrderPodCastViewHolder1$$ViewBinder<T extends OrdersAdapters.OrderPodCastViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so every view
    // named here must be reachable from source.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.podcast_title, "field 'title'");
    target.title = finder.castView(view, R.id.podcast_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.join_count, "field 'joinCount'");
    target.joinCount = finder.castView(view, R.id.join_count, "field 'joinCount'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so it is stored without castView.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onPayButtonClick'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
    // Each debounced listener drops a click that arrives too soon after another and passes the
    // clicked view to the holder, which reads the tag set by its own bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.order_item_view, "field 'orderItemView' and method 'onItemClick'");
    target.orderItemView = finder.castView(view, R.id.order_item_view, "field 'orderItemView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The delete button is bound and wired last; its handler reads the data holder tagged on the
    // button, not the order.
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClick'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteButtonClick(p0);
      }
    });
  }

  /**
   * Clears all fourteen fields set in bind; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.status = null;
    target.icon = null;
    target.title = null;
    target.time = null;
    target.money = null;
    target.name = null;
    target.joinCount = null;
    target.divider = null;
    target.totalPrice = null;
    target.payButton = null;
    target.payLayout = null;
    target.orderItemView = null;
    target.deleteButton = null;
  }
}
