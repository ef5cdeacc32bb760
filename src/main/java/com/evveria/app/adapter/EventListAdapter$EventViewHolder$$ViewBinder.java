/*
 * Copies the views of one event row into the fields of an EventListAdapter.EventViewHolder, and
 * clears those fields again in unbind. ButterKnife.bind runs it from the holder's constructor.
 * Each lookup uses the row's resource id and a text naming the target field. That text appears in
 * the error raised when a view is missing or has another type.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class EventListAdapter$EventViewHolder$$ViewBinder<T extends EventListAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.event_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.join_count, "field 'joinCount'");
    target.joinCount = (TextView) finder.castView(view, R.id.join_count, "field 'joinCount'");
    // The activity line is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.activity_line, "field 'mActivityLine'");
    target.mActivityLine = view;
  }

  /**
   * Nulling all seven fields leaves the holder with no references into the row; the fields are
   * package-private so this same-package class can write them.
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
