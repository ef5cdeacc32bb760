/*
 * Checks a phone code before letting the signed-in user change their password. The number comes
 * from the current user's account and is shown on screen. The code button asks the app server to
 * send a code and at once starts a 60-second countdown through the activity handler. The next
 * button posts the typed code for checking; on success the screen posts check_code_ok, opens
 * EditPasswordActivity and closes itself. A text watcher on the code field keeps the next button's
 * look and clickability in step with whether a code was typed.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.evveria.app.R;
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

public class PasswordNumberActivity extends BaseActivity {
	protected static final String TAG = PasswordNumberActivity.class
			.getSimpleName();

	@Bind(R.id.right_button)
	ImageView mPasswordNumberButton;
	@Bind(R.id.title_text)
	TextView mPasswordNumberText;
	@Bind(R.id.btn_get_password_code)
	TextView mGetPasswordCode;
	@Bind(R.id.btn_next)
	TextView mNext;
	@Bind(R.id.edit_password_number)
	TextView mPasswordNumber;
	@Bind(R.id.edit_password_code)
	EditText mPasswordCode;

	private AppRequester<Response> mMobileRequester;
	private AppRequester<Response> mCheckCodeRequester;

	private int mRestTime = 60;

	private boolean mCodeEditEnable;
	private final RequestMobileCodeCallback mSmsCodeCallback = new RequestMobileCodeCallback() {
		@Override
		public void done(AVException e) {
			if (e == null) {
				// 发送请求验证码成功
				ToastUtils.show(PasswordNumberActivity.this, "验证码已经发送");
			}
		}
	};

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Clearing pending ticks first keeps one countdown chain even if the button starts a
			// new one mid-run.
			getHandler().removeMessages(1);
			mRestTime--;
			// From 60, ticks show 59 down to 1 with a pressed style and white text; the tick that
			// reaches 0, about 59 seconds in, restores the normal style and re-enables the button.
			if (mRestTime > 0) {
				getHandler().sendEmptyMessageDelayed(1, 1000);
				mGetPasswordCode.setEnabled(false);
				mGetPasswordCode.setText(String.valueOf(mRestTime));
				mGetPasswordCode
						.setBackgroundResource(R.drawable.code_button_press_style);
				mGetPasswordCode.setTextColor(getResources().getColor(
						R.color.white));
			} else {
				mGetPasswordCode.setEnabled(true);
				mGetPasswordCode.setText("重新获取");
				mGetPasswordCode.setBackgroundResource(R.drawable.code_button_style);
				mGetPasswordCode.setTextColor(getResources().getColor(
						R.color.user_pink));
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
		setContentView(R.layout.activity_password_edit_number);
		ButterKnife.bind(this);
		// Assumes a signed-in user: the account username is used as the phone number.
		String mobile = YZApplication.getInstance().getCurrentUser().getAccount()
				.getUsername();
		mPasswordNumber.setText(mobile);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YZApplication.getInstance().setCurrentActivity(this);
	}

	@OnClick(R.id.back_button)
	public void onEditNumberBackClick(View v) {
		onBackPressed();
	}

	@OnClick(R.id.btn_get_password_code)
	public void onCodeButtonClick(View v) {
		String mobile = mPasswordNumber.getText().toString();
		if (isMobile(mobile)) {
			mMobileRequester.get(String.format("https://api.service.example/users/dynamiccode?mobile=%1$s", mobile));
			// The countdown starts as soon as the request is sent, not when the server answers, so
			// it runs even if the request fails.
			mRestTime = 60;
			getHandler().sendEmptyMessage(1);
		} else {
			ToastUtils.show(this, "手机号码不正确");
		}
	}

	@OnClick(R.id.btn_next)
	public void onNextButtonClick(View v) {
		String code = mPasswordCode.getText().toString();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dynamicCode", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The body carries only the typed code; the phone number is not sent with it.
		mCheckCodeRequester.post(
				String.format("https://api.service.example/users/checkdynamic"), jsonObject.toString());
	}

	private void initView() {
		mPasswordNumberText.setText("修改密码");
		mPasswordNumberButton.setVisibility(View.INVISIBLE);
		mPasswordCode.addTextChangedListener(new SimpleEditWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String editCode = s == null ? "" : s.toString();
				mCodeEditEnable = !TextUtils.isEmpty(editCode);
				checkEdits();
			}
		});
		// Called once up front so the next button starts greyed out and unclickable before
		// anything is typed.
		checkEdits();
	}

	private void initRequester() {
		mMobileRequester = new AppRequester<Response>(this, Response.class) {
			@Override
			public void onSuccess(Response response) {
				super.onSuccess(response);
				ToastUtils.show(PasswordNumberActivity.this, "验证码已经发送");
			}

			// This override does not call super.onError, so only the toast runs; the check
			// requester below calls super first.
			@Override
			public void onError(String error) {
				ToastUtils.show(PasswordNumberActivity.this, error);
			}
		};

		mCheckCodeRequester = new AppRequester<Response>(this, Response.class) {
			@Override
			public void onSuccess(Response response) {
				super.onSuccess(response);
				ToastUtils.show(PasswordNumberActivity.this, "验证成功");
				EventBus.getDefault().post(new ActionEvent("check_code_ok"));
				startActivity(IntentGenerator.generateIntent(
						PasswordNumberActivity.this,
						EditPasswordActivity.class));
				finish();
			}

			@Override
			public void onError(String error) {
				super.onError(error);
				ToastUtils
						.show(PasswordNumberActivity.this, error);
			}
		};
	}

	private boolean isMobile(String mobiles) {
		// The whole string must be 11 digits starting with 1 followed by 3, 4, 5, 7 or 8; if the
		// prefilled username does not fit, the code button only shows an error toast.
		Pattern p = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	private void checkEdits() {
		if (mCodeEditEnable) {
			mNext.setBackgroundResource(R.drawable.button_bg);
			mNext.setClickable(true);
		} else {
			mNext.setBackgroundResource(R.drawable.button_bg_unable);
			mNext.setClickable(false);
		}

	}
}
