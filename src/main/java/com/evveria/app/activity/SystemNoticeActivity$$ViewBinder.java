/*
 * Binds SystemNoticeActivity's single required title view into its mTitle field on bind and sets
 * that field back to null on unbind; no click listeners are attached.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SystemNoticeActivity$$ViewBinder<T extends com.evveria.app.activity.SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
