/*
 * Settings screen that shows the app version and the image-cache size, and shows or hides account
 * controls by login state. It also offers cache clearing, logout, password change, info pages and,
 * in non-release builds, a server switch. Cache clearing and logout each open a tip dialog, and
 * its OK callback does the work. The chosen server lives in the static Constants.serverType.
 * setButton repaints the three choices, reapplies the host and posts a rest event. A
 * logout_password event on the bus closes the screen.
 */
package com.evveria.app.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.Constants;
import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DataCleanManager;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class SettingActivity extends BaseActivity{
	private static final String TAG = SettingActivity.class.getSimpleName();

    @Bind(R.id.tv_setting_clean_cache)
    TextView mCacheText;
    @Bind(R.id.setting_exit_sign_button)
    View mSignOutButton;
    @Bind(R.id.tv_setting_version)
    TextView mSettingVersion;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.service)
    LinearLayout mService;
    /**
     * Not bound by annotation; initView fills it through findViewById, so it is null until
     * initView runs.
     */
    LinearLayout mSettingPassword;
    @Bind(R.id.test)
    TextView mTest;
    @Bind(R.id.api)
    TextView mApi;
    @Bind(R.id.staging)
    TextView mStaging;
    Constants mContasts = new Constants();

    /**缓存路径*/
    private final File mCachePath = new File(Constants.IMAGE_CACHE_ROOT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
		initView();
	}

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(SettingActivity.this);
    }

    private void initView() {
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("设置");
        mSettingPassword = (LinearLayout) findViewById(R.id.setting_password);
		// 获取版本号
		try {
	        PackageInfo mPackageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The label is a fixed prefix plus versionName. If the package lookup fails, the text
			// keeps its layout value and only a stack trace is printed.
			mSettingVersion.setText("Version    " + mPackageInfo.versionName);
	        Log.i("versionCode",String.valueOf(mPackageInfo.versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        // 判断登陆状态，隐藏登出键
        String size = DataCleanManager.getCacheSize(mCachePath);
        mCacheText.setText(size);
        // A null access token means logged out, so the sign-out and password rows are both hidden.
        // When logged in, the password row shows only if the current user's account platform
        // equals mobile; any other platform hides it.
        if(YZApplication.getInstance().getAccessToken()==null){
            mSignOutButton.setVisibility(View.GONE);
            mSettingPassword.setVisibility(View.GONE);
        }else if(YZApplication.getInstance().getAccessToken()!=null){
            mSignOutButton.setVisibility(View.VISIBLE);
            if("mobile".equals(YZApplication.getInstance().getCurrentUser().getAccount().getPlatform())){
                mSettingPassword.setVisibility(View.VISIBLE);
            }else{
                mSettingPassword.setVisibility(View.GONE);
            }
        }

        // The server chooser is visible only when YZApplication.isRelease is false. setButton runs
        // either way, so the host is reapplied from serverType each time the screen is created.
        mService.setVisibility(!YZApplication.isRelease ? View.VISIBLE:View.GONE);
        setButton();
    }

    /**
     * 清理缓存
     * @param view
     */
    @OnClick(R.id.tv_setting_clean_cache)
    public void onCleanCacheClick(View view){
        //弹出dialog
        final TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定清除缓存吗?");
        dialog.show(getSupportFragmentManager(), "clear_cache");
        dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
            @Override
            public void onOkButtonClick(View v) {
                //清除缓存
                DataCleanManager.clearCache(mCachePath);
                ToastUtils.show(SettingActivity.this, "清除缓存成功");
                // After clearing, the label is set to a fixed zero text rather than measured again
                // from the directory.
                mCacheText.setText("0.0MB");
            }
        });
    }
    /**
     * 退出登陆的操作
     * @param view
     */
    @OnClick(R.id.btn_setting_exit_login)
    public void onExitLoginClick(View view){
        final TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "是否退出登录?");
        dialog.show(getSupportFragmentManager(), "logout_success");
        dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
            @Override
            public void onOkButtonClick(View v) {
                // Logout runs before the event is posted, so subscribers to logout_success see the
                // logged-out state; finish then closes settings.
                YZApplication.getInstance().logout();
                EventBus.getDefault().post(new ActionEvent("logout_success"));
                ToastUtils.show(SettingActivity.this, "退出成功");
                finish();
            }
        });
    }

    @OnClick(R.id.back_button)
    public void onSettingBackClick(View view){
        onBackPressed();
    }

    //修改密码
    @OnClick(R.id.tv_setting_password)
    public void onPasswordClick(View view){
        startActivity(IntentGenerator.generateIntent(SettingActivity.this, ResetVerifyNumberActivity.class));
    }
    //关于元子
    @OnClick(R.id.tv_setting_about_yuanzi)
    public void onAboutYuanZiClick(View view){
        startActivity(IntentGenerator.generateIntent(this, WebActivity.class)
                .putExtra("title", "关于元子育儿")
                .putExtra("url", "https://www.parenting-app.example/aboutapp"));
    }
    //用户协议
    @OnClick(R.id.tv_setting_user_agreement)
    public void onUserAgreementClick(View view){
        startActivity(IntentGenerator.generateIntent(this, WebActivity.class)
                .putExtra("title", "用户协议")
                .putExtra("url", "https://www.parenting-app.example/agreement.html"));
    }

    @OnClick(R.id.tv_setting_fork)
    public void onSettingCleanClick(View view){
        startActivity(IntentGenerator.generateIntent(this, FocusOfficeWeChatActivity.class));
    }

    @OnClick({R.id.test, R.id.staging, R.id.api})
    public void onClickService(View view){
        // Each server view maps to a fixed serverType: test 2, staging 1, api 0. Any other id
        // leaves the value unchanged, but setButton still runs.
        switch (view.getId()) {
            case R.id.test:
                Constants.serverType = 2;
                break;
            case R.id.staging:
                Constants.serverType = 1;
                break;
            case R.id.api:
                Constants.serverType = 0;
                break;
            default:
                break;
        }
        setButton();
    }

    @Override
    public void onEvent(Object object){
        super.onEvent(object);
        if(object instanceof ActionEvent){
            ActionEvent event = (ActionEvent) object;
            final String action = event.getAction();
            // Only logout_password is handled here; other actions, including the rest event this
            // screen posts, fall through.
            switch (action){
                case "logout_password":
                    finish();
                    break;
            }
        }
    }

    /**
     * Paints the view matching serverType in user_pink and the other two in white, so one is
     * highlighted for 0, 1 or 2 and none for any other value. It then calls
     * Constants.setServiceType and posts a rest event on the bus for other subscribers.
     */
    public void setButton(){
        mTest.setBackgroundColor(Constants.serverType == 2 ? getResources().getColor(R.color.user_pink) : getResources().getColor(R.color.white));
        mStaging.setBackgroundColor(Constants.serverType == 1 ? getResources().getColor(R.color.user_pink) : getResources().getColor(R.color.white));
        mApi.setBackgroundColor(Constants.serverType == 0 ? getResources().getColor(R.color.user_pink) : getResources().getColor(R.color.white));
        Constants.setServiceType(this);
        Log.i("TAGGG", Constants.HOST);
        EventBus.getDefault().post(new ActionEvent("rest"));
    }
}
