/*
 * Looks up each of the six views a GuideViewHolder needs by resource id in the source and casts it
 * into the holder's matching field, then clears those same fields on unbind. Binding and unbinding
 * touch exactly the same six fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class TopicListAdapter$GuideViewHolder$$ViewBinder<T extends TopicListAdapter.GuideViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of its target field, which the finder puts in its error
    // when the view is absent or of another type.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_look, "field 'mTextLook'");
    target.mTextLook = finder.castView(view, R.id.text_look, "field 'mTextLook'");
    view = finder.findRequiredView(source, R.id.text_collect, "field 'mTextCollect'");
    target.mTextCollect = finder.castView(view, R.id.text_collect, "field 'mTextCollect'");
    view = finder.findRequiredView(source, R.id.image_collect, "field 'mImageCollect'");
    target.mImageCollect = finder.castView(view, R.id.image_collect, "field 'mImageCollect'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  /**
   * After this, the holder's view fields are null until bind runs again.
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
