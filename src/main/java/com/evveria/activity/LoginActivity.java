/*
 * Hosts LoginFragment in the content frame under the login title, initializing ShareSDK in
 * onCreate before the fragment is created and attached.
 */
package com.evveria.activity;

import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.LoginFragment;

public class LoginActivity extends ModelActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_frame);

		// 初始化ShareSDK
		ShareSDK.initSDK(this);

		initViews();

		replaceFragment(R.id.content_frame, LoginFragment.newInstance());
	}

	@Override
	public void initViews() {
		super.initViews();
		mTitleText.setText(R.string.yz_login);
	}

}
