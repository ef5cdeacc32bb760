/*
 * Binds RecordActivity's views for ButterKnife. bind looks up the title text and the React root
 * container by id in the source, casts them and stores them on the target, and sends back-button
 * clicks to onBackButtonClick through a debouncing listener. unbind clears the two stored fields.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class RecordActivity$$ViewBinder<T extends com.evveria.app.activity.RecordActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_title_text, "field 'mRecordTitle'");
    target.mRecordTitle = finder.castView(view, R.id.record_title_text, "field 'mRecordTitle'");
    view = finder.findRequiredView(source, R.id.content_frame, "field 'mReactRootView'");
    target.mReactRootView = finder.castView(view, R.id.content_frame, "field 'mReactRootView'");
    // The back button is looked up only to attach a listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.record_back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRecordTitle = null;
    target.mReactRootView = null;
  }
}
