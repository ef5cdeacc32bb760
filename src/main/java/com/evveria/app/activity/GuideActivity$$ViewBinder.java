/*
 * Binds GuideActivity's title views and back button: bind looks up the two fields by id and casts
 * them, and hooks the back button to onBackButtonClick through a debouncing listener; unbind
 * clears both fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = (ImageView) finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The back button has a handler but no field, so unbind leaves it alone.
    view = (View) finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
  }
}
