/*
 * Binds the six views of a topic row, its image, title, text, collect icon, collect count and look
 * count, to the fields of a TopicViewHolder. No view gets a click listener, so any click handling
 * for this row lives elsewhere. unbind clears all six fields, so the holder must be bound again
 * before it is used.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MainAdapter$TopicViewHolder$$ViewBinder<T extends MainAdapter.TopicViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each view is cast to its field's type right
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    // image_collect and text_collect are separate views, so the icon and the count can be updated
    // on their own.
    view = finder.findRequiredView(source, R.id.image_collect, "field 'mImageCollect'");
    target.mImageCollect = finder.castView(view, R.id.image_collect, "field 'mImageCollect'");
    view = finder.findRequiredView(source, R.id.text_collect, "field 'mTextCollect'");
    target.mTextCollect = finder.castView(view, R.id.text_collect, "field 'mTextCollect'");
    view = finder.findRequiredView(source, R.id.text_look, "field 'mTextLook'");
    target.mTextLook = finder.castView(view, R.id.text_look, "field 'mTextLook'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were set in bind.
    target.mImage = null;
    target.mTitle = null;
    target.mText = null;
    target.mImageCollect = null;
    target.mTextCollect = null;
    target.mTextLook = null;
  }
}
