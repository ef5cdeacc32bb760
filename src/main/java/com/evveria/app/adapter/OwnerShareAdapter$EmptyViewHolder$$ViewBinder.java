/*
 * Fills an EmptyViewHolder's four view fields from its item view and clears them again. bind looks
 * up each id in the source view, casts the view to the field's type, and uses the quoted field
 * name when a view is missing; unbind nulls the same four fields so the holder drops its view
 * references.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class OwnerShareAdapter$EmptyViewHolder$$ViewBinder<T extends OwnerShareAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout lacking one of these ids stops binding with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
