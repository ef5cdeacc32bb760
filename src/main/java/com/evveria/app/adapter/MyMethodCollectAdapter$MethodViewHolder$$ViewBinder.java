/*
 * Connects a collected-strategy row holder to its views. bind finds each required view by id,
 * casts it and assigns it to the holder. For the delete button and the row container it also
 * installs click listeners that call back into the holder. unbind nulls the six view fields
 * afterwards.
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

public class MyMethodCollectAdapter$MethodViewHolder$$ViewBinder<T extends MyMethodCollectAdapter.MethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.<SimpleDraweeView>castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeText'");
    target.mTimeText = finder.<RelativeTimeTextView>castView(view, R.id.time, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = finder.<TextView>castView(view, R.id.delete_button, "field 'mDeleteButton'");
    // The listener goes on the same View that was found for the delete button. A debouncing
    // listener collapses rapid repeated taps into a single onDeleteButton call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDeleteButton(p0);
        }
      });
    // Tapping the row container reaches onItemButton, which reads the strategy id tag set when the
    // holder binds its data.
    view = finder.findRequiredView(source, R.id.method_collect_item, "field 'mMethodCollectItem' and method 'onItemButton'");
    target.mMethodCollectItem = finder.<LinearLayout>castView(view, R.id.method_collect_item, "field 'mMethodCollectItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemButton(p0);
        }
      });
    // The divider field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.bg_divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTimeText = null;
    target.mDeleteButton = null;
    target.mMethodCollectItem = null;
    target.mDivider = null;
  }
}
