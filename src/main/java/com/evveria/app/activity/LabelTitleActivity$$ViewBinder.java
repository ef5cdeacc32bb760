/*
 * Connects LabelTitleActivity's layout to its fields and click handlers, and clears those fields
 * again on unbind. bind looks up each required view by id in source, casts it to the field's type
 * and stores it. Seven views send their clicks to target.onClick: the age header, the five age
 * options and the age panel. The back button goes to onBackButtonClick and the right area to
 * onCreateMethodClick. Each of these listeners is a ButterKnife DebouncingOnClickListener.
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

/**
 * The type parameter lets one binder serve LabelTitleActivity and any subclass.
 * ButterKnife.bind(this) in the activity finds this class by its name.
 */
public class LabelTitleActivity$$ViewBinder<T extends LabelTitleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the activity itself. findRequiredView throws with the quoted description when
   * an id is absent, so every id below must exist in the layout set before bind is called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = (ImageView) finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = (TextView) finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // One lookup serves both the field and the click listener. The cast uses the field-only
    // description, so a wrong view type is reported against the field.
    view = (View) finder.findRequiredView(source, R.id.age_type, "field 'mAgeType' and method 'onClick'");
    target.mAgeType = (TextView) finder.castView(view, R.id.age_type, "field 'mAgeType'");
    // All seven age-filter views share the one onClick method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.age0, "field 'mAge0' and method 'onClick'");
    target.mAge0 = (TextView) finder.castView(view, R.id.age0, "field 'mAge0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.age1, "field 'mAge1' and method 'onClick'");
    target.mAge1 = (TextView) finder.castView(view, R.id.age1, "field 'mAge1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.age2, "field 'mAge2' and method 'onClick'");
    target.mAge2 = (TextView) finder.castView(view, R.id.age2, "field 'mAge2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.age3, "field 'mAge3' and method 'onClick'");
    target.mAge3 = (TextView) finder.castView(view, R.id.age3, "field 'mAge3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.age4, "field 'mAge4' and method 'onClick'");
    target.mAge4 = (TextView) finder.castView(view, R.id.age4, "field 'mAge4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.age_all, "field 'mAgeAll' and method 'onClick'");
    target.mAgeAll = (LinearLayout) finder.castView(view, R.id.age_all, "field 'mAgeAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // mBackColor is only stored here. It gets no listener, so taps on it do nothing.
    view = (View) finder.findRequiredView(source, R.id.back_color, "field 'mBackColor'");
    target.mBackColor = (RelativeLayout) finder.castView(view, R.id.back_color, "field 'mBackColor'");
    // back_button and right have no fields. They are looked up only so their click handlers can be
    // attached.
    view = (View) finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right, "method 'onCreateMethodClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCreateMethodClick(p0);
      }
    });
  }

  /**
   * Only the ten fields are reset. The listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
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
