/*
 * Attaches the ten views of an event row to an EventViewHolder and releases them again.
 * ButterKnife runs bind once per holder, when the holder's constructor calls ButterKnife.bind.
 * bind resolves each id as a required view and casts it to its field type, so every listed id must
 * exist in the row layout. unbind nulls the same ten fields in the same order.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyEventAdapter$EventViewHolder$$ViewBinder<T extends MyEventAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field and only shows up in the
   * error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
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
   * Only the fields are cleared and the views are left as they are, so unbinding does not change
   * what is on screen.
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
