/*
 * Shows the splash screen and then moves on. A launch whose intent carries data is handed to
 * URLParse at once. Otherwise a delayed handler message opens MainActivity after three seconds and
 * finishes this screen, recording the splash flag on the first run.
 */
package com.evveria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.URLParse;

public class LogoActivity extends Activity {

	/**
	 * Routes after the splash delay to the main screen; the first launch also records that the
	 * splash has been seen.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Drops any other pending copies of message 1, so MainActivity is started once.
				mHandler.removeMessages(1);

				final boolean hasWelocomed = YZApplication.getInstance().getSplashed();
				// Both branches open MainActivity; the only difference is that the first run sets
				// the splashed flag.
				if (!hasWelocomed) {
					YZApplication.getInstance().putSplashed(true);

					final Intent welcomeIntent = new Intent(LogoActivity.this, MainActivity.class);
					startActivity(welcomeIntent);

				} else {
					final Intent indexIntent = new Intent(LogoActivity.this, MainActivity.class);
					startActivity(indexIntent);
				}

				// Finishing removes the splash screen from the back stack.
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

		// A launch link (evveria:// or a share link) opens its screen directly.
		final Uri uri = getIntent().getData();
		if (uri != null) {
			URLParse.UrlStartActivity(this, uri, false);
			// Returning skips the delayed message, so the main screen is not opened as well.
			return;
		}

		// A 3000 ms splash delay passes before message 1 fires.
		mHandler.sendEmptyMessageDelayed(1, 3000);
	}

	/**
	 * Back is ignored, so the splash screen cannot be left during the delay.
	 */
	@Override
	public void onBackPressed() {
		// 禁用返回键
	}

	/**
	 * Reads the UMENG_CHANNEL meta-data and shows the store logo for yingyongbao, huawei or union.
	 * Other channels, or an empty channel when the package lookup fails, leave the logo as laid
	 * out.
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
