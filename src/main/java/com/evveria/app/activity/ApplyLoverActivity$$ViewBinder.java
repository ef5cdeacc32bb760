/*
 * Wires the views of ApplyLoverActivity to its fields and click handlers after its layout is set,
 * and clears those fields again on unbind. bind looks up each view by id in the given source,
 * casts it to the field's type and stores it on the target; three views also get click listeners
 * that forward to the target's handler methods. unbind nulls each field that bind assigned.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

/**
 * Type parameter T lets the same binder serve ApplyLoverActivity and any subclass of it.
 */
public class ApplyLoverActivity$$ViewBinder<T extends ApplyLoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mLoverRightButton'");
    // castView converts the found view to the declared type of mLoverRightButton, with the same
    // description if the cast fails.
    target.mLoverRightButton = finder.castView(view, R.id.right_button, "field 'mLoverRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mLoverTitleText'");
    target.mLoverTitleText = finder.castView(view, R.id.title_text, "field 'mLoverTitleText'");
    view = finder.findRequiredView(source, R.id.et_apply_lover_name, "field 'mApplyLoverName'");
    target.mApplyLoverName = finder.castView(view, R.id.et_apply_lover_name, "field 'mApplyLoverName'");
    view = finder.findRequiredView(source, R.id.et_apply_lover_number, "field 'mApplyLoverNumber'");
    target.mApplyLoverNumber = finder.castView(view, R.id.et_apply_lover_number, "field 'mApplyLoverNumber'");
    view = finder.findRequiredView(source, R.id.et_apply_lover_wechat, "field 'mApplyLoverWechat'");
    target.mApplyLoverWechat = finder.castView(view, R.id.et_apply_lover_wechat, "field 'mApplyLoverWechat'");
    // The description names both the field and the handler because this one view feeds a field and
    // a click listener.
    view = finder.findRequiredView(source, R.id.apply_lover_medal, "field 'mApplyLoverMedal' and method 'onApplyLoverMedalClick'");
    target.mApplyLoverMedal = finder.castView(view, R.id.apply_lover_medal, "field 'mApplyLoverMedal'");
    // DebouncingOnClickListener drops a second click until the first has been handled, so a fast
    // double tap opens only one medal dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onApplyLoverMedalClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_apply_lover_other, "field 'mApplyLoverOtherMedal'");
    target.mApplyLoverOtherMedal = finder.castView(view, R.id.et_apply_lover_other, "field 'mApplyLoverOtherMedal'");
    view = finder.findRequiredView(source, R.id.apply_lover_other, "field 'mApplyLoverOther'");
    target.mApplyLoverOther = finder.castView(view, R.id.apply_lover_other, "field 'mApplyLoverOther'");
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onApplyLoverSubmitClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    // Same debouncing here, so a double tap cannot post the application twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onApplyLoverSubmitClick(p0);
      }
    });
    // The back button is looked up only to attach its listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released; the click listeners stay attached to the views.
    target.mLoverRightButton = null;
    target.mLoverTitleText = null;
    target.mApplyLoverName = null;
    target.mApplyLoverNumber = null;
    target.mApplyLoverWechat = null;
    target.mApplyLoverMedal = null;
    target.mApplyLoverOtherMedal = null;
    target.mApplyLoverOther = null;
    target.mSubmitButton = null;
  }
}
