/*
 * Connects PodcastMoreViewHolder to the podcast item layout for ButterKnife. bind finds nine views
 * by id and assigns them to the holder's fields. unbind sets the same nine fields back to null, so
 * the holder no longer refers to the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class PodcastMoreAdapter$PodcastMoreViewHolder$$ViewBinder<T extends PodcastMoreAdapter.PodcastMoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error quoting the field name.
    // castView converts the found View to the field's declared widget type.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The view with id text fills mPrice, which is where the price label is later written.
    view = finder.findRequiredView(source, R.id.text, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.text, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
    target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
    view = finder.findRequiredView(source, R.id.podcast_time, "field 'mPodcastTime'");
    target.mPodcastTime = finder.castView(view, R.id.podcast_time, "field 'mPodcastTime'");
    view = finder.findRequiredView(source, R.id.podcast_divider, "field 'mPodcastDivider'");
    // There is no cast here because mPodcastDivider is declared as a plain View.
    target.mPodcastDivider = view;
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mIcon = null;
    target.mName = null;
    target.mAuthorName = null;
    target.mPodcastTime = null;
    target.mPodcastDivider = null;
    target.mImageLayout = null;
  }
}
