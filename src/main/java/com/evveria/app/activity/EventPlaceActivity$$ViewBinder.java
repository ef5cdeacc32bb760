/*
 * Connects EventPlaceActivity's layout to its fields and click handlers. bind looks up each
 * required id in source and casts it into the matching field. It also wires clicks on city_text,
 * right and back_button to onCityClick, onRightClick and onBackButtonClick through debouncing
 * listeners, which suppress rapid repeat clicks. unbind clears the five view fields but leaves the
 * listeners on the views.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EventPlaceActivity$$ViewBinder<T extends com.evveria.app.activity.EventPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout without any of these ids breaks binding here.
    view = finder.findRequiredView(source, R.id.city_text, "field 'mCityText' and method 'onCityClick'");
    target.mCityText = finder.castView(view, R.id.city_text, "field 'mCityText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCityClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onRightClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // back_button is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCityText = null;
    target.mArea = null;
    target.mRightButton = null;
    target.mRight = null;
    target.mTitleText = null;
  }
}
