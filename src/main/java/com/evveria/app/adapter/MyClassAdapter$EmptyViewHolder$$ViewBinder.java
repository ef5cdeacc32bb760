/*
 * Fills the four view fields of MyClassAdapter.EmptyViewHolder from source by id, casting each to
 * its field type. unbind sets them back to null, and no click handlers are attached.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

/**
 * EmptyViewHolder view binder class.
 */
public class MyClassAdapter$EmptyViewHolder$$ViewBinder<T extends MyClassAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the id is missing, so the
    // placeholder layout must supply all four.
    view = (View) finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = (ImageView) finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = (View) finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = (TextView) finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = (View) finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
