/*
 * Attaches the views of a collected-strategy row to a MethodViewHolder and hooks up two click
 * handlers. bind finds each required view by id and casts it where the field type is narrower than
 * View. For the delete button and the item container it also installs a listener that forwards to
 * the holder's onDeleteButton or collect_item_view. unbind clears the six fields but leaves those
 * listeners set on the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class MethodCollectAdapter$MethodViewHolder$$ViewBinder<T extends MethodCollectAdapter.MethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.time, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = finder.castView(view, R.id.delete_button, "field 'mDeleteButton'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not run onDeleteButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_item_view, "field 'mItemView' and method 'collect_item_view'");
    // mItemView is declared as a plain View, so it needs no cast here, and neither does mDivider
    // below.
    target.mItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collect_item_view(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mNameText = null;
    target.mTimeText = null;
    target.mDeleteButton = null;
    target.mItemView = null;
    target.mDivider = null;
  }
}
