/*
 * Connects MyActivityFragment's view fields to the views of a given layout root and wires the two
 * tab buttons' clicks to the fragment's handlers. bind looks up each view by id through the
 * Finder, casts it to the field's type and stores it on the target; unbind sets all twelve of
 * those fields back to null, so bind must run before the fragment touches them and unbind after it
 * stops using them.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MyActivityFragment$$ViewBinder<T extends com.evveria.app.fragment.MyActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error naming the quoted field,
    // and castView converts the found view to the field's declared type, using the same text in
    // its error message.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.my_activity_text, "field 'mMyActivityText'");
    target.mMyActivityText = finder.castView(view, R.id.my_activity_text, "field 'mMyActivityText'");
    view = finder.findRequiredView(source, R.id.my_activity_indicator, "field 'mMyActivityIndicator'");
    // The indicator fields are plain View, so the found view is stored without a cast.
    target.mMyActivityIndicator = view;
    view = finder.findRequiredView(source, R.id.my_activity_button, "field 'mMyActivityButton' and method 'onMyActivityButtonClick'");
    target.mMyActivityButton = finder.castView(view, R.id.my_activity_button, "field 'mMyActivityButton'");
    // The listener is attached to the view just found for the button, so a tap calls the
    // fragment's handler with that button view; the debouncing base class drops repeated taps that
    // come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMyCreateButtonClick(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the fragment's hold on the old view tree; any use of them after
   * this and before the next bind hits a null reference.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyTitle = null;
    target.mEmptyIcon = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
    target.mSwipeToLoadLayout = null;
    target.mMyActivityText = null;
    target.mMyActivityIndicator = null;
    target.mMyActivityButton = null;
    target.mMyCreateActivityText = null;
    target.mMyCreateActivityIndicator = null;
    target.mMyCreateActivityButton = null;
  }
}
