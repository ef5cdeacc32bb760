/*
 * Connects three banner-row views from an inflated layout to the matching holder fields, and
 * releases them again. bind looks up each id with findRequiredView and checks its class with
 * castView. The quoted field name goes to the library for its error text.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

public class MainAdapter$BannersViewHolder$$ViewBinder<T extends com.evveria.app.adapter.MainAdapter.BannersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = (CustomViewPager) finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CircleIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    target.mImagePagerContainer = (FrameLayout) finder.castView(view, R.id.image_pager_layout, "field 'mImagePagerContainer'");
  }

  /**
   * Nulls the same three fields that bind set, so the holder no longer references the views after
   * the library calls unbind.
   */
  @Override public void unbind(T target) {
    target.mImagePager = null;
    target.mIndicator = null;
    target.mImagePagerContainer = null;
  }
}
