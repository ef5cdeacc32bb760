/*
 * Fills the nine view fields of a strategy row holder from its inflated layout and connects two of
 * those views to the holder's click handlers. Each view is looked up by id as required, cast to
 * its field's type and stored, and a missing id makes binding fail with a message naming the field
 * and method. The name text and the delete button get click listeners that forward to onNameClick
 * and onStrategyDeleteClick, and unbind clears every field.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MyMethodAdapter$UserMethodViewHolder$$ViewBinder<T extends MyMethodAdapter.UserMethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    // The debouncing listener ignores repeat clicks that arrive before the main thread has
    // re-enabled it, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ex_name, "field 'mExName'");
    target.mExName = finder.castView(view, R.id.ex_name, "field 'mExName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
    target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
    view = finder.findRequiredView(source, R.id.strategy_delete_button, "field 'mStrategyDeleteButton' and method 'onStrategyDeleteClick'");
    target.mStrategyDeleteButton = finder.castView(view, R.id.strategy_delete_button, "field 'mStrategyDeleteButton'");
    // The same debouncing keeps one tap from posting more than one delete event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStrategyDeleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_shadow, "field 'mImageShadow'");
    target.mImageShadow = finder.castView(view, R.id.image_shadow, "field 'mImageShadow'");
    view = finder.findRequiredView(source, R.id.image_bg, "field 'mImageBg'");
    target.mImageBg = finder.castView(view, R.id.image_bg, "field 'mImageBg'");
  }

  /**
   * Only the fields are cleared here; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitleText = null;
    target.mTextText = null;
    target.mNameText = null;
    target.mExName = null;
    target.mAuthorName = null;
    target.mStrategyDeleteButton = null;
    target.mImageShadow = null;
    target.mImageBg = null;
  }
}
