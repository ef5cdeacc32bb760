/*
 * Wires MembershipGradeActivity's views to the activity through ButterKnife. bind looks up each
 * required view by id in the source, casts it into the target's field and attaches debouncing
 * click listeners that forward to the target's handlers. unbind clears the stored view fields.
 * Both the close button and the prompt layout route clicks to onClose, and the back button routes
 * to onBackBUtton without being kept in a field.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MembershipGradeActivity$$ViewBinder<T extends MembershipGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClose'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.experience_value, "field 'mExperienceValue'");
    target.mExperienceValue = finder.castView(view, R.id.experience_value, "field 'mExperienceValue'");
    view = finder.findRequiredView(source, R.id.currency, "field 'mCurrency'");
    target.mCurrency = finder.castView(view, R.id.currency, "field 'mCurrency'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'mPrompt' and method 'onClose'");
    target.mPrompt = finder.castView(view, R.id.prompt, "field 'mPrompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackBUtton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackBUtton(p0);
      }
    });
  }

  /**
   * Clears only the five field references; the back button was never stored, so nothing here
   * touches it.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.button = null;
    target.mExperienceValue = null;
    target.mCurrency = null;
    target.mPrompt = null;
  }
}
