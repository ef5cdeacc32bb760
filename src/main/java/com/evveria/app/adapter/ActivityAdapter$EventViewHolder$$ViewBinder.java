/*
 * Binds the views of an event row into the fields of an ActivityAdapter.EventViewHolder by looking
 * each one up by id in the source and casting it to the field's type, and clears those fields
 * again on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityAdapter$EventViewHolder$$ViewBinder<T extends ActivityAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time, and the
   * quoted field name appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.join_count, "field 'joinCount'");
    target.joinCount = finder.castView(view, R.id.join_count, "field 'joinCount'");
    // The activity line is kept as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.activity_line, "field 'mActivityLine'");
    target.mActivityLine = view;
  }

  /**
   * Nulls every bound field so the holder no longer holds references to the row's views.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.time = null;
    target.address = null;
    target.price = null;
    target.joinCount = null;
    target.mActivityLine = null;
  }
}
