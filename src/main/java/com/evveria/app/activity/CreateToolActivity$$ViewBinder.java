/*
 * Looks up each view the create-tool screen needs in the given source by resource id and stores it
 * in the matching field of the activity. It also attaches debounced click handlers that forward to
 * the activity's add, submit and back methods. bind has to run before the activity touches any of
 * these fields. unbind drops the field references afterward but leaves the listeners on the views.
 * A missing view, or one of the wrong type, makes bind fail, and the quoted field or method
 * description is used in the error.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CreateToolActivity$$ViewBinder<T extends com.evveria.app.activity.CreateToolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent rather than returning null, so every field set
    // here is non-null after bind; castView fails the same way on a type mismatch.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.step1, "field 'mStep1Layout'");
    // The step markers are declared as plain View in the activity, so they are stored without a
    // cast.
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
    view = finder.findRequiredView(source, R.id.material_edits_layout, "field 'mEditsLayout'");
    target.mEditsLayout = finder.castView(view, R.id.material_edits_layout, "field 'mEditsLayout'");
    view = finder.findRequiredView(source, R.id.add_material_button, "field 'mAddMaterialButton' and method 'onAddToolClick'");
    target.mAddMaterialButton = finder.castView(view, R.id.add_material_button, "field 'mAddMaterialButton'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched, so quick repeated taps do not each add a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAddToolClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onBaseNextClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBaseNextClick(p0);
      }
    });
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Nulls only the twelve stored field references; the click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
    target.mStep6Layout = null;
    target.mStep7Layout = null;
    target.mEditsLayout = null;
    target.mAddMaterialButton = null;
    target.mSubmitButton = null;
  }
}
