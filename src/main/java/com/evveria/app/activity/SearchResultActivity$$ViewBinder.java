/*
 * Connects SearchResultActivity's text box and clear button to an inflated layout, wires the clear
 * and cancel clicks to the activity, and nulls both fields on unbind.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class SearchResultActivity$$ViewBinder<T extends com.evveria.app.activity.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClear'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClear(p0);
      }
    });
    // Cancel gets only a click listener calling onBackButtonClick; it has no field, so unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSearchText = null;
    target.mClear = null;
  }
}
