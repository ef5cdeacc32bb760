/*
 * Connects the title and count text views of a folder row to a MethodFolderViewHolder. bind finds
 * each view by id, failing if it is absent, casts it to TextView and stores it. unbind nulls both
 * fields so the holder no longer references the row's views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MethodFolderAdapter$MethodFolderViewHolder$$ViewBinder<T extends MethodFolderAdapter.MethodFolderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.folder_title, "field 'mFolderTitle'");
    target.mFolderTitle = finder.castView(view, R.id.folder_title, "field 'mFolderTitle'");
    view = finder.findRequiredView(source, R.id.method_folder_count, "field 'mMethodFolderCount'");
    target.mMethodFolderCount = finder.castView(view, R.id.method_folder_count, "field 'mMethodFolderCount'");
  }

  @Override public void unbind(T target) {
    target.mFolderTitle = null;
    target.mMethodFolderCount = null;
  }
}
