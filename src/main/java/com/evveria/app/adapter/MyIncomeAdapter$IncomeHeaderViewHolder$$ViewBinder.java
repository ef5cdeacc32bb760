/*
 * Connects the header holder to its amount text and its button, and unbind clears both fields.
 * Clicks on the button go to the holder's onButton through a listener that filters repeated clicks
 * arriving in quick succession.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MyIncomeAdapter$IncomeHeaderViewHolder$$ViewBinder<T extends MyIncomeAdapter.IncomeHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.income, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.income, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    // Whether a tap reaches doClick also depends on the clickable flag that the holder's bind sets
    // for each balance state.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onButton(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIncome = null;
    target.mButton = null;
  }
}
