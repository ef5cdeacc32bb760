/*
 * Binds the two PieChart widgets of a PieCharViewHolder row, pie_chart7 and pie_chart30, by id and
 * cast, and nulls both on unbind. The holder later shows only one of them per bind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.utils.PieChart;

public class DataAnalysisAdapter$PieCharViewHolder$$ViewBinder<T extends DataAnalysisAdapter.PieCharViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pie_chart7, "field 'mPieChart7'");
    target.mPieChart7 = finder.castView(view, R.id.pie_chart7, "field 'mPieChart7'");
    view = finder.findRequiredView(source, R.id.pie_chart30, "field 'mPieChart30'");
    target.mPieChart30 = finder.castView(view, R.id.pie_chart30, "field 'mPieChart30'");
  }

  @Override public void unbind(T target) {
    target.mPieChart7 = null;
    target.mPieChart30 = null;
  }
}
