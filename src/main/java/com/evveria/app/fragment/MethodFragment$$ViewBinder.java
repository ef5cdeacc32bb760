/*
 * Binds MethodFragment's swipe layout, its inner list and two image views into the fragment's
 * fields, and nulls them on unbind.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;

public class MethodFragment$$ViewBinder<T extends MethodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is found under the id swipe_target, inside the swipe layout.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ivSpeed, "field 'ivSpeed'");
    target.ivSpeed = finder.castView(view, R.id.ivSpeed, "field 'ivSpeed'");
    view = finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.ivRefresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView. After this call,
   * mSwipeToLoadLayout reads as null.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.ivSpeed = null;
    target.ivRefresh = null;
    target.mSwipeToLoadLayout = null;
  }
}
