/*
 * Binds the strategy row holder's five views and its two click handlers. For each required id,
 * bind looks up the view and casts it into a field. The delete button and the whole row also get
 * click listeners that call the holder's onDeleteButton and collect_item_view methods. unbind
 * clears the fields but leaves the listeners on the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class StrategyCollectAdapter$StrategyViewHolder$$ViewBinder<T extends StrategyCollectAdapter.StrategyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.strategy_icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.strategy_icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.strategy_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.strategy_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.strategy_time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.strategy_time, "field 'mTimeText'");
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = finder.castView(view, R.id.delete_button, "field 'mDeleteButton'");
    // The debouncing listener drops a tap that follows an accepted one before it re-enables, so
    // one quick double tap deletes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.strategy_collect_item_view, "field 'mItemView' and method 'collect_item_view'");
    // The row field is typed as plain View, so no cast is needed.
    target.mItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collect_item_view(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mNameText = null;
    target.mTimeText = null;
    target.mDeleteButton = null;
    target.mItemView = null;
  }
}
