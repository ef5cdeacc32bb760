/*
 * Connects SearchActivity's eleven view fields and four click handlers to an inflated layout, and
 * nulls those fields on unbind. Each id is looked up in source through the finder, cast to the
 * field's type and stored on target. The cancel, clear, search_method and search_master views also
 * get debounced click listeners that call the matching activity method.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class SearchActivity$$ViewBinder<T extends com.evveria.app.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_text, "field 'mSearchText'");
    target.mSearchText = finder.castView(view, R.id.search_text, "field 'mSearchText'");
    // The cancel view is both stored in a field and wired to onRegisterBackClick, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onRegisterBackClick'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onRegisterBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClear'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClear(p0);
      }
    });
    // search_event, like search_class further down, gets a field but no click listener; the
    // activity only attaches its touch listener to these two rows.
    view = finder.findRequiredView(source, R.id.search_event, "field 'mSearchEvent'");
    target.mSearchEvent = finder.castView(view, R.id.search_event, "field 'mSearchEvent'");
    view = finder.findRequiredView(source, R.id.search_method, "field 'mSearchMethod' and method 'onSearchMethod'");
    target.mSearchMethod = finder.castView(view, R.id.search_method, "field 'mSearchMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onSearchMethod(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_master, "field 'mSearchMaster' and method 'onSearchMaster'");
    target.mSearchMaster = finder.castView(view, R.id.search_master, "field 'mSearchMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onSearchMaster(p0);
      }
    });
    // These four image fields take no clicks; the activity's onTouch swaps their backgrounds while
    // the matching search row is pressed.
    view = finder.findRequiredView(source, R.id.user, "field 'mUser'");
    target.mUser = finder.castView(view, R.id.user, "field 'mUser'");
    view = finder.findRequiredView(source, R.id.event, "field 'mEvent'");
    target.mEvent = finder.castView(view, R.id.event, "field 'mEvent'");
    view = finder.findRequiredView(source, R.id.method, "field 'mMethod'");
    target.mMethod = finder.castView(view, R.id.method, "field 'mMethod'");
    view = finder.findRequiredView(source, R.id.searchclass, "field 'mSearchclass'");
    target.mSearchclass = finder.castView(view, R.id.searchclass, "field 'mSearchclass'");
    view = finder.findRequiredView(source, R.id.search_class, "field 'mSearchClass'");
    target.mSearchClass = finder.castView(view, R.id.search_class, "field 'mSearchClass'");
  }

  /**
   * Nulls all eleven fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mSearchText = null;
    target.mCancel = null;
    target.mClear = null;
    target.mSearchEvent = null;
    target.mSearchMethod = null;
    target.mSearchMaster = null;
    target.mUser = null;
    target.mEvent = null;
    target.mMethod = null;
    target.mSearchclass = null;
    target.mSearchClass = null;
  }
}
