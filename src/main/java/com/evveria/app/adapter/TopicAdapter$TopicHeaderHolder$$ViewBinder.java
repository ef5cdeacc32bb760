/*
 * Wires a TopicHeaderHolder to the topic header layout: bind resolves ten required views by id
 * into the holder's fields, and unbind nulls the same ten. The avatar view and the name view each
 * get a debounced listener that calls the single onNameClick method. Either tap therefore opens
 * the topic owner's page, using the tag set on whichever view was tapped. A missing id makes bind
 * fail with the quoted field description rather than leaving a field null.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class TopicAdapter$TopicHeaderHolder$$ViewBinder<T extends TopicAdapter.TopicHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mBigImage'");
    target.mBigImage = finder.castView(view, R.id.image, "field 'mBigImage'");
    // The avatar is both a bound field and a click target, hence the combined description.
    view = finder.findRequiredView(source, R.id.user_cover, "field 'mUserImage' and method 'onNameClick'");
    target.mUserImage = finder.castView(view, R.id.user_cover, "field 'mUserImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    // Same handler as the avatar; onNameClick reads the owner from whichever view was tapped, so
    // both views must carry the Owner tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    view = finder.findRequiredView(source, R.id.user_look, "field 'mLookText'");
    target.mLookText = finder.castView(view, R.id.user_look, "field 'mLookText'");
    view = finder.findRequiredView(source, R.id.user_collect, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.user_collect, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.layout_count, "field 'mCollectLayout'");
    target.mCollectLayout = finder.castView(view, R.id.layout_count, "field 'mCollectLayout'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
  }

  /**
   * Clears every field bound above; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mBigImage = null;
    target.mUserImage = null;
    target.mUserLevel = null;
    target.mTitleText = null;
    target.mNameText = null;
    target.mTextText = null;
    target.mLookText = null;
    target.mCollectText = null;
    target.mCollectLayout = null;
    target.mImageLayout = null;
  }
}
