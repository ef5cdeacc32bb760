/*
 * Copies the icon, title, text and container views of the empty placeholder row into the
 * EmptyViewHolder fields, and releases them on unbind. Every lookup is required, so a layout
 * missing any of the four ids makes bind throw. castView converts each view to the field's type.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class CircleOfChoiceAdapter$EmptyViewHolder$$ViewBinder<T extends CircleOfChoiceAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once from the holder constructor, before any bind call reads these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * Clears all four fields set by bind, so the holder no longer keeps the placeholder's views.
   */
  @Override public void unbind(T target) {
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
