/*
 * Connects MethodCollectActivity's views to the activity. bind finds each required view by id and
 * stores the edit label, title and right container in fields. It forwards debounced clicks on the
 * right container to onEditClick and clicks on the back button to onBackClick. unbind nulls the
 * three stored fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MethodCollectActivity$$ViewBinder<T extends MethodCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The right_button view is stored as mEditButton, but the click listener sits on the
    // surrounding right container, not on this text view.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mEditButton'");
    target.mEditButton = finder.castView(view, R.id.right_button, "field 'mEditButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mCollectTitleText'");
    target.mCollectTitleText = finder.castView(view, R.id.title_text, "field 'mCollectTitleText'");
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onEditClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditButton = null;
    target.mCollectTitleText = null;
    target.mRight = null;
  }
}
