/*
 * Runs a password reset for a phone number in two user-driven stages. Tapping the code button
 * checks the number's format and asks the server whether the number is registered. Only if it is
 * does the screen request an SMS code through AVOSCloud and start a 60-second countdown on the
 * button via the activity's handler. Tapping the reset button verifies the typed code with
 * AVOSCloud, then chains through mVerifyCallback, mUserIdRequester and mResetPasswordRequester to
 * look up the user id, send the new password, post a reset_password event and close the screen.
 * Text watchers keep both buttons' look in step with which fields are filled.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.evveria.app.R;
import com.evveria.app.api.model.Exist;
import com.evveria.app.api.model.Password;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.UserIdResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordActivity extends BaseActivity {
    protected static final String TAG = RegisterActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mPasswordRightButton;
    @Bind(R.id.title_text)
    TextView mPasswordTitleText;
    @Bind(R.id.et_register_number)
    EditText mPasswordNumber;
    @Bind(R.id.et_register_pass_code)
    EditText mPsaawordPassCode;
    @Bind(R.id.btn_register_get_pass_code) Button mPasswordGetPassCode;
    @Bind(R.id.et_login_forget_password) EditText mForgetPassword;
    @Bind(R.id.button_complete_reset_password) Button mResetPassword;
    
    private AppRequester<UserIdResponse> mUserIdRequester; 
    private AppRequester<Exist> mExistRequester;
    private AppRequester<Response> mResetPasswordRequester;
    
    /**
     * Each flag is true while its field is non-empty; the three text watchers set them and
     * checkEdits reads them together.
     */
    private boolean mPhoneEditEnable;
    private boolean mCodeEditEnable;
    private boolean mPasswordEditEnable;
    /**
     * Seconds left before the code button re-enables; reset to 60 each time a code is requested
     * and decremented once per handler tick.
     */
    private int mRestTime = 60;
    /**
     * Holds the number that was sent for verification so mVerifyCallback, which runs later, knows
     * which username to look up.
     */
    private String mVerifyPhone;
    private final RequestMobileCodeCallback mSmsCodeCallback = new RequestMobileCodeCallback() {
        @Override
        public void done(AVException e) {
            if (e == null) {
                // 发送请求验证码成功
                ToastUtils.show(PasswordActivity.this, "验证码已经发送");
            }
        }
    };
    
    private final AVMobilePhoneVerifyCallback mVerifyCallback = new AVMobilePhoneVerifyCallback() {
        @Override
        public void done(AVException e) {
            if (e == null) {
                // Runs only when the code was accepted; the lookup result arrives in
                // mUserIdRequester, which continues the reset.
                mUserIdRequester.get(String.format("https://api.service.example/users/username?username=%1$s", 
                        mVerifyPhone));
            }
        } 
    };
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Dropping any pending tick first keeps a single countdown chain alive even if a
                // second start message is sent while one is running.
                getHandler().removeMessages(1);
                mRestTime--;
                // Starting from 60, the first tick shows 59 and the last shows 1; the tick that
                // brings the count to 0 re-enables the button, about 59 seconds after the start.
                if (mRestTime > 0) {
                    getHandler().sendEmptyMessageDelayed(1, 1000);
                    // Disabling here still blocks taps while checkEdits, which only toggles
                    // clickable, restyles the button as the phone field changes.
                    mPasswordGetPassCode.setEnabled(false);
                    mPasswordGetPassCode.setText(String.valueOf(mRestTime));
                } else {
                    mPasswordGetPassCode.setEnabled(true);
                    mPasswordGetPassCode.setText("重新获取");
                }
                break;

            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_password);
        // Must follow setContentView so the binder can find the views; initView then relies on the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
    
    @OnClick(R.id.button_complete_reset_password)
    public void onPasswordCompleteResetClick(View v){
        String phone = mPasswordNumber.getText().toString();
        String code = mPsaawordPassCode.getText().toString();
        String password = mForgetPassword.getText().toString();
        // The code itself is not checked here; an empty or wrong code is left to AVOSCloud's
        // verification, whose outcome arrives in mVerifyCallback.
        if(isMobile(phone) && !TextUtils.isEmpty(password)) {
            mVerifyPhone = phone;
            AVOSCloud.verifyCodeInBackground(code, phone, mVerifyCallback);
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    @OnClick(R.id.btn_register_get_pass_code)
    public void onPasswordGetPassCodeClick(View v) {
        String mobile = mPasswordNumber.getText().toString();
        if (isMobile(mobile)) {
            // The SMS code is not requested yet; mExistRequester sends it only if the server
            // reports the number as registered.
            mExistRequester.get(String.format("https://api.service.example/oauth/ismobileexists?mobile=%1$s", mobile));
        } else {
            ToastUtils.show(this, "手机号码不正确");
        }
    }
    
    public void initView() {
        mPasswordTitleText.setText("重置密码");
        mPasswordRightButton.setVisibility(View.INVISIBLE);
        
        mPasswordNumber.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String editPhone = s == null ? "" : s.toString();
                mPhoneEditEnable = !TextUtils.isEmpty(editPhone);
                checkEdits();
            }
        });
        mPsaawordPassCode.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String editPhone = s == null ? "" : s.toString();
                mCodeEditEnable = !TextUtils.isEmpty(editPhone);
                checkEdits();
            }
        });
        mForgetPassword.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String editPhone = s == null ? "" : s.toString();
                mPasswordEditEnable = !TextUtils.isEmpty(editPhone);
                checkEdits();
            }
        });
    }
    private void initRequester() {
        mUserIdRequester = new AppRequester<UserIdResponse>(this, UserIdResponse.class){
            @Override
            public void onSuccess(UserIdResponse response) {
                super.onSuccess(response);
                // The new password is read from the field when the user id arrives, so an edit
                // made while the requests are pending is what gets sent.
                Password password = new Password(response.userId, mForgetPassword.getText().toString());
                mResetPasswordRequester.put("https://api.service.example/users/password", JSON.toJSONString(password));
            };
        };
        
        mResetPasswordRequester = new AppRequester<Response>(this, Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ActionEvent actionEvent = new ActionEvent("reset_password");
                EventBus.getDefault().post(actionEvent);
                finish();
            };
        };
        
        mExistRequester = new AppRequester<Exist>(this, Exist.class) {
            @Override
            public void onSuccess(Exist response) {
                super.onSuccess(response);
                if (!response.isExists()) {
                    ToastUtils.show(PasswordActivity.this, "该用户不存在");
                } else {
                    String mobile = mPasswordNumber.getText().toString();
                    // The number is read from the field again rather than passed from the click,
                    // so it reflects any edit made while the existence check was pending.
                    AVOSCloud.requestSMSCodeInBackground(mobile, mSmsCodeCallback);
                    mRestTime= 60;
                    getHandler().sendEmptyMessage(1);
                }
            }
        };
    }
    private boolean isMobile(String mobiles) {
        // matches requires the whole string to fit: 11 digits, a leading 1, then 3, 4, 5, 7 or 8.
        // For example 13000000000 passes, 12000000000 fails on the second digit and the 10-digit
        // 1300000000 fails on length; an empty string fails too.
        Pattern p = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    
    private void checkEdits() {
        // The reset button turns pink and clickable only when phone, code and password are all
        // non-empty; any empty field greys it out.
        if (mPhoneEditEnable && mCodeEditEnable && mPasswordEditEnable) {
            mResetPassword.setBackgroundResource(R.color.user_pink);
            mResetPassword.setClickable(true);
        } else {
            mResetPassword.setBackgroundResource(R.color.gray_white);
            mResetPassword.setClickable(false);
        }
        // The code button depends on the phone field alone, since requesting an SMS needs neither
        // the code nor the password.
        if (mPhoneEditEnable) {
            mPasswordGetPassCode.setBackgroundResource(R.drawable.code_button_style);
            mPasswordGetPassCode.setTextColor(getResources().getColor(R.color.user_pink));
            mPasswordGetPassCode.setClickable(true);
        } else {
            mPasswordGetPassCode.setBackgroundResource(R.drawable.code_button_gray_style);
            mPasswordGetPassCode.setTextColor(getResources().getColor(R.color.gray_white));
            mPasswordGetPassCode.setClickable(false);
        }
    }
    
}
