/*
 * Connects the folder title and count text views of a folder row to an AddFolderViewHolder by
 * required id lookup, which fails if either view is absent, and nulls both fields on unbind. The
 * count view is stored in the field named mMethodCount.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MyFolderDialogAdapter$AddFolderViewHolder$$ViewBinder<T extends MyFolderDialogAdapter.AddFolderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_folder_title, "field 'mFolderTitle'");
    target.mFolderTitle = finder.castView(view, R.id.add_folder_title, "field 'mFolderTitle'");
    view = finder.findRequiredView(source, R.id.add_folder_count, "field 'mMethodCount'");
    target.mMethodCount = finder.castView(view, R.id.add_folder_count, "field 'mMethodCount'");
  }

  @Override public void unbind(T target) {
    target.mFolderTitle = null;
    target.mMethodCount = null;
  }
}
