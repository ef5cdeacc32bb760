/*
 * Binds MyEventFragment's list and layout from the inflated view, along with the label, indicator
 * and button for each of its two tabs, and wires each button to its click handler. Every view is
 * looked up as required, so binding fails if any of these ids is missing from the layout.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MyEventFragment$$ViewBinder<T extends MyEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.my_activity_text, "field 'mMyActivityText'");
    target.mMyActivityText = finder.castView(view, R.id.my_activity_text, "field 'mMyActivityText'");
    view = finder.findRequiredView(source, R.id.my_activity_indicator, "field 'mMyActivityIndicator'");
    // The indicator field is a plain View, so it is assigned without a cast.
    target.mMyActivityIndicator = view;
    view = finder.findRequiredView(source, R.id.my_activity_button, "field 'mMyActivityButton' and method 'onMyActivityButtonClick'");
    target.mMyActivityButton = finder.castView(view, R.id.my_activity_button, "field 'mMyActivityButton'");
    // The listener goes on the found view. It uses ButterKnife's debouncing listener, which drops
    // clicks repeated in quick succession and then calls onMyActivityButtonClick with the clicked
    // view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyActivityButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_create_activity_text, "field 'mMyCreateActivityText'");
    target.mMyCreateActivityText = finder.castView(view, R.id.my_create_activity_text, "field 'mMyCreateActivityText'");
    view = finder.findRequiredView(source, R.id.my_create_activity_indicator, "field 'mMyCreateActivityIndicator'");
    target.mMyCreateActivityIndicator = view;
    view = finder.findRequiredView(source, R.id.my_create_activity_button, "field 'mMyCreateActivityButton' and method 'onMyCreateButtonClick'");
    target.mMyCreateActivityButton = finder.castView(view, R.id.my_create_activity_button, "field 'mMyCreateActivityButton'");
    // Same wiring for the created-events tab, calling onMyCreateButtonClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyCreateButtonClick(p0);
        }
      });
  }

  /**
   * Clears all eight fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
    target.mMyActivityText = null;
    target.mMyActivityIndicator = null;
    target.mMyActivityButton = null;
    target.mMyCreateActivityText = null;
    target.mMyCreateActivityIndicator = null;
    target.mMyCreateActivityButton = null;
  }
}
