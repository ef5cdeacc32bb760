/*
 * Connects the line-graph row holder to its layout: bind looks up R.id.line_graph in the row view,
 * casts it to LineGraphView and stores it in mLineGraph, and unbind sets that field back to null.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.widget.LineGraphView;

public class DataAnalysisAdapter$BorkenLineStatistics$$ViewBinder<T extends DataAnalysisAdapter.BorkenLineStatistics> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_graph, "field 'mLineGraph'");
    target.mLineGraph = finder.castView(view, R.id.line_graph, "field 'mLineGraph'");
  }

  @Override public void unbind(T target) {
    target.mLineGraph = null;
  }
}
