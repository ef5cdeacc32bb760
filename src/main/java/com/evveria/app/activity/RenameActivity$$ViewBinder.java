/*
 * Wires RenameActivity's views once its layout is set. bind looks up each required view by id and
 * stores the two text views in the target's fields. It also attaches debouncing click listeners
 * that forward to the target's rename, back and delete-folder handlers. findRequiredView throws,
 * naming the field or method in its description string, when an id is missing from the layout.
 * unbind clears only the two stored fields and leaves the listeners attached.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class RenameActivity$$ViewBinder<T extends com.evveria.app.activity.RenameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rename view is both a field and a click target, so this one lookup serves both.
    view = finder.findRequiredView(source, R.id.folder_rename_go, "field 'mFolderRenameGo' and method 'onRenameGoClick'");
    target.mFolderRenameGo = finder.castView(view, R.id.folder_rename_go, "field 'mFolderRenameGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameGoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mFolderTitleText'");
    target.mFolderTitleText = finder.castView(view, R.id.title_text, "field 'mFolderTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_folder, "method 'onDeleteFolderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteFolderClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFolderRenameGo = null;
    target.mFolderTitleText = null;
  }
}
