/*
 * Binds ReportActivity's title and reason list fields and routes back and report button taps,
 * through debounced listeners, to the activity's handlers; unbind clears only the two fields that
 * bind stored.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.report_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.report_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    // btn_report gets a listener but no field; if the id is missing from the layout,
    // findRequiredView fails here when the activity is bound.
    view = finder.findRequiredView(source, R.id.btn_report, "method 'onReportClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReportClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mListView = null;
  }
}
