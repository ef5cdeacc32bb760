/*
 * Connects the activity's view fields and click handlers to views in a layout. bind looks up each
 * id in source, stores the cast view in the matching field on target, and sets a
 * DebouncingOnClickListener that forwards the click to the activity. The age_type, age0 to age4
 * and age_all views get both a field and a listener calling onAgeClick. back_button and right get
 * only a listener. unbind clears the ten view fields and leaves the listeners on the views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class LabelMethodActivity$$ViewBinder<T extends LabelMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butterknife's findRequiredView throws when source has no view with this id; the quoted text
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // This one view feeds both a field and a click method, so the lookup text names both, while
    // the cast text names only the field.
    view = finder.findRequiredView(source, R.id.age_type, "field 'mAgeType' and method 'onAgeClick'");
    target.mAgeType = finder.castView(view, R.id.age_type, "field 'mAgeType'");
    // Butterknife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has finished dispatching, so a double tap calls onAgeClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.age0, "field 'mAge0' and method 'onAgeClick'");
    target.mAge0 = finder.castView(view, R.id.age0, "field 'mAge0'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.age1, "field 'mAge1' and method 'onAgeClick'");
    target.mAge1 = finder.castView(view, R.id.age1, "field 'mAge1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.age2, "field 'mAge2' and method 'onAgeClick'");
    target.mAge2 = finder.castView(view, R.id.age2, "field 'mAge2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.age3, "field 'mAge3' and method 'onAgeClick'");
    target.mAge3 = finder.castView(view, R.id.age3, "field 'mAge3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.age4, "field 'mAge4' and method 'onAgeClick'");
    target.mAge4 = finder.castView(view, R.id.age4, "field 'mAge4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    // age_all is the container of the age options and is bound as a LinearLayout; it sends its
    // clicks to onAgeClick like the options do.
    view = finder.findRequiredView(source, R.id.age_all, "field 'mAgeAll' and method 'onAgeClick'");
    target.mAgeAll = finder.castView(view, R.id.age_all, "field 'mAgeAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAgeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_color, "field 'mBackColor'");
    target.mBackColor = finder.castView(view, R.id.back_color, "field 'mBackColor'");
    // back_button and right have no field on the activity; they are looked up only to attach their
    // listener.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right, "method 'onCreateMethodClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCreateMethodClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mAgeType = null;
    target.mAge0 = null;
    target.mAge1 = null;
    target.mAge2 = null;
    target.mAge3 = null;
    target.mAge4 = null;
    target.mAgeAll = null;
    target.mBackColor = null;
  }
}
