/*
 * Wires the views of a collected-topic row into a StrategyViewHolder. It attaches the delete and
 * open click handlers, and unbind releases every bound view. bind must run before any click can
 * reach onDeleteButton or onItemButton.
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

public class MyTopicCollectAdapter$StrategyViewHolder$$ViewBinder<T extends MyTopicCollectAdapter.StrategyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.time, "field 'mTimeText'");
    // The delete button is both stored in a field and given a click listener, so the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = finder.castView(view, R.id.delete_button, "field 'mDeleteButton'");
    // DebouncingOnClickListener forwards a click only to doClick, so a rapid second tap is dropped
    // rather than deleting or opening twice.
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
    // The field is typed as a plain View, so the found view is assigned as it is, with no cast.
    view = finder.findRequiredView(source, R.id.bg_divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTimeText = null;
    target.mDeleteButton = null;
    target.mTopicCollectItem = null;
    target.mDivider = null;
  }
}
