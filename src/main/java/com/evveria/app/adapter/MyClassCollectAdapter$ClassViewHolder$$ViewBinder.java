/*
 * Connects a ClassViewHolder's fields to the views with matching ids inside source, and hooks the
 * delete button and the row container up to the holder's click handlers; unbind later drops those
 * field references. Every lookup is required, so a layout missing any of the six ids makes bind
 * fail, and the quoted field description in the message identifies which one.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class MyClassCollectAdapter$ClassViewHolder$$ViewBinder<T extends MyClassCollectAdapter.ClassViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.time, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = finder.castView(view, R.id.delete_button, "field 'mDeleteButton'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onDeleteButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_collect_item, "field 'mTopicCollectItem' and method 'onItemButton'");
    target.mTopicCollectItem = finder.castView(view, R.id.topic_collect_item, "field 'mTopicCollectItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_divider, "field 'mDivider'");
    // The divider field is a plain View, so no cast step is needed.
    target.mDivider = view;
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTimeText = null;
    target.mDeleteButton = null;
    target.mTopicCollectItem = null;
    target.mDivider = null;
  }
}
