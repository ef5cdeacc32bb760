/*
 * Wires a HeaderViewHolder to its header layout. bind looks up each required view by id in source,
 * casts it to the holder field's type and stores it. It then attaches debounced click listeners
 * that forward to the holder's onExperience and onCurrency. unbind clears the thirteen view fields
 * so the holder no longer references those views; the two click listeners stay set on their views.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MembershipGradeAdapter$HeaderViewHolder$$ViewBinder<T extends MembershipGradeAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description is what
    // the resulting error names. castView fails in the same way when the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.experience_value, "field 'mExperienceValue'");
    target.mExperienceValue = finder.castView(view, R.id.experience_value, "field 'mExperienceValue'");
    view = finder.findRequiredView(source, R.id.currency, "field 'mCurrency'");
    target.mCurrency = finder.castView(view, R.id.currency, "field 'mCurrency'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.icon1, "field 'mIcon1'");
    target.mIcon1 = finder.castView(view, R.id.icon1, "field 'mIcon1'");
    view = finder.findRequiredView(source, R.id.icon2, "field 'mIcon2'");
    target.mIcon2 = finder.castView(view, R.id.icon2, "field 'mIcon2'");
    view = finder.findRequiredView(source, R.id.icon3, "field 'mIcon3'");
    target.mIcon3 = finder.castView(view, R.id.icon3, "field 'mIcon3'");
    view = finder.findRequiredView(source, R.id.icon4, "field 'mIcon4'");
    target.mIcon4 = finder.castView(view, R.id.icon4, "field 'mIcon4'");
    view = finder.findRequiredView(source, R.id.icon5, "field 'mIcon5'");
    target.mIcon5 = finder.castView(view, R.id.icon5, "field 'mIcon5'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_bg, "field 'mTitleBg'");
    target.mTitleBg = finder.castView(view, R.id.title_bg, "field 'mTitleBg'");
    // The experience and yuan_currency views fill no field; they are looked up only to carry
    // listeners, so a missing id fails here just as it does for a field.
    view = finder.findRequiredView(source, R.id.experience, "method 'onExperience'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap starts only one activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view, passed on unchanged to the holder's handler.
          target.onExperience(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuan_currency, "method 'onCurrency'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCurrency(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // After unbind the view fields are null, so any holder code that touches them before another
    // bind throws a NullPointerException.
    target.mIcon = null;
    target.mLabel = null;
    target.mExperienceValue = null;
    target.mCurrency = null;
    target.mProgress = null;
    target.mIcon1 = null;
    target.mIcon2 = null;
    target.mIcon3 = null;
    target.mIcon4 = null;
    target.mIcon5 = null;
    target.mContent = null;
    target.mTitle = null;
    target.mTitleBg = null;
  }
}
