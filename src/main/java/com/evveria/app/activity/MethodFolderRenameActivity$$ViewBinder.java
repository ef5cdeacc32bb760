/*
 * Hooks MethodFolderRenameActivity's views to the activity. bind stores the rename entry and the
 * title text in fields and attaches debounced listeners that call onRenameGoClick, onBackClick and
 * onDeleteFolderClick. Those handlers take no view argument, so the clicked view p0 is dropped.
 * unbind clears the two fields; the back and delete views were never stored.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MethodFolderRenameActivity$$ViewBinder<T extends MethodFolderRenameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.folder_rename_go, "field 'mFolderRenameGo' and method 'onRenameGoClick'");
    target.mFolderRenameGo = finder.castView(view, R.id.folder_rename_go, "field 'mFolderRenameGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRenameGoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mFolderTitleText'");
    target.mFolderTitleText = finder.castView(view, R.id.title_text, "field 'mFolderTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // delete_folder is required only for its click listener; a layout without this id makes bind
    // fail.
    view = finder.findRequiredView(source, R.id.delete_folder, "method 'onDeleteFolderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteFolderClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFolderRenameGo = null;
    target.mFolderTitleText = null;
  }
}
