/*
 * Binds the daily-tasks screen's views and click handlers onto a DailyTasksActivity instance in
 * the Butter Knife style. bind resolves each required view id from the source, casts it to the
 * field's declared type and assigns it, and attaches debounced click listeners that forward to
 * onSign, onBackButton and onLogin. unbind later clears the view fields so the activity stops
 * referring to them. bind has to run after the layout is inflated, because every lookup is for a
 * required view.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The type parameter lets the same binder serve DailyTasksActivity and any subclass, since bind
 * and unbind only touch fields and methods declared on it.
 */
public class DailyTasksActivity$$ViewBinder<T extends com.evveria.app.activity.DailyTasksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from the source, so a missing layout view surfaces here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.already, "field 'mAlready'");
    target.mAlready = finder.castView(view, R.id.already, "field 'mAlready'");
    view = finder.findRequiredView(source, R.id.not_logged_in, "field 'mNotLoggedIn'");
    target.mNotLoggedIn = finder.castView(view, R.id.not_logged_in, "field 'mNotLoggedIn'");
    view = finder.findRequiredView(source, R.id.type_image, "field 'mTypeImage'");
    target.mTypeImage = finder.castView(view, R.id.type_image, "field 'mTypeImage'");
    view = finder.findRequiredView(source, R.id.sign_currency, "field 'mSignCurrency'");
    target.mSignCurrency = finder.castView(view, R.id.sign_currency, "field 'mSignCurrency'");
    // The sign button is both stored in a field and wired to onSign, so its description mentions
    // both and one lookup serves the two uses.
    view = finder.findRequiredView(source, R.id.sign_button, "field 'mSignButton' and method 'onSign'");
    target.mSignButton = finder.castView(view, R.id.sign_button, "field 'mSignButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not fire onSign, and with it two sign posts, twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onSign(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_exp, "field 'mSignExp'");
    target.mSignExp = finder.castView(view, R.id.sign_exp, "field 'mSignExp'");
    view = finder.findRequiredView(source, R.id.read_exp, "field 'mReadExp'");
    target.mReadExp = finder.castView(view, R.id.read_exp, "field 'mReadExp'");
    view = finder.findRequiredView(source, R.id.read_currency, "field 'mReadCurrency'");
    target.mReadCurrency = finder.castView(view, R.id.read_currency, "field 'mReadCurrency'");
    view = finder.findRequiredView(source, R.id.read_complete, "field 'mReadComplete'");
    target.mReadComplete = finder.castView(view, R.id.read_complete, "field 'mReadComplete'");
    view = finder.findRequiredView(source, R.id.share_exp, "field 'mShareExp'");
    target.mShareExp = finder.castView(view, R.id.share_exp, "field 'mShareExp'");
    view = finder.findRequiredView(source, R.id.share_currency, "field 'mShareCurrency'");
    target.mShareCurrency = finder.castView(view, R.id.share_currency, "field 'mShareCurrency'");
    view = finder.findRequiredView(source, R.id.share_complete, "field 'mShareComplete'");
    target.mShareComplete = finder.castView(view, R.id.share_complete, "field 'mShareComplete'");
    view = finder.findRequiredView(source, R.id.all_exp, "field 'mAllExp'");
    target.mAllExp = finder.castView(view, R.id.all_exp, "field 'mAllExp'");
    view = finder.findRequiredView(source, R.id.all_currency, "field 'mAllCurrency'");
    target.mAllCurrency = finder.castView(view, R.id.all_currency, "field 'mAllCurrency'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'mPrompt'");
    target.mPrompt = finder.castView(view, R.id.prompt, "field 'mPrompt'");
    // The back button is only looked up to attach a listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login, "method 'onLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // onLogin takes no arguments, so the clicked view passed in p0 is not forwarded.
          target.onLogin();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the click listeners stay attached to the views and still
    // hold the target.
    target.mTitleText = null;
    target.mAlready = null;
    target.mNotLoggedIn = null;
    target.mTypeImage = null;
    target.mSignCurrency = null;
    target.mSignButton = null;
    target.mSignExp = null;
    target.mReadExp = null;
    target.mReadCurrency = null;
    target.mReadComplete = null;
    target.mShareExp = null;
    target.mShareCurrency = null;
    target.mShareComplete = null;
    target.mAllExp = null;
    target.mAllCurrency = null;
    target.mPrompt = null;
  }
}
