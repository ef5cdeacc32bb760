/*
 * Connects a comment row's five views into WorkCommentViewHolder's fields and routes avatar and
 * report taps to the holder's handlers through debouncing listeners. Each id is looked up as
 * required and cast to its field type; unbind nulls all five fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class WorkCommentsAdapter$WorkCommentViewHolder$$ViewBinder<T extends com.evveria.app.adapter.WorkCommentsAdapter.WorkCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is stored in mIcon and is also the target for the profile-opening tap.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onCommentIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onCommentIconClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    // The report label is both shown (mReport) and tappable, and it forwards to the holder's
    // onReportButtonClick.
    view = finder.findRequiredView(source, R.id.report, "field 'mReport' and method 'onReportButtonClick'");
    target.mReport = finder.castView(view, R.id.report, "field 'mReport'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onReportButtonClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mReport = null;
    target.mText = null;
  }
}
