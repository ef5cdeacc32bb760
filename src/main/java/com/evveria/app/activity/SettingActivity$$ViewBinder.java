/*
 * Connects SettingActivity's fields and click handlers to views in its layout. bind finds each id
 * through the finder and casts it into a typed field; the sign-out container is the one exception
 * and is stored as a plain View. It also attaches debounced listeners that forward clicks to the
 * activity. The three server-choice views share one handler, onClickService, which tells them
 * apart by view id. unbind nulls the nine fields but does not detach any listener.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * while the activity's onCreate runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the cache-size field and its click handler, so the same view object
    // receives the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_setting_clean_cache, "field 'mCacheText' and method 'onCleanCacheClick'");
    target.mCacheText = finder.castView(view, R.id.tv_setting_clean_cache, "field 'mCacheText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCleanCacheClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_exit_sign_button, "field 'mSignOutButton'");
    // No cast here: the field is declared as View, so any view type with this id is accepted.
    target.mSignOutButton = view;
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'mSettingVersion'");
    target.mSettingVersion = finder.castView(view, R.id.tv_setting_version, "field 'mSettingVersion'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.service, "field 'mService'");
    target.mService = finder.castView(view, R.id.service, "field 'mService'");
    // The test, api and staging views each get their own listener instance. All of them call
    // onClickService with the clicked view, whose id selects the server type.
    view = finder.findRequiredView(source, R.id.test, "field 'mTest' and method 'onClickService'");
    target.mTest = finder.castView(view, R.id.test, "field 'mTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickService(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.api, "field 'mApi' and method 'onClickService'");
    target.mApi = finder.castView(view, R.id.api, "field 'mApi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickService(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.staging, "field 'mStaging' and method 'onClickService'");
    target.mStaging = finder.castView(view, R.id.staging, "field 'mStaging'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickService(p0);
      }
    });
    // The remaining ids are click targets only. The activity keeps no field for them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_setting_fork, "method 'onSettingCleanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingCleanClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_exit_login, "method 'onExitLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExitLoginClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onSettingBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_password, "method 'onPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_about_yuanzi, "method 'onAboutYuanZiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAboutYuanZiClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_user_agreement, "method 'onUserAgreementClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserAgreementClick(p0);
      }
    });
  }

  /**
   * Only bound fields are reset; mSettingPassword is found by the activity itself through
   * findViewById and is not touched here.
   */
  @Override public void unbind(T target) {
    target.mCacheText = null;
    target.mSignOutButton = null;
    target.mSettingVersion = null;
    target.mRightButton = null;
    target.mTitleText = null;
    target.mService = null;
    target.mTest = null;
    target.mApi = null;
    target.mStaging = null;
  }
}
