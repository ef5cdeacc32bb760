/*
 * Wires the views of the BabyInformationActivity layout into the activity's fields and click
 * handlers. bind looks up each view by id through the Finder. The icon is stored in a field only.
 * The nickname, gender, birthday and start views are stored in fields and also get a listener. The
 * close and camera views get only a listener. Each listener forwards the clicked view to the
 * matching handler on the target. unbind clears the five view fields.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class BabyInformationActivity$$ViewBinder<T extends BabyInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method in the error findRequiredView raises when the id
    // is missing from the layout, so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.baby_icon, "field 'mBabyIcon'");
    target.mBabyIcon = finder.castView(view, R.id.baby_icon, "field 'mBabyIcon'");
    view = finder.findRequiredView(source, R.id.baby_info_nickname, "field 'mBabyInfoNickname' and method 'onBabyInfoNameClick'");
    target.mBabyInfoNickname = finder.castView(view, R.id.baby_info_nickname, "field 'mBabyInfoNickname'");
    // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyInfoNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baby_info_gender, "field 'mBabyInfoGender' and method 'onBabyInfoGenderClick'");
    target.mBabyInfoGender = finder.castView(view, R.id.baby_info_gender, "field 'mBabyInfoGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyInfoGenderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baby_info_birthday, "field 'mBabyInfoBirthday' and method 'onBabyInfoBirthdayClick'");
    target.mBabyInfoBirthday = finder.castView(view, R.id.baby_info_birthday, "field 'mBabyInfoBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyInfoBirthdayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baby_start_button, "field 'mBabyStartButton' and method 'onBabyInfoStartClick'");
    target.mBabyStartButton = finder.castView(view, R.id.baby_start_button, "field 'mBabyStartButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyInfoStartClick(p0);
      }
    });
    // The close and camera views are not kept in fields; the view found here only receives its
    // listener.
    view = finder.findRequiredView(source, R.id.baby_info_close, "method 'onBabyInfoCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyInfoCloseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baby_camera, "method 'onBabyInfoHeaderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBabyInfoHeaderClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBabyIcon = null;
    target.mBabyInfoNickname = null;
    target.mBabyInfoGender = null;
    target.mBabyInfoBirthday = null;
    target.mBabyStartButton = null;
  }
}
