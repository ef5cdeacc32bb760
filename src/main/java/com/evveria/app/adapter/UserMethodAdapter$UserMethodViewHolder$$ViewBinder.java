/*
 * Wires the views of one user-strategy row into a UserMethodViewHolder and attaches two click
 * handlers, then clears those fields again on unbind. bind looks up each id in the source, stores
 * the cast view on the target, and for the name and delete views also sets listeners that forward
 * taps to onNameClick and onStrategyDeleteClick. unbind nulls the same nine fields so the holder
 * no longer references the row's views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class UserMethodAdapter$UserMethodViewHolder$$ViewBinder<T extends UserMethodAdapter.UserMethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in the
    // error, so a layout missing any of these ids fails here at binding time rather than on first
    // use.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap calls onNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNameClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ex_name, "field 'mExName'");
    target.mExName = finder.castView(view, R.id.ex_name, "field 'mExName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
    target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
    view = finder.findRequiredView(source, R.id.strategy_delete_button, "field 'mStrategyDeleteButton' and method 'onStrategyDeleteClick'");
    target.mStrategyDeleteButton = finder.castView(view, R.id.strategy_delete_button, "field 'mStrategyDeleteButton'");
    // Same forwarding as for the name view; the delete handler reads the data holder that bind
    // stored as this view's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onStrategyDeleteClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.image_shadow, "field 'mImageShadow'");
    target.mImageShadow = finder.castView(view, R.id.image_shadow, "field 'mImageShadow'");
    view = finder.findRequiredView(source, R.id.image_bg, "field 'mImageBg'");
    target.mImageBg = finder.castView(view, R.id.image_bg, "field 'mImageBg'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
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
