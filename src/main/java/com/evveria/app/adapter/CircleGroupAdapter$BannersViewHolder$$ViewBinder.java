/*
 * Looks up the pager, circle name and pager container views of a banner row inside source and
 * stores each on the holder, casting it to the field's type; unbind clears the same three fields
 * so the holder no longer references those views.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CircleGroupAdapter$BannersViewHolder$$ViewBinder<T extends CircleGroupAdapter.BannersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is absent from source, so the
    // layout must contain all three ids before bind can finish.
    view = finder.findRequiredView(source, R.id.pager, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.pager, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'mCircleName'");
    target.mCircleName = finder.castView(view, R.id.circle_name, "field 'mCircleName'");
    view = finder.findRequiredView(source, R.id.image_pager_layout, "field 'mImagePagerContainer'");
    target.mImagePagerContainer = finder.castView(view, R.id.image_pager_layout, "field 'mImagePagerContainer'");
  }

  @Override public void unbind(T target) {
    target.mImagePager = null;
    target.mCircleName = null;
    target.mImagePagerContainer = null;
  }
}
