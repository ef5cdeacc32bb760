/*
 * Binds six views of an inflated SearchFragment layout to the fragment's fields by resource id,
 * and later clears them. bind looks up each view in source through the Finder and casts it to the
 * field's type. unbind nulls the same six fields.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;

@SuppressWarnings("unchecked")
public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from source, and castView fails if the view has
   * another type. The quoted field names only appear in those error messages.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    
    view = (View) finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = (ImageView) finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    
    view = (View) finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = (TextView) finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    
    view = (View) finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no view references once unbind runs.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.mEmptyIcon = null;
    target.mEmptyTitle = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
