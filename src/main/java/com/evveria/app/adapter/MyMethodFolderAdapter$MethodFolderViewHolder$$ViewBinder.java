/*
 * Fills the two text fields of a folder row holder. bind resolves the folder title and
 * strategy-count views by id, casts them to TextView and stores them on the holder, and unbind
 * nulls both references again.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyMethodFolderAdapter$MethodFolderViewHolder$$ViewBinder<T extends MyMethodFolderAdapter.MethodFolderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.folder_title, "field 'mFolderTitle'");
    target.mFolderTitle = finder.<TextView>castView(view, R.id.folder_title, "field 'mFolderTitle'");
    view = finder.findRequiredView(source, R.id.method_folder_count, "field 'mMethodFolderCount'");
    target.mMethodFolderCount = finder.<TextView>castView(view, R.id.method_folder_count, "field 'mMethodFolderCount'");
  }

  @Override public void unbind(T target) {
    target.mFolderTitle = null;
    target.mMethodFolderCount = null;
  }
}
