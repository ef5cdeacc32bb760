/*
 * Wires a header row holder to its layout: bind looks up the pager, its container, the indicator
 * and the label row by id, casts each into the holder's field, and gives each of the four category
 * views a debouncing click listener that forwards to the holder's onClick. unbind clears only the
 * four fields; the click listeners stay on their views.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsListAdapter$HeaderViewHolder$$ViewBinder<T extends PodcastsListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of handing back null, and the quoted text
    // names the field in that failure; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    target.mImagePagerContainer = finder.castView(view, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.all_label, "field 'mAllLabel'");
    target.mAllLabel = finder.castView(view, R.id.all_label, "field 'mAllLabel'");
    view = finder.findRequiredView(source, R.id.podcast_education, "method 'onClick'");
    // The debouncing listener ignores taps that follow too closely on one another, so a quick
    // double tap on a category starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.podcast_food, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.podcast_psychology, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.podcast_other, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImagePager = null;
    target.mImagePagerContainer = null;
    target.mIndicator = null;
    target.mAllLabel = null;
  }
}
