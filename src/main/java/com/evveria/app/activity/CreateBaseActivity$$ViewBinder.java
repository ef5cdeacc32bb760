/*
 * Binds CreateBaseActivity's views. bind stores the title, the title editor, the category and age
 * pickers, the submit button and seven step views into fields. It also attaches debounced
 * listeners that forward clicks on the category picker, the age picker, the submit button and a
 * back control to the target's handlers. unbind nulls all twelve fields but leaves the listeners
 * attached.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.xw.repo.xedittext.XEditText;

public class CreateBaseActivity$$ViewBinder<T extends com.evveria.app.activity.CreateBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.et_create_method_base_title, "field 'mEditBaseTitle'");
    target.mEditBaseTitle = finder.castView(view, R.id.et_create_method_base_title, "field 'mEditBaseTitle'");
    // A single lookup both stores this view as mBaseGroups and routes its clicks to onGroupsClick.
    view = finder.findRequiredView(source, 2131690490, "field 'mBaseGroups' and method 'onGroupsClick'");
    target.mBaseGroups = finder.castView(view, 2131690490, "field 'mBaseGroups'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGroupsClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690494, "field 'mMethodBaseSuit' and method 'onApplyChildClick'");
    target.mMethodBaseSuit = finder.castView(view, 2131690494, "field 'mMethodBaseSuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyChildClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689749, "field 'mSubmitButton' and method 'onBaseNextClick'");
    target.mSubmitButton = finder.castView(view, 2131689749, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseNextClick(p0);
      }
    });
    // Step views are assigned without castView because the target fields are declared as plain
    // View.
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
    // The back control is required, but only its listener is kept and no field refers to it.
    view = finder.findRequiredView(source, 2131689632, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mEditBaseTitle = null;
    target.mBaseGroups = null;
    target.mMethodBaseSuit = null;
    target.mSubmitButton = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
    target.mStep6Layout = null;
    target.mStep7Layout = null;
  }
}
