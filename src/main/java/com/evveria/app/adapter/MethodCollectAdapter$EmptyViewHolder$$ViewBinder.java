/*
 * Wires the four views of an empty-state row into an EmptyViewHolder and releases them again. bind
 * looks up each id in the source view, casts the result to the field's declared type and stores
 * it. unbind nulls the same four fields so the holder stops referencing the row's views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MethodCollectAdapter$EmptyViewHolder$$ViewBinder<T extends MethodCollectAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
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
