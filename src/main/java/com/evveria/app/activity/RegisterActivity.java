/*
 * Drives a phone-number sign-up screen. Tapping the code button asks the server through
 * mExistRequester whether the number is taken. If it is not, an SMS code is requested and a
 * 60-second countdown runs on the activity's handler through message 1. Tapping register checks
 * the number's format and a non-empty password, then has AVOSCloud verify the code; on success
 * mUser is filled in and posted to the register URL. The returned token is stored in the
 * application, an "oauth_register" event goes out on EventBus and the screen closes, while text
 * watchers keep both buttons' look and clickability in step with the filled fields.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Exist;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    protected static final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Seconds left before a new code may be requested; reset to 60 each time a code is sent and
     * lowered by handleMessage.
     */
    private int mRestTime = 60;

    /**
     * These three flags record whether the phone, code and password fields are non-empty; only the
     * text watchers set them and checkEdits reads them.
     */
    private boolean mPhoneEditEnable;

    private boolean mCodeEditEnable;

    private boolean mPasswordEditEnable;

    /**
     * Set in onRegisterButtonClick just before verification starts, and read back by
     * mVerifyCallback.
     */
    private String mVerifyPhone;

    private AppRequester<AccessToken> mAccessTokenRequester;

    private AppRequester<Exist> mExistRequester;

    @Bind(R.id.button_register)
    Button mButtonRegister;

    @Bind(R.id.et_register_number)
    EditText mNumberEdit;

    @Bind(R.id.et_register_pass_code)
    EditText mCodeEdit;

    @Bind(R.id.btn_register_get_pass_code)
    Button mCodeButton;

    @Bind(R.id.et_register_password)
    EditText mPasswordEdit;

    @Bind(R.id.login_user_image)
    SimpleDraweeView mRegisterUserImage;

    @Bind(R.id.title_layout)
    LinearLayout mTitleLayout;

    @Bind(R.id.right_button)
    ImageView mRightButton;

    /**
     * Continues registration once the code check ends; on error nothing is done here, so no
     * message is shown and the user may tap register again.
     */
    private final AVMobilePhoneVerifyCallback mVerifyCallback = new AVMobilePhoneVerifyCallback() {
        @Override
        public void done(AVException e) {
            if(null == e) {
                String phone = mVerifyPhone;
                String password = mPasswordEdit.getText().toString();

                // 重置我们的对象
                mUser.getAccount().setUsername(phone);
                mUser.setNickname(phone);
                mUser.getAccount().setPassword(password);

                // The phone is the one whose code was verified; the password is read again when
                // verification returns, so edits to it made while the check was running are sent.
                mAccessTokenRequester.post(Constants.OAUTH_REGISTER_URL, JSON.toJSONString(mUser));
            }
        }
    };

    private final RequestMobileCodeCallback mSmsCodeCallback = new RequestMobileCodeCallback() {
        @Override
        public void done(AVException e) {
            if(null == e) {
                ToastUtils.show(RegisterActivity.this, "验证码已经发送");
            } else {
                Log.e(TAG, "done", e);
            }
        }
    };

    /**
     * One User object is reused across attempts; each successful verification overwrites its
     * username, nickname and password before it is posted.
     */
    private final User mUser = new User();

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is a one-second tick. After a reset to 60, the first tick arrives at once and
        // shows 59; each later tick comes a second apart, and the tick that brings the count to 0
        // re-enables the button with the retry text. Removing pending ticks first keeps at most
        // one queued, so a second send of message 1 cannot double the speed.
        switch (msg.what) {
            case 1:
                getHandler().removeMessages(1);
                mRestTime--;
                if(mRestTime > 0) {
                    getHandler().sendEmptyMessageDelayed(1, 1000);
                    mCodeButton.setEnabled(false);
                    mCodeButton.setText(String.valueOf(mRestTime));
                } else {
                    mCodeButton.setEnabled(true);
                    mCodeButton.setText("重新获取");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views must be bound before initView, which uses the fields at once.
        ButterKnife.bind(this);
        initRequester();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置当前的activity
        YZApplication.getInstance().setCurrentActivity(this);
    }

    // 返回
    @OnClick(R.id.back_button)
    public void onRegisterBackClick(View view) {
        onBackPressed();
    }

    // 注册
    @OnClick(R.id.button_register)
    public void onRegisterButtonClick(View view) {
        // The code is not checked locally; the register button is clickable only when all three
        // fields are filled, and the server judges the code.
        String phone = mNumberEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        String code = mCodeEdit.getText().toString();

        // A malformed number or an empty password ends the attempt silently, with no toast.
        if (!isMobile(phone)) {
            return ;
        }

        if (TextUtils.isEmpty(password)) {
            return;
        }

        //验证短信验证码
        mVerifyPhone = phone;
        // Verification runs in the background and mVerifyCallback carries on from there.
        AVOSCloud.verifyCodeInBackground(code, phone, mVerifyCallback);
    }

    // 获取验证码
    @OnClick(R.id.btn_register_get_pass_code)
    public void onCodeButtonClick(View view) {
       String phone = mNumberEdit.getText().toString();
        // Only a well-formed number triggers the existence lookup; the SMS itself is requested
        // from mExistRequester's success handler.
        if(isMobile(phone)) {
            // 判断手机号码是否存在，如果存在的话，直接弹提示窗口
            mExistRequester.get(String.format(Constants.OAUTH_EXIST_URL, phone));
        } else {
            ToastUtils.show(RegisterActivity.this, "手机号码不正确");
        }
    }

    public void initView() {
        mTitleLayout.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        // 电话号码
        mNumberEdit.addTextChangedListener(new SimpleEditWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as empty; each watcher updates its own flag and then
                // re-applies checkEdits.
                String text = s == null ? "" : s.toString();
                mPhoneEditEnable = !TextUtils.isEmpty(text);
                checkEdits();
            }
        });
        // 验证码
        mCodeEdit.addTextChangedListener(new SimpleEditWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String text = s == null ? "" : s.toString();
                mCodeEditEnable = !TextUtils.isEmpty(text);
                checkEdits();
            }
        });
        // 密码
        mPasswordEdit.addTextChangedListener(new SimpleEditWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String text = s == null ? "" : s.toString();
                mPasswordEditEnable = !TextUtils.isEmpty(text);
                checkEdits();
            }
        });
        ImageUtils.setImageByRes(mRegisterUserImage, R.drawable.icon_user_avatar);
        // Runs once with every flag still false, so both buttons start grey and unclickable.
        checkEdits();
    }

    private void initRequester() {
        mAccessTokenRequester = new AppRequester<AccessToken>(this, AccessToken.class) {
            @Override
            public void onSuccess(AccessToken response) {
                super.onSuccess(response);
                // The token is stored before the event is posted and before the activity finishes.
                YZApplication.getInstance().putAccessToken(response);
                EventBus.getDefault().post(new ActionEvent("oauth_register"));
                finish();
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
        mExistRequester = new AppRequester<Exist>(this, Exist.class) {
            @Override
            public void onSuccess(Exist response) {
                super.onSuccess(response);
                if (response.isExists()) {
                    // 提示已经存在了
                   ToastUtils.show(RegisterActivity.this, "该用户已存在");
                } else {
                    // 获取短信验证码，然后显示一个消息
                    String phone = mNumberEdit.getText().toString();
                    AVOSCloud.requestSMSCodeInBackground(phone, mSmsCodeCallback);
                    // The countdown restarts at 60 and its first tick is sent at once, which
                    // disables the code button right away.
                    mRestTime = 60;
                    getHandler().sendEmptyMessage(1);
                }

            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }

    /**
     * Uses setClickable, while the countdown in handleMessage uses setEnabled, so the two controls
     * on the code button act independently: a running countdown keeps it disabled even when a
     * phone number is present.
     */
    private void checkEdits() {
        if(mPhoneEditEnable && mCodeEditEnable && mPasswordEditEnable) {
            mButtonRegister.setBackgroundResource(R.color.user_pink);
            mButtonRegister.setClickable(true);
        } else {
            mButtonRegister.setBackgroundResource(R.color.gray_white);
            mButtonRegister.setClickable(false);
        }
        if(mPhoneEditEnable) {
            mCodeButton.setBackgroundResource(R.drawable.code_button_style);
            mCodeButton.setTextColor(getResources().getColor(R.color.user_pink));
            mCodeButton.setClickable(true);
        } else {
            mCodeButton.setBackgroundResource(R.drawable.code_button_gray_style);
            mCodeButton.setTextColor(getResources().getColor(R.color.gray_white));
            mCodeButton.setClickable(false);
        }
    }

    private boolean isMobile(String mobiles) {
        // matches needs the whole string to fit: exactly 11 digits, a 1 then 3, 4, 5, 7 or 8. For
        // example "13812345678" passes, while "12812345678" and the ten-digit "1381234567" fail.
        Pattern p = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

}
