/*
 * Wires a MyClassAdapter.ClassViewHolder to its layout. bind finds each view in source by id,
 * casts it to the field's type and stores it on target. It then hooks clicks on the delete button
 * and on the item container to the holder's onDeleteButton and onClassItemButton. unbind clears
 * the eight view fields.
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

/**
 * ClassViewHolder view binder class.
 */
public class MyClassAdapter$ClassViewHolder$$ViewBinder<T extends MyClassAdapter.ClassViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with the quoted field description when the id is missing
    // from source, so the row layout must contain all eight ids.
    View view;
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'mImage'");
    view = (View) finder.findRequiredView(source, R.id.podcast_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.podcast_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (RelativeTimeTextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) finder.castView(view, R.id.money, "field 'mMoney'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = (View) finder.findRequiredView(source, R.id.join_count, "field 'mJoinCount'");
    target.mJoinCount = (TextView) finder.castView(view, R.id.join_count, "field 'mJoinCount'");
    // This view gets both a field and a click handler, which is why its description names a method
    // as well.
    view = (View) finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = (TextView) finder.castView(view, R.id.delete_button, "field 'mDeleteButton'");
    // The listener captures target, so a click calls back into the holder bound here;
    // DebouncingOnClickListener drops clicks that follow each other too closely.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onDeleteButton(v);
        }
      });
    // The item container gets the same treatment, routing taps to onClassItemButton.
    view = (View) finder.findRequiredView(source, R.id.my_class_item, "field 'myClassItemView' and method 'onClassItemButton'");
    target.myClassItemView = (LinearLayout) finder.castView(view, R.id.my_class_item, "field 'myClassItemView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClassItemButton(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTime = null;
    target.mMoney = null;
    target.mName = null;
    target.mJoinCount = null;
    target.mDeleteButton = null;
    target.myClassItemView = null;
  }
}
