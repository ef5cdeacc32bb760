/*
 * Connects LoginActivity's annotated fields and click handlers to the views of its content layout,
 * and later releases them. bind looks up each id through the Finder as a required view, casts it
 * to the field's declared type and stores it on the target. For ids that also carry a handler, it
 * attaches a listener that passes the clicked view to the matching activity method. unbind only
 * clears the fields, so it is meant to follow bind on the same target.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the member in the error raised when the id is absent
        // from source or the view cannot be cast. A missing et_login_number therefore stops
        // binding here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.et_login_number, "field 'mNumberEdit'");
        target.mNumberEdit = finder.castView(view, R.id.et_login_number, "field 'mNumberEdit'");
        view = finder.findRequiredView(source, R.id.input_edit, "field 'mPasswordEdit'");
        target.mPasswordEdit = finder.castView(view, R.id.input_edit, "field 'mPasswordEdit'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both members.
        view = finder.findRequiredView(source, R.id.submit_button, "field 'mLoginButton' and method 'onLoginButtonClick'");
        target.mLoginButton = finder.castView(view, R.id.submit_button, "field 'mLoginButton'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap runs onLoginButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.btn_register_get_pass_code, "field 'mCodeButton' and method 'onCodeButtonClick'");
        target.mCodeButton = finder.castView(view, R.id.btn_register_get_pass_code, "field 'mCodeButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
        target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
        view = finder.findRequiredView(source, R.id.iv_other_qq_login, "field 'mQQButton' and method 'onQQButtonClick'");
        target.mQQButton = finder.castView(view, R.id.iv_other_qq_login, "field 'mQQButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQQButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_other_wechat_login, "field 'mWXButton' and method 'onWechatButtonClick'");
        target.mWXButton = finder.castView(view, R.id.iv_other_wechat_login, "field 'mWXButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_other_blog_login, "field 'mOtherBlogLogin' and method 'onBlogButton'");
        target.mOtherBlogLogin = finder.castView(view, R.id.iv_other_blog_login, "field 'mOtherBlogLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlogButton(p0);
            }
        });
        // root_layout and login_other are stored as plain View fields, so no cast step is needed.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = view;
        view = finder.findRequiredView(source, R.id.login_other, "field 'mPaddingLayout'");
        target.mPaddingLayout = view;
        // back_button gets only a click handler and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set; the click listeners stay attached to their views and still
     * hold the target.
     */
    @Override
    public void unbind(T target) {
        target.mNumberEdit = null;
        target.mPasswordEdit = null;
        target.mLoginButton = null;
        target.mTitleText = null;
        target.mCodeButton = null;
        target.mRightButton = null;
        target.mQQButton = null;
        target.mWXButton = null;
        target.mOtherBlogLogin = null;
        target.mRootLayout = null;
        target.mPaddingLayout = null;
    }
}
