/*
 * Connects OrderViewHolder1, the swipeable event order row, to its views. It matches the plain
 * event row binder, except that pay_layout is not bound and a delete button is added. bind
 * resolves each id in the source view, casts it to the field type where needed, and attaches
 * debounced listeners to the row, the pay button and the delete button. ButterKnife.bind in the
 * holder's initView reaches this bind, and unbind nulls the fourteen fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class OrderFormAdapter$OrderViewHolder1$$ViewBinder<T extends OrderFormAdapter.OrderViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with this description, so the view handed to
    // initView must contain every id below.
    view = finder.findRequiredView(source, R.id.order_item_view, "field 'itemView' and method 'onItemClick'");
    // Assigns the holder's own itemView field, not the one inherited from RecyclerView.ViewHolder;
    // onItemClick reads the order id from this view's tag.
    target.itemView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'title'");
    target.title = finder.castView(view, R.id.event_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.activity_line, "field 'mActivityLine'");
    target.mActivityLine = view;
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onPayButtonClick'");
    // Stored as a plain View, since the field is declared that way.
    target.payButton = view;
    // The debounced listener drops a click that arrives before the previous debounced click has
    // been processed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPayButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.form_count, "field 'mFormCount'");
    target.mFormCount = finder.castView(view, R.id.form_count, "field 'mFormCount'");
    view = finder.findRequiredView(source, R.id.image_count, "field 'mImageCount'");
    target.mImageCount = finder.castView(view, R.id.image_count, "field 'mImageCount'");
    // Delete clicks go to onDeleteButtonClick with this view, whose tag bind sets to the row's
    // OrderDataHolder.
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClick'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDeleteButtonClick(p0);
        }
      });
  }

  /**
   * Clears every field bind assigned; the listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.itemView = null;
    target.date = null;
    target.status = null;
    target.icon = null;
    target.title = null;
    target.time = null;
    target.address = null;
    target.price = null;
    target.totalPrice = null;
    target.mActivityLine = null;
    target.payButton = null;
    target.mFormCount = null;
    target.mImageCount = null;
    target.deleteButton = null;
  }
}
