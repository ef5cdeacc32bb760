/*
 * Lets a logged-in user set a new password. The submit button is enabled only while both password
 * fields have text, which two flags track as text watchers update them and call checkEdits. On
 * submit, the two entries are validated and, if they pass, sent as JSON in a PUT. On success the
 * user is logged out, a "password_logout" event is broadcast, and the login screen replaces this
 * one.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.model.Password;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class EditPasswordActivity extends BaseActivity {
    private static final String TAG = EditPasswordActivity.class.getSimpleName();
    @Bind(R.id.right_button)
    ImageView mEditPasswordButton;
    @Bind(R.id.title_text)
    TextView mEditPasswordText;
    /**
     * Whether each field holds any text; both start false, so the button starts disabled.
     */
    private boolean mPasswordEditEnable;
    private boolean mPasswordMoreEditEnable;
    @Bind(R.id.et_password)
    EditText mPassword;
    @Bind(R.id.et_password_more)
    EditText mPasswordMore;
    @Bind(R.id.btn_change_password)
    TextView mChangePassword;
    private AppRequester<Response> mResetPasswordRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester is created before the layout; it touches no views until a response
        // arrives.
        initRequester();
        setContentView(R.layout.activity_edit_password);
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

    @OnClick(R.id.btn_change_password)
    public void onPasswordSubmitClick(View view) {
        String passwordFirst = mPassword.getText().toString();
        String passwordLast = mPasswordMore.getText().toString();
        User user = YZApplication.getInstance().getCurrentUser();
        // Checks run in order: both entries need at least 6 characters, the new one must differ
        // from the account's stored password, and the two must match. For "abc123" typed twice
        // with a different stored password, a Password with the user's id and "abc123" is PUT as
        // JSON.
        if (isPassword(passwordFirst) && isPassword(passwordLast)) {
            // Only the second entry is compared with the stored password; the first is tied to it
            // by the equality check that follows.
            if (!passwordLast.equals(user.getAccount().getPassword())) {
                if (passwordFirst.equals(passwordLast)) {
                    Password password = new Password(user.getUserId(), passwordLast);
                    mResetPasswordRequester.put(String.format("https://api.app.example/users/password"),
                            JSON.toJSONString(password));
                } else {
                    ToastUtils.show(this, "输入密码不一致");
                }
            } else {
                ToastUtils.show(this, "修改密码不可与原密码相同");
            }
        } else {
            ToastUtils.show(this, "密码需大于六位");
        }
    }

    private void initView() {

        mEditPasswordButton.setVisibility(View.INVISIBLE);
        mEditPasswordText.setText("修改密码");
        mPassword.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as empty.
                String string = s == null ? "" : s.toString();
                mPasswordEditEnable = !TextUtils.isEmpty(string);
                checkEdits();
            }
        });

        mPasswordMore.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String string = s == null ? "" : s.toString();
                mPasswordMoreEditEnable = !TextUtils.isEmpty(string);
                checkEdits();
            }
        });

        // This first call disables the button, overriding the clickable state left by the listener
        // attached in ButterKnife.bind, which is why initView runs after bind.
        checkEdits();
    }

    private void checkEdits() {
        if (mPasswordEditEnable && mPasswordMoreEditEnable) {
            mChangePassword.setBackgroundResource(R.drawable.button_bg);
            mChangePassword.setClickable(true);
        } else {
            mChangePassword.setBackgroundResource(R.drawable.button_bg_unable);
            mChangePassword.setClickable(false);
        }
    }

    private boolean isPassword(String string) {
        // Accepts 6 or more characters: "12345" fails, "123456" passes.
        if (!TextUtils.isEmpty(string) && string.length() > 5) {
            return true;
        } else {
            return false;
        }
    }

    private void initRequester() {
        mResetPasswordRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(EditPasswordActivity.this, "修改密码成功");
                // The session ends after a successful change, so the user must log in again with
                // the new password.
                YZApplication.getInstance().logout();
                EventBus.getDefault().post(new ActionEvent("password_logout"));
                startActivity(IntentGenerator.generateIntent(EditPasswordActivity.this, LoginActivity.class));
                finish();
            }
        };
    }

}
