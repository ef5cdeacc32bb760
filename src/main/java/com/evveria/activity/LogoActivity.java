package com.evveria.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evveria.app.R;
import com.evveria.utils.PreferencesUtils;

public class LogoActivity extends Activity {

	/**
	 * Routes after the splash delay: first launch goes to the welcome screen, later launches to
	 * the main screen.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Drops any duplicate pending message so routing happens once.
				mHandler.removeMessages(1);

				final boolean hasWelocomed = PreferencesUtils.getBoolean(LogoActivity.this, "has_welcomed");
				if (!hasWelocomed) {
					// Flag is set before leaving, so the welcome screen shows only once.
					PreferencesUtils.putBoolean(LogoActivity.this, "has_welcomed", true);

					final Intent welcomeIntent = new Intent(LogoActivity.this, WelcomeActivity.class);
					startActivity(welcomeIntent);

				} else {
					final Intent indexIntent = new Intent(LogoActivity.this, DrawerActivity.class);
					startActivity(indexIntent);
				}

				// Finished so back from the next screen does not return here.
				finish();
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);

		// Splash is shown for 3000 ms.
		mHandler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	public void onBackPressed() {
		// 禁用返回键
	}

	/**
	 * Shows a store logo matching the UMENG_CHANNEL metadata; unmatched or missing channels leave
	 * it unchanged.
	 */
	private void addChannelLogo() {
		// 获取渠道信息
		String channel = "";
		try {
			final PackageManager manager = getPackageManager();
			final ApplicationInfo info = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			channel = info.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (!TextUtils.isEmpty(channel)) {
			final ImageView appStoreLogo = (ImageView) findViewById(R.id.appstore_logo);

			if (channel.equals("yingyongbao")) {
				appStoreLogo.setVisibility(View.VISIBLE);
				appStoreLogo.setImageResource(R.drawable.yingyongbao_appstore_logo);

			} else if (channel.equals("huawei")) {
				appStoreLogo.setVisibility(View.VISIBLE);
				appStoreLogo.setImageResource(R.drawable.huawei_appstore_logo);

			} else if (channel.equals("union")) {
				appStoreLogo.setVisibility(View.VISIBLE);
				appStoreLogo.setImageResource(R.drawable.union_appstore_logo);
			}
		}
	}
}
