/*
 * Wires the preview screen's views to CreatePreviewActivity: bind looks up each required view in
 * the source by resource id, stores the title text, the preview button and seven step containers
 * in the activity's fields, and attaches debounced click listeners that forward to onPreview and
 * onBackButtonClick. unbind only clears the fields, so it belongs after bind, and the listeners
 * stay attached to the views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CreatePreviewActivity$$ViewBinder<T extends com.evveria.app.activity.CreatePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the description string when the id is
    // absent, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.preview, "field 'mPreview' and method 'onPreview'");
    target.mPreview = finder.castView(view, R.id.preview, "field 'mPreview'");
    // This is the same view stored in mPreview; the debouncing listener drops rapid repeat clicks,
    // which limits repeated onPreview calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPreview(p0);
        }
      });
    // The step containers are only shown or hidden, so they are stored as plain View without a
    // cast.
    view = finder.findRequiredView(source, R.id.step1, "field 'mStep1Layout'");
    target.mStep1Layout = view;
    view = finder.findRequiredView(source, R.id.step2, "field 'mStep2Layout'");
    target.mStep2Layout = view;
    view = finder.findRequiredView(source, R.id.step3, "field 'mStep3Layout'");
    target.mStep3Layout = view;
    view = finder.findRequiredView(source, R.id.step4, "field 'mStep4Layout'");
    target.mStep4Layout = view;
    view = finder.findRequiredView(source, R.id.step5, "field 'mStep5Layout'");
    target.mStep5Layout = view;
    view = finder.findRequiredView(source, R.id.step6, "field 'mStep6Layout'");
    target.mStep6Layout = view;
    view = finder.findRequiredView(source, R.id.step7, "field 'mStep7Layout'");
    target.mStep7Layout = view;
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mPreview = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
    target.mStep6Layout = null;
    target.mStep7Layout = null;
  }
}
