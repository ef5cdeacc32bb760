/*
 * Connects an EventViewHolder to the views of its item layout: bind looks up each required view by
 * id under the source, casts it to the type of the holder field and stores it there, and unbind
 * sets the same fields back to null. ButterKnife.bind in the holder's constructor reaches this
 * binder, so the fields are ready before the adapter fills a row.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MyActivityAdapter$EventViewHolder$$ViewBinder<T extends MyActivityAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the layout has no view
    // with this id, so every id looked up here must exist in the item layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.join_count, "field 'joinCount'");
    target.joinCount = finder.castView(view, R.id.join_count, "field 'joinCount'");
    view = finder.findRequiredView(source, R.id.activity_status, "field 'activityStatus'");
    target.activityStatus = finder.castView(view, R.id.activity_status, "field 'activityStatus'");
    view = finder.findRequiredView(source, R.id.er_count, "field 'erCount'");
    target.erCount = finder.castView(view, R.id.er_count, "field 'erCount'");
    view = finder.findRequiredView(source, R.id.collect_item_view, "field 'collectItemView'");
    target.collectItemView = finder.castView(view, R.id.collect_item_view, "field 'collectItemView'");
    view = finder.findRequiredView(source, R.id.icon_shadow, "field 'iconShadow'");
    target.iconShadow = finder.castView(view, R.id.icon_shadow, "field 'iconShadow'");
  }

  /**
   * Clears the same ten fields that bind set, so the holder no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.time = null;
    target.address = null;
    target.price = null;
    target.joinCount = null;
    target.activityStatus = null;
    target.erCount = null;
    target.collectItemView = null;
    target.iconShadow = null;
  }
}
