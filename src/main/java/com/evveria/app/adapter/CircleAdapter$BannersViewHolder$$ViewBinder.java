/*
 * Connects a banner view holder to its layout. bind looks up the pager, caption, indicator and
 * pager container by id in source and casts each one into the matching target field. unbind sets
 * all four fields back to null. findRequiredView fails with the quoted field name when an id is
 * missing, so bind needs a view inflated from a layout that contains all four ids.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

public class CircleAdapter$BannersViewHolder$$ViewBinder<T extends CircleAdapter.BannersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'mCircleName'");
    target.mCircleName = finder.castView(view, R.id.circle_name, "field 'mCircleName'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    target.mImagePagerContainer = finder.castView(view, R.id.image_pager_layout, "field 'mImagePagerContainer'");
  }

  @Override public void unbind(T target) {
    target.mImagePager = null;
    target.mCircleName = null;
    target.mIndicator = null;
    target.mImagePagerContainer = null;
  }
}
