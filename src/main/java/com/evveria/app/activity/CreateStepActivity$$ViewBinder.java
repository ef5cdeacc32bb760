/*
 * Connects a CreateStepActivity to its inflated layout. bind looks up each required view by id,
 * casts it to the activity field's declared type where needed, and stores it on the activity. It
 * also attaches click listeners that forward taps to the activity's handlers. unbind later clears
 * the same stored fields, so it is meant to run after bind on the same target.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CreateStepActivity$$ViewBinder<T extends CreateStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field or method in the error raised when the id is
    // missing from the layout. Step layouts 1 to 7 are plain View fields, so no cast is applied to
    // them.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.title_text, "field 'mTitleText'");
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
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onBaseNextClick'");
    target.mSubmitButton = (TextView) finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    // Debounced listeners drop rapid repeat taps, so one press of the submit button reaches
    // onBaseNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseNextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.steps_layout, "field 'mStepsLayout'");
    target.mStepsLayout = (LinearLayout) finder.castView(view, R.id.steps_layout, "field 'mStepsLayout'");
    // The back and add-step buttons are wired to handlers but never stored, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_step_button, "method 'onAddStepClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddStepClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
    target.mStep6Layout = null;
    target.mStep7Layout = null;
    target.mSubmitButton = null;
    target.mStepsLayout = null;
  }
}
