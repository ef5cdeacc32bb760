/*
 * Fills the six view fields of a GuideAdapter.GuideViewHolder from a topic card: the cover image,
 * label title, view count, collect count and icon, and topic text. It runs when the holder's
 * constructor calls ButterKnife.bind. Each lookup requires the view to exist and to match the
 * field's type; otherwise the quoted field name appears in the error.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class GuideAdapter$GuideViewHolder$$ViewBinder<T extends GuideAdapter.GuideViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_look, "field 'mTextLook'");
    target.mTextLook = (TextView) finder.castView(view, R.id.text_look, "field 'mTextLook'");
    view = finder.findRequiredView(source, R.id.text_collect, "field 'mTextCollect'");
    target.mTextCollect = (TextView) finder.castView(view, R.id.text_collect, "field 'mTextCollect'");
    view = finder.findRequiredView(source, R.id.image_collect, "field 'mImageCollect'");
    target.mImageCollect = (ImageView) finder.castView(view, R.id.image_collect, "field 'mImageCollect'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.text, "field 'mText'");
  }

  /**
   * Releases every view reference, so the holder no longer points into the row after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mTextLook = null;
    target.mTextCollect = null;
    target.mImageCollect = null;
    target.mText = null;
  }
}
