/*
 * Connects an UpdateUserActivity to the views of its inflated layout. bind looks up each view by
 * resource id, stores it in the matching field of the target, and attaches click listeners that
 * call the target's handler methods; unbind clears the stored fields again. bind has to run after
 * the layout is set, because every lookup is required. Six views get both a field and a listener,
 * eleven get only a field, and four get only a listener.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The type parameter lets one binder serve UpdateUserActivity or any subclass, because it only
 * touches fields and methods declared there. Those members must not be private, or these direct
 * assignments and calls would not compile.
 */
public class UpdateUserActivity$$ViewBinder<T extends UpdateUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches; with ButterKnife.bind(activity) it is the activity
   * itself. Each lookup is required, so a layout that lacks any of these ids makes bind fail
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument says what needs the view and appears only in the error raised when the id
    // is missing or the view has the wrong type. castView casts the found view to the field's
    // declared type, here ImageView.
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // One lookup serves both the field and the click handler, so the description names both, and
    // the same view object then gets the listener below.
    view = finder.findRequiredView(source, R.id.et_user_information_nickname, "field 'mNicknameText' and method 'onNicknameClick'");
    target.mNicknameText = finder.castView(view, R.id.et_user_information_nickname, "field 'mNicknameText'");
    // The debouncing listener drops clicks that come in right after another debounced click,
    // before the re-enable step it posts has run, so a quick double tap reaches the handler once.
    // doClick passes the clicked view on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNicknameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_information_user_gender, "field 'mUserGenderText' and method 'onUserGenderClick'");
    target.mUserGenderText = finder.castView(view, R.id.et_user_information_user_gender, "field 'mUserGenderText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUserGenderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_information_birthday, "field 'mBirthdayText' and method 'onBirthdayClick'");
    target.mBirthdayText = finder.castView(view, R.id.et_user_information_birthday, "field 'mBirthdayText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBirthdayClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_information_gender, "field 'mGenderText' and method 'onGenderClick'");
    target.mGenderText = finder.castView(view, R.id.et_user_information_gender, "field 'mGenderText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGenderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_information_city, "field 'mCityText' and method 'onCityClick'");
    target.mCityText = finder.castView(view, R.id.et_user_information_city, "field 'mCityText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCityClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_information_signature, "field 'mSignatureText' and method 'onSignatureClick'");
    target.mSignatureText = finder.castView(view, R.id.user_information_signature, "field 'mSignatureText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSignatureClick(p0);
      }
    });
    // From here to the back button the views are bound as fields only: the level image, then the
    // seven labels that UpdateUserActivity shows while an entry is empty and hides once it has a
    // value.
    view = finder.findRequiredView(source, R.id.user_information_level, "field 'mUserInformationLevel'");
    target.mUserInformationLevel = finder.castView(view, R.id.user_information_level, "field 'mUserInformationLevel'");
    view = finder.findRequiredView(source, R.id.tv_information_nickname_add, "field 'mInformationNicknameAdd'");
    target.mInformationNicknameAdd = finder.castView(view, R.id.tv_information_nickname_add, "field 'mInformationNicknameAdd'");
    view = finder.findRequiredView(source, R.id.tv_information_gender_add, "field 'mInformationGenderAdd'");
    target.mInformationGenderAdd = finder.castView(view, R.id.tv_information_gender_add, "field 'mInformationGenderAdd'");
    view = finder.findRequiredView(source, R.id.tv_information_birthday_add, "field 'mInformationBirthdayAdd'");
    target.mInformationBirthdayAdd = finder.castView(view, R.id.tv_information_birthday_add, "field 'mInformationBirthdayAdd'");
    view = finder.findRequiredView(source, R.id.tv_information_baby_gender_add, "field 'mInformationBabyGenderAdd'");
    target.mInformationBabyGenderAdd = finder.castView(view, R.id.tv_information_baby_gender_add, "field 'mInformationBabyGenderAdd'");
    view = finder.findRequiredView(source, R.id.tv_information_city_add, "field 'mInformationCityAdd'");
    target.mInformationCityAdd = finder.castView(view, R.id.tv_information_city_add, "field 'mInformationCityAdd'");
    view = finder.findRequiredView(source, R.id.tv_information_signature_add, "field 'mInformationSignatureAdd'");
    target.mInformationSignatureAdd = finder.castView(view, R.id.tv_information_signature_add, "field 'mInformationSignatureAdd'");
    view = finder.findRequiredView(source, R.id.tv_information_contact_add, "field 'mInformationContactAdd'");
    target.mInformationContactAdd = finder.castView(view, R.id.tv_information_contact_add, "field 'mInformationContactAdd'");
    // The remaining four views are bound for clicks only. They have no field, so the description
    // names just the method.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_camera, "method 'onIconClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_information_contact, "method 'onContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onContactClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "method 'onUserLevelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUserLevelClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null so the activity stops holding those views. The
   * click listeners stay attached to the views, and the target must not read these fields after
   * this call.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mIcon = null;
    target.mNicknameText = null;
    target.mUserGenderText = null;
    target.mBirthdayText = null;
    target.mGenderText = null;
    target.mCityText = null;
    target.mSignatureText = null;
    target.mUserInformationLevel = null;
    target.mInformationNicknameAdd = null;
    target.mInformationGenderAdd = null;
    target.mInformationBirthdayAdd = null;
    target.mInformationBabyGenderAdd = null;
    target.mInformationCityAdd = null;
    target.mInformationSignatureAdd = null;
    target.mInformationContactAdd = null;
  }
}
