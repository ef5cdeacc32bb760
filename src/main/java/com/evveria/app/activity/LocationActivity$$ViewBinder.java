/*
 * Binds the location screen's views to fields of the target activity and routes the close button
 * to its onClose handler, as Butter Knife does for each bound activity. bind finds every view by
 * id in the given source and casts it to the field's type. unbind clears the same four fields, so
 * the activity keeps no view references afterwards.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class LocationActivity$$ViewBinder<T extends com.evveria.app.activity.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    // The close button has no field, so only its click handler is attached, through a listener
    // that ignores rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClose(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mSearchText = null;
    target.mClear = null;
    target.mRecycleView = null;
  }
}
