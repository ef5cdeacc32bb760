/*
 * Binds CreateAddContentActivity's views. The save label, the save container and the edit box go
 * into fields, and the save container also forwards clicks to onSaveButtonClick. A close control
 * found by numeric id forwards to onCloseButtonClick. unbind nulls the three fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CreateAddContentActivity$$ViewBinder<T extends com.evveria.app.activity.CreateAddContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_button, "field 'mSaveButton'");
    target.mSaveButton = finder.castView(view, R.id.save_button, "field 'mSaveButton'");
    // One lookup serves two uses: the same view is stored in mSave and given the click listener,
    // so the error text names both.
    view = finder.findRequiredView(source, 2131689655, "field 'mSave' and method 'onSaveButtonClick'");
    target.mSave = finder.castView(view, 2131689655, "field 'mSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, 2131689654, "method 'onCloseButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSaveButton = null;
    target.mSave = null;
    target.mEditContent = null;
  }
}
