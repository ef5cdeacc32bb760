/*
 * Runs the login screen: a phone number with a password or a dynamic code requested for that
 * number, or sign-in through a third-party platform chosen via AuthPlatFrom. Both paths end in a
 * post to Constants.OAUTH_REGISTER_URL through mRegisterRequester, whose success stores the access
 * token, posts an ActionEvent "me" and finishes the activity. The code button starts a countdown
 * driven by message 1 on the base handler. Layout changes larger than a fifth of the display
 * height post messages 2 and 3, which animate the root layout and hide or show mPaddingLayout.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.AuthToken;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.platform.login.AuthListener;
import com.evveria.app.platform.login.LoginService;
import com.evveria.app.platform.login.LoginServiceFactory;
import com.evveria.app.platform.util.AuthPlatFrom;
import com.evveria.app.utils.PlatformInstalled;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnLayoutChangeListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Reused by every phone login, which overwrites its account fields before serializing the
     * whole object as the request body.
     */
    private final User mUser = new User();
    /**
     * Reused the same way by third-party logins, filled in by handleActivity.
     */
    private final AuthToken mAuthToken = new AuthToken();
    @Bind(R.id.et_login_number)
    EditText mNumberEdit;
    @Bind(R.id.input_edit)
    EditText mPasswordEdit;
    @Bind(R.id.submit_button)
    TextView mLoginButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.btn_register_get_pass_code)
    TextView mCodeButton;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.iv_other_qq_login)
    TextView mQQButton;
    @Bind(R.id.iv_other_wechat_login)
    TextView mWXButton;
    @Bind(R.id.iv_other_blog_login)
    TextView mOtherBlogLogin;
    @Bind(R.id.root_layout)
    View mRootLayout;
    @Bind(R.id.login_other)
    View mPaddingLayout;
    private LoginService mService;
    private LoginService mLogoutAuth;
    private LoginService mCheckAuth;
    private AuthPlatFrom mParam;
    /**
     * Stays 1 within this class, which routes every activity result through mService.
     */
    private int auth_type = 1;
    /**
     * True while the number field holds any text; it and mPasswordEditEnable feed checkEdits.
     */
    private boolean mPhoneEditEnable;
    private boolean mPasswordEditEnable;
    /**
     * Seconds left before the code button is re-enabled; the first tick after a request lowers it
     * from 60 to 59.
     */
    private int mRestTime = 60;
    /**
     * Set by the first code request and never cleared, so later failed logins show the
     * dynamic-code error text instead of the generic one.
     */
    private boolean mIsCode = false;
    private AppRequester<Response> mMobileRequester;
    /**
     * Shared by phone and third-party logins, which both post to the same register URL.
     */
    private AppRequester<AccessToken> mRegisterRequester;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Removing pending ticks first keeps only one chain alive if a new tick is posted
            // while a delayed one is queued. Starting from 60, the button shows 59, 58 … 1 one
            // second apart. When the decrement reaches 0, or -1 after an error set it to 0, no
            // further tick is scheduled and the button is restored.
            case 1:
                getHandler().removeMessages(1);
                mRestTime--;
                if (mRestTime > 0) {
                    getHandler().sendEmptyMessageDelayed(1, 1000L);
                    mCodeButton.setEnabled(false);
                    mCodeButton.setText(String.valueOf(mRestTime));
                    mCodeButton.setBackgroundResource(R.drawable.code_button_press_style);
                    mCodeButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mCodeButton.setEnabled(true);
                    mCodeButton.setText("重新获取");
                    mCodeButton.setBackgroundResource(R.drawable.code_button_style);
                    mCodeButton.setTextColor(getResources().getColor(R.color.user_pink));
                }
                break;
            // mPaddingLayout is hidden only when the close animation ends, so the area stays in
            // place while the root layout moves.
            case 2:
                final Animation closeAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top_close);
                closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mPaddingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mRootLayout.startAnimation(closeAnimation);
                break;
            // mPaddingLayout becomes visible at animation start, so it is already shown while the
            // root layout slides back.
            case 3:
                Animation openAnimation = AnimationUtils.loadAnimation(this, R.anim.top_to_botton_open);
                openAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mPaddingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mRootLayout.startAnimation(openAnimation);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because required lookups fail on views not yet
        // inflated. initView must follow binding because it dereferences the bound fields.
        // initRequester touches no views, so it can run first.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the platform's result to the service created in auth: QQ through setQQCallBack and
        // SINA_WEIBO through its SSO handler. No branch handles WEIXIN.
        if (auth_type == 1) {
            if (mParam == AuthPlatFrom.QQ) {
                mService.setQQCallBack(requestCode, resultCode, data);
            } else if (mParam == AuthPlatFrom.SINA_WEIBO) {
                mService.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        } else {
            if (mParam == AuthPlatFrom.SINA_WEIBO) {
                mLogoutAuth.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // The social buttons are disabled while an authorization is under way. Re-enabling them
        // here restores them when the user comes back, including after onAuthCancel, which does
        // not re-enable them itself.
        mQQButton.setClickable(true);
        mWXButton.setClickable(true);
        mOtherBlogLogin.setClickable(true);
    }

    @OnClick(R.id.submit_button)
    public void onLoginButtonClick(View view) {
        String userName = mNumberEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        Map<String, Object> kv = new HashMap<>();
        kv.put("Android-立即登录", 1);
        TCAgentUtil.onEvent(this, "Android-立即登录", "", kv);
        // The number is checked first, so an invalid number always gives the phone error. A valid
        // number with a password under 6 characters gives the dynamic-code or the credentials
        // error, depending on mIsCode.
        if (isMobile(userName)) {
            if (isPassword(password)) {
                mUser.getAccount().setUsername(userName);
                mUser.setNickname(userName);
                // The same text is sent as both dynamic code and password, so one field serves
                // either login mode.
                mUser.getAccount().setDynamicCode(password);
                mUser.getAccount().setPassword(password);
                mRegisterRequester.post(Constants.OAUTH_REGISTER_URL, JSON.toJSONString(mUser));
            } else {
                if (mIsCode) {
                    ToastUtils.show(this, "动态密码错误");
                } else {
                    ToastUtils.show(this, "账号或密码错误");
                }
            }
        } else {
            ToastUtils.show(this, "手机号码不正确");
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void auth(@Nullable String app_id,
                      @Nullable String app_key,
                      @Nullable String app_scrept,
                      @Nullable String redirect_url) {
        // mParam must be set before this call because it picks the service. The service is kept in
        // mService so onActivityResult can pass it the platform's result.
        mService = LoginServiceFactory.getLoginService(mParam);
        mService.setApp_id(app_id);
        mService.setApp_key(app_key);
        mService.setApp_secret(app_scrept);
        mService.setmActivity(this);
        mService.setRedirect_url(redirect_url);
        mService.auth(new AuthListener() {
            @Override
            public void onAuthError(Map<String, Object> result_error_map, AuthPlatFrom authPlatFrom) {

            }

            @Override
            public void onAuthSuccess(Map<String, Object> result_map, AuthPlatFrom authPlatFrom) {
                // WEIXIN supplies its openid as the third-party id and other platforms supply
                // accessToken in that position; a missing key casts to null and becomes a null
                // field in the request body.
                if (mParam == AuthPlatFrom.WEIXIN) {
                    handleActivity((String) result_map.get("uid"), getPlatform(mParam), (String) result_map.get("userName"), (String) result_map.get("userGender"), (String) result_map.get("userCover"), (String) result_map.get("openid"));
                } else {
                    handleActivity((String) result_map.get("uid"), getPlatform(mParam), (String) result_map.get("userName"), (String) result_map.get("userGender"), (String) result_map.get("userCover"), (String) result_map.get("accessToken"));
                }
            }

            @Override
            public void onAuthCancel() {
                ToastUtils.show(LoginActivity.this, "取消登录");
            }

            @Override
            public void onAuthStart() {

            }

        });
    }

    @OnClick(R.id.iv_other_qq_login)
    public void onQQButtonClick(View view) {
        Map<String, Object> kv = new HashMap<>();
        kv.put("Android-QQ登录", 1);
        TCAgentUtil.onEvent(this, "Android-QQ登录", "", kv);
        // auth reads mParam, so it is assigned first. The three social buttons are then disabled
        // until onResume or a failed register request re-enables them. The WeChat and blog
        // handlers follow the same sequence.
        mParam = AuthPlatFrom.QQ;
        auth("YOUR_QQ_APP_ID", "", "YOUR_QQ_APP_SECRET", "");
        mQQButton.setClickable(false);
        mWXButton.setClickable(false);
        mOtherBlogLogin.setClickable(false);
    }

    @OnClick(R.id.iv_other_wechat_login)
    public void onWechatButtonClick(View view) {
        Map<String, Object> kv = new HashMap<>();
        kv.put("Android-微信登录", 1);
        TCAgentUtil.onEvent(this, "Android-微信登录", "", kv);
        mParam = AuthPlatFrom.WEIXIN;
        auth("YOUR_WECHAT_APP_ID", "", "YOUR_WECHAT_APP_SECRET", "");
        mQQButton.setClickable(false);
        mWXButton.setClickable(false);
        mOtherBlogLogin.setClickable(false);
    }

    @OnClick(R.id.iv_other_blog_login)
    public void onBlogButton(View view) {
        Map<String, Object> kv = new HashMap<>();
        kv.put("Android-微博登录", 1);
        TCAgentUtil.onEvent(this, "Android-微博登录", "", kv);
        mParam = AuthPlatFrom.SINA_WEIBO;
        auth("", "YOUR_SINA_APP_KEY", "", "http://sns.whalecloud.com/sina2/callback");
        mQQButton.setClickable(false);
        mWXButton.setClickable(false);
        mOtherBlogLogin.setClickable(false);
    }

    @OnClick(R.id.btn_register_get_pass_code)
    public void onCodeButtonClick(View view) {
        String phone = mNumberEdit.getText().toString();
        // Set even when the number is rejected, which still changes the error text of later
        // logins.
        mIsCode = true;
        if (isMobile(phone)) {
            mMobileRequester.get(String.format(Constants.USERS_DYNAMICCODE_URL, phone));
            // Resetting to 60 and sending message 1 at once shows 59 immediately. A failed code
            // request sets mRestTime to 0, so the next tick restores the button.
            mRestTime = 60;
            getHandler().sendEmptyMessage(1);
        } else {
            ToastUtils.show(this, "手机号码不正确");
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            // Mirrors mRegisterRequester's success path: it re-posts "me" and closes this screen.
            if ("oauth_register".equals(((ActionEvent) event).getAction())) {
                ActionEvent meEvent = new ActionEvent("me");
                EventBus.getDefault().post(meEvent);
                finish();
            }
        }
    }

    private void initView() {
        // Layout changes of the root view drive onLayoutChange, which collapses and expands
        // mPaddingLayout.
        mRootLayout.addOnLayoutChangeListener(this);
        // The QQ and WeChat buttons are made invisible, but keep their space, when the client is
        // not available; the blog button is always shown.
        mQQButton.setVisibility(PlatformInstalled.isQQClientAvailable(this) ? View.VISIBLE : View.INVISIBLE);
        mWXButton.setVisibility(PlatformInstalled.isWechatAvailable(this) ? View.VISIBLE : View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);
        mQQButton.setClickable(true);
        mWXButton.setClickable(true);
        mOtherBlogLogin.setClickable(true);
        mTitleText.setText("登录");
        mNumberEdit.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s == null ? "" : s.toString();
                // Only emptiness is tracked here; the format is checked when the login button is
                // clicked.
                mPhoneEditEnable = !TextUtils.isEmpty(text);
                checkEdits();
            }
        });
        mPasswordEdit.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s == null ? "" : s.toString();
                mPasswordEditEnable = !TextUtils.isEmpty(text);
                checkEdits();
            }
        });
        // Run once up front so the login button starts disabled while both fields are empty.
        checkEdits();
    }

    private void initRequester() {
        mMobileRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(LoginActivity.this, "动态密码已经发送");
            }

            @Override
            public void onError() {
                super.onError();
                // A network failure cuts the countdown short: the next tick decrements 0 to -1 and
                // re-enables the code button.
                mRestTime = 0;
                getHandler().sendEmptyMessage(1);
            }

            @Override
            public void onError(String message) {
                super.onError();
                Log.i("TAGGG", String.valueOf(message));
                // The server's message is shown only after a code has been requested; otherwise a
                // generic credentials message is shown.
                if (mIsCode) {
                    ToastUtils.show(LoginActivity.this, TextUtils.isEmpty(message) ? "null" : message);
                } else {
                    ToastUtils.show(LoginActivity.this, "账号或密码错误");
                }
            }
        };

        mRegisterRequester = new AppRequester<AccessToken>(this, AccessToken.class) {
            @Override
            public void onSuccess(AccessToken response) {
                super.onSuccess(response);
                YZApplication.getInstance().putAccessToken(response);
                EventBus.getDefault().post(new ActionEvent("me"));
                // Both phone and third-party logins land here. A new user is also sent on to
                // BabyInformationActivity, and this screen finishes on every success.
                if (response.isNewUser()) {
                    ToastUtils.show(LoginActivity.this, "注册成功");
                    startActivity(IntentGenerator.generateIntent(LoginActivity.this, BabyInformationActivity.class));
                }
                ToastUtils.show(LoginActivity.this, "登录成功");
                finish();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                ToastUtils.show(LoginActivity.this, TextUtils.isEmpty(message) ? "null" : message);
            }

            @Override
            public void onError() {
                super.onError();
                // Only the no-argument error path re-enables the social buttons that were disabled
                // when a platform login started.
                mQQButton.setClickable(true);
                mWXButton.setClickable(true);
                mOtherBlogLogin.setClickable(true);
            }
        };
    }

    private void checkEdits() {
        // Clickable only when both fields hold at least one character.
        if (mPhoneEditEnable && mPasswordEditEnable) {
            mLoginButton.setBackgroundResource(R.drawable.button_bg);
            mLoginButton.setClickable(true);
        } else {
            mLoginButton.setBackgroundResource(R.drawable.button_bg_unable);
            mLoginButton.setClickable(false);
        }
    }

    private boolean isMobile(String mobiles) {
        // matches() needs the whole string to fit: exactly 11 digits, starting with 1, with 3, 4,
        // 5, 7 or 8 second. "13812345678" passes; "12812345678" and "+8613812345678" fail.
        Pattern pattern = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    private boolean isPassword(String password) {
        // Needs at least 6 characters: "12345" fails and "123456" passes.
        return !TextUtils.isEmpty(password) && password.length() > 5;
    }

    private void handleActivity(String userId, String platform, String username, String gender, String avatar, String openId) {
        // The platform uid fills both username and password. openId carries whichever value auth
        // passed last, either openid or accessToken.
        mAuthToken.account.password = userId;
        mAuthToken.account.username = userId;
        mAuthToken.account.platform = platform;
        mAuthToken.account.ThirdPartyId = openId;
        mAuthToken.nickname = username;
        mAuthToken.gender = gender;
        mAuthToken.avatar = avatar;
        mRegisterRequester.post(Constants.OAUTH_REGISTER_URL, JSON.toJSONString(mAuthToken));
    }

    private String getPlatform(AuthPlatFrom authPlatFrom) {
        // Any platform other than QQ, WEIXIN or SINA_WEIBO maps to an empty string.
        return (authPlatFrom == AuthPlatFrom.QQ) ? "qq" : (authPlatFrom == AuthPlatFrom.WEIXIN ? "weixin" : (authPlatFrom == AuthPlatFrom.SINA_WEIBO ? "weibo" : ""));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();// 屏幕高
        // The threshold is a fifth of the display height in pixels; on a 1920-pixel display
        // keyHeight is 384.
        int keyHeight = screenHeight / 5;//软键盘高
        // Zero bottoms are ignored, as on a first layout. A bottom that drops by more than
        // keyHeight posts message 2 after 200 ms and one that rises by more posts message 3;
        // smaller changes do nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            getHandler().sendEmptyMessageDelayed(2, 200L);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            getHandler().sendEmptyMessageDelayed(3, 200L);
        }
    }
}
