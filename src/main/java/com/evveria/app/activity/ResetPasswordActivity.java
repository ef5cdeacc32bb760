/*
 * Second step of changing a password: the user types the new password twice, and once the checks
 * pass it is sent to the server, after which the session is logged out and the login screen
 * opened. Two text watchers keep one flag per field and call checkEdits, which enables the submit
 * button only when both fields hold text. The submit handler checks length, difference from the
 * stored password and equality, in that order. It then issues a PUT through the requester built in
 * onCreate, whose success callback does the logout and navigation.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Password;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 修改密码
 */
public class ResetPasswordActivity extends BaseActivity {
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();

    @Bind(R.id.title_text) TextView         mEditPasswordText;
    @Bind(R.id.et_password) EditText        mPassword;
    @Bind(R.id.et_password_more) EditText   mPasswordMore;
    @Bind(R.id.submit_button) TextView      mSubmitButton;

    /**
     * True while the first password field is non-empty; read by checkEdits together with the
     * second flag.
     */
    private boolean mPasswordEditEnable;
    private boolean mPasswordMoreEditEnable;

    private AppRequester<Response> mResetPasswordRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化请求
        initRequester();

        setContentView(R.layout.activity_edit_password);
        // Binding must come before initView, which reads the bound views; initRequester runs first
        // because it only needs the activity itself.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onPasswordBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    public void onPasswordSubmitClick(View view) {
        String password = mPassword.getText().toString();
        String passwordMore = mPasswordMore.getText().toString();

        // 判断用户传递进来的参数是否合法
        User user = YZApplication.getInstance().getCurrentUser();

        // Checks run in order and only the first failing one shows a message; for example "abcdef"
        // and "abcdeg" pass length and differ from the stored password, then fail the equality
        // check.
        if (!isPassword(password) || !isPassword(passwordMore)) {
            ToastUtils.show(this, "密码需大于六位");
        }
        // 新密码不可与原密码相同
        else if (passwordMore.equals(user.getAccount().getPassword())) {
            ToastUtils.show(this, "修改密码不可与原密码相同");
        }
        // 判断输入两次的密码是否一致
        else if (password.equals(passwordMore)) {
            Password pass = new Password(user.getUserId(),passwordMore);
            String url = String.format(Constants.USER_PASSWORD_URL);


            // The Password object is serialised to JSON as the PUT body; the result arrives in the
            // requester's onSuccess.
            mResetPasswordRequester.put(url, JSON.toJSONString(pass));
        }
        else {
            ToastUtils.show(this, "输入密码不一致");
        }
    }

    /**
     * 修改密码
     */
    private void initView() {
        mSubmitButton.setText("确认修改");
        mEditPasswordText.setText("修改密码");

        mPassword.addTextChangedListener(new SimpleEditWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String str = (s == null) ? "" : s.toString();
                mPasswordEditEnable = !(TextUtils.isEmpty(str));
                checkEdits();
            }
        });

        mPasswordMore.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str = (s == null) ? "" : s.toString();
                mPasswordMoreEditEnable = !(TextUtils.isEmpty(str));
                checkEdits();
            }
        });

        // first check
        checkEdits();
    }

    /**
     * 检查所有的文本框
     */
    private void checkEdits() {
        // Both flags start false, so the button starts disabled; this also overrides the clickable
        // state that attaching the click listener set during binding.
        if (mPasswordEditEnable && mPasswordMoreEditEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    private boolean isPassword(String mPassword) {
        // Requires more than five characters: "abcde" fails, "abcdef" passes.
        return !TextUtils.isEmpty(mPassword) && mPassword.length() > 5;
    }


    /**
     * 初始化请求
     */
    private void initRequester() {
        mResetPasswordRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response result) {
                super.onSuccess(result);

                ToastUtils.show(ResetPasswordActivity.this, "修改密码成功");
                // 成功之后退出登录，清空用户信息并跳到登录页面
                YZApplication.getInstance().logout();
                // Logout runs before the event is posted and LoginActivity started; finish ends
                // this screen so back does not return to it.
                EventBus.getDefault().post(new ActionEvent("logout_password"));
                startActivity(IntentGenerator.generateIntent(ResetPasswordActivity.this, LoginActivity.class));
                finish();
            }
        };
    }

}
