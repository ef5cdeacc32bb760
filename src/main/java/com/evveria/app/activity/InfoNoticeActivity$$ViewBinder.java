/*
 * Binds the single title layout field of InfoNoticeActivity by id, with no click handlers, and
 * clears it on unbind.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class InfoNoticeActivity$$ViewBinder<T extends InfoNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (LinearLayout) finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
