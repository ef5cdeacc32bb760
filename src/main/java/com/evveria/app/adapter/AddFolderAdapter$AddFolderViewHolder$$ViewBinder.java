/*
 * Wires an AddFolderViewHolder to its row layout. bind looks up the title and count views by id in
 * the source and stores them in the holder's fields, cast to TextView, and unbind nulls them
 * again.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class AddFolderAdapter$AddFolderViewHolder$$ViewBinder<T extends AddFolderAdapter.AddFolderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_folder_title, "field 'mFolderTitle'");
    target.mFolderTitle = finder.<TextView>castView(view, R.id.add_folder_title, "field 'mFolderTitle'");
    view = finder.findRequiredView(source, R.id.add_folder_count, "field 'mMethodCount'");
    target.mMethodCount = finder.<TextView>castView(view, R.id.add_folder_count, "field 'mMethodCount'");
  }

  /**
   * Clearing both fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mFolderTitle = null;
    target.mMethodCount = null;
  }
}
