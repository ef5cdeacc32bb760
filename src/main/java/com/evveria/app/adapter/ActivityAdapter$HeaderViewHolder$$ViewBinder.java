/*
 * Binds the banner header's pager, its container and its page indicator by id into an
 * ActivityAdapter.HeaderViewHolder, casting each to its field's type, and releases them on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

// Generated code from Butter Knife. Do not modify!
public class ActivityAdapter$HeaderViewHolder$$ViewBinder<T extends ActivityAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids are required, and each field is set by its own lookup, so their order does not
   * affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    target.mImagePagerContainer = finder.castView(view, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Only the view references are dropped here; the holder's banner timer is left as it is.
   */
  @Override public void unbind(T target) {
    target.mImagePager = null;
    target.mImagePagerContainer = null;
    target.mIndicator = null;
  }
}
