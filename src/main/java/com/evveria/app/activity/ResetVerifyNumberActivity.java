/*
 * First step of changing a password: the account's username is shown as the phone number, a
 * verification code is requested for it, and the code the user types is checked by the server
 * before ResetPasswordActivity opens. The code button validates the number, issues a GET and
 * starts a 60-second countdown. The countdown is driven by delayed handler messages with what 1,
 * which keep the button disabled until the count reaches zero. The submit button, enabled only
 * when the code field has text, posts the code as JSON. Success broadcasts an event, opens the
 * next screen and finishes this one.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码、输入验证码
 */
public class ResetVerifyNumberActivity extends BaseActivity {
    protected static final String TAG = ResetVerifyNumberActivity.class.getSimpleName();

    @Bind(R.id.title_text) TextView mPasswordNumberText;
    @Bind(R.id.edit_password_number) TextView mPasswordNumber;
    @Bind(R.id.edit_password_code) EditText mPasswordCode;
    @Bind(R.id.btn_get_password_code) TextView mGetPasswordCode;
    @Bind(R.id.submit_button) TextView mSubmitButton;


    private AppRequester<Response> mMobileRequester;
    private AppRequester<Response> mCheckCodeRequester;

    //验证码回复对象
    private final RequestMobileCodeCallback mSmsCodeCallback = new RequestMobileCodeCallback() {
        @Override
        public void done(AVException e) {
            if (e == null) {
                ToastUtils.show(ResetVerifyNumberActivity.this, "验证码已经发送");
            }
        }
    };

    /**
     * Seconds left before another code may be requested; reset to 60 on each request and
     * decremented once per message.
     */
    private int mRestTime = 60; // 倒计时用

    /**
     * True while the code field is non-empty; the only input checkEdits looks at.
     */
    private boolean mCodeEditEnable;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Clearing pending ticks first keeps a single countdown chain even if another
                // start message arrives while one is queued.
                getHandler().removeMessages(1);
                mRestTime--;
                // Trace from a request: 60 becomes 59 and the button shows "59", a tick each
                // second counts down to "1", and the next tick reaches 0 and restores the enabled
                // "重新获取" button.
                if (mRestTime > 0) {
                    getHandler().sendEmptyMessageDelayed(1, 1000);
                    mGetPasswordCode.setEnabled(false);
                    mGetPasswordCode.setText(String.valueOf(mRestTime));
                    mGetPasswordCode.setBackgroundResource(R.drawable.code_button_press_style);
                    mGetPasswordCode.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mGetPasswordCode.setEnabled(true);
                    mGetPasswordCode.setText("重新获取");
                    mGetPasswordCode.setBackgroundResource(R.drawable.code_button_style);
                    mGetPasswordCode.setTextColor(getResources().getColor(R.color.user_pink));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建请求Requester
        initRequester();

        setContentView(R.layout.activity_password_edit_number);
        ButterKnife.bind(this);

        // The account's username is placed in the number field, which is what onCodeButtonClick
        // later validates as a mobile number.
        String userPassWord = YZApplication.getInstance().getCurrentUser().getAccount().getUsername();
        mPasswordNumber.setText(userPassWord);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onEditNumberBackClick(View view) {
        onBackPressed();
    }

    // 验证码发送
    @OnClick(R.id.btn_get_password_code)
    public void onCodeButtonClick(View view) {
        String number = mPasswordNumber.getText().toString();
        /** 验证手机号码的正确性*/
        if (ResetVerifyNumberActivity.this.isMobile(number)){
            // The number is substituted into the code URL; the countdown starts as soon as the
            // request is issued, not when it succeeds.
            String codeUrl = String.format(Constants.USERS_DYNAMICCODE_URL, number);
            mMobileRequester.get(codeUrl);
            // 开始计时
            mRestTime = 60;
            getHandler().sendEmptyMessage(1);
        }else {
            ToastUtils.show(ResetVerifyNumberActivity.this, "手机号码不正确");
        }
    }

    @OnClick(R.id.submit_button)
    public void onNextButtonClick(View view) {
        String verifyCode = mPasswordCode.getText().toString();

        JSONObject json = new JSONObject();

        try {
            // The typed code goes in a single dynamicCode field; no format check is made here,
            // only the non-empty state that enables the button.
            json.put("dynamicCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = String.format(Constants.PASSWORD_CHECK_CODE_URL);

        mCheckCodeRequester.post(url, json.toString());
    }

    /**
     * 修改密码、输入验证码
     */
    private void initView() {
        mSubmitButton.setText("下一步");
        mPasswordNumberText.setText("修改密码");
        mPasswordCode.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str = (s == null) ? "" : s.toString();
                mCodeEditEnable = !(TextUtils.isEmpty(str));
                checkEdits();
            }
        });

        // first check
        checkEdits();
    }

    /**
     * 创建请求获取验证码
     */
    private void initRequester() {
        mMobileRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response result) {
                super.onSuccess(result);

                ToastUtils.show(ResetVerifyNumberActivity.this, "验证码已经发送");
            }

            // Shows the message without calling the superclass handler, unlike the check-code
            // requester below.
            @Override
            public void onError(String message) {
                ToastUtils.show(ResetVerifyNumberActivity.this, message);
            }
        };

        // 检查验证码的正确性
        mCheckCodeRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response result) {
                super.onSuccess(result);

                ToastUtils.show(ResetVerifyNumberActivity.this, "验证成功");
                // The check_code_ok event is posted before ResetPasswordActivity starts and this
                // screen finishes.
                EventBus.getDefault().post(new ActionEvent("check_code_ok"));

                startActivity(IntentGenerator.generateIntent(ResetVerifyNumberActivity.this, ResetPasswordActivity.class));
                finish();
            }

            @Override
            public void onError(String message) {
                super.onError(message);

                ToastUtils.show(ResetVerifyNumberActivity.this, message);
            }
        };


    }

    /**
     * 判断是否是手机号
     */
    private boolean isMobile(String mobiles){
        // Accepts exactly eleven digits: a 1, then 3, 4, 5, 7 or 8, then nine more; matches()
        // requires the whole string to fit, so "15000000000" passes and "12000000000" fails.
        Pattern p = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 检查所有的文本框
     */
    private void checkEdits() {
        // The button starts disabled because the flag starts false; this also overrides the
        // clickable state set when the click listener was attached during binding.
        if (mCodeEditEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

}
