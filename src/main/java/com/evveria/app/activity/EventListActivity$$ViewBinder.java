/*
 * Attaches EventListActivity's title and right-button views to its fields and forwards back-button
 * clicks to onBackButtonClick; unbind clears only the two fields. A missing id or wrong view type
 * fails at bind with the quoted description.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EventListActivity$$ViewBinder<T extends EventListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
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
