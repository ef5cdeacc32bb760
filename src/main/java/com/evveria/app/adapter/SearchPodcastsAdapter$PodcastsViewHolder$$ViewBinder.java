/*
 * Connects the four view fields of SearchPodcastsAdapter.PodcastsViewHolder to views inside an
 * inflated row. bind looks up each required view by its resource id and casts it to the field's
 * type. unbind sets the same fields back to null. ButterKnife.bind in the holder's constructor
 * runs bind, so the fields can be used only after construction.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchPodcastsAdapter$PodcastsViewHolder$$ViewBinder<T extends SearchPodcastsAdapter.PodcastsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field if the row lacks that id. The row
   * layout must therefore contain icon, name, title and header_text.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (RelativeLayout) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.header_text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.header_text, "field 'mText'");
  }

  /**
   * Clearing the fields drops the holder's references to its row views. The holder's bind method
   * would then fail until these fields are bound again.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mTitle = null;
    target.mText = null;
  }
}
