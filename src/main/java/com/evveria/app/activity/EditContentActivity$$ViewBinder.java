/*
 * Connects EditContentActivity's right button text, title and XEditText fields to their views. It
 * also wires back_button to onBackClick and the right view to onSaveClick through debouncing
 * listeners. unbind clears the three fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;
import com.xw.repo.xedittext.XEditText;

public class EditContentActivity$$ViewBinder<T extends EditContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.user_content, "field 'mUserContent'");
    target.mUserContent = finder.castView(view, R.id.user_content, "field 'mUserContent'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onBackClick takes no argument, so the clicked view is dropped.
        target.onBackClick();
      }
    });
    // The save click is bound to the right view, while the text shown in it is the separate
    // right_button field.
    view = finder.findRequiredView(source, R.id.right, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mUserContent = null;
  }
}
