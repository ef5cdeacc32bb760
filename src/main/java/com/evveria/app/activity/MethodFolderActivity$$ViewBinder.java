/*
 * Binds MethodFolderActivity's title bar to its mTitle field and clears the field on unbind.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MethodFolderActivity$$ViewBinder<T extends MethodFolderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (RelativeLayout) finder.castView(view, R.id.title, "field 'mTitle'");
  }

  /**
   * Only the field is reset, since no listeners were attached.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
