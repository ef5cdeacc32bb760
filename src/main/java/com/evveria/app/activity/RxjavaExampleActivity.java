/*
 * Shows a login form and a list; on submit it chains a login call, a user fetch and a circle-group
 * fetch with RxJava, then fills the list on the main thread. onCreate binds the views, gets the
 * API service and attaches the list adapter. onLoginButtonClick copies the two text fields into
 * the shared mUser and runs the chain. mPage counts the pages already loaded and feeds getRange,
 * so each result that has articles makes the next call ask for the following page.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.adapter.CircleGroupAdapter;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.retrofit.ApiService;
import com.evveria.app.retrofit.RetrofitSingleton;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava example activity
 */
public class RxjavaExampleActivity extends BaseActivity {

	private static final String TAG = RxjavaExampleActivity.class.getSimpleName();

	@Bind(R.id.content_frame)
	FrameLayout contentFrame;

	@Bind(R.id.et_login_number)
	EditText mNumberEdit;

	@Bind(R.id.input_edit)
	EditText mPasswordEdit;

	@Bind(R.id.submit_button)
	TextView mLoginButton;

	@Bind(R.id.swipe_target)
	RecyclerView mSwipeTarget;

	private CircleGroupAdapter mAdapter;

	/**
	 * Number of pages loaded so far; 0 means the next result replaces the list, and it grows by
	 * one only when a result has articles.
	 */
	private int mPage = 0;

	protected ApiService mApiService;

	/**
	 * Reused across clicks: each login overwrites this user's account fields instead of building a
	 * new user.
	 */
	private final User mUser = new User();

	Circle mCircle = new Circle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_rxjava_example);

		// Must come after setContentView, because binding looks the annotated ids up in the
		// inflated layout; mSwipeTarget is still null before this line.
		ButterKnife.bind(this);

		mApiService = RetrofitSingleton.getInstance().getApiService();

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		mSwipeTarget.setLayoutManager(mLayoutManager);

		mAdapter = new CircleGroupAdapter(this, null, true, TAG);

		mSwipeTarget.setAdapter(mAdapter);
	}

	@OnClick({R.id.submit_button})
	public void onLoginButtonClick(View view) {
		final String userName = mNumberEdit.getText().toString();
		final String password = mPasswordEdit.getText().toString();

		// The typed username is also stored as the nickname, and the typed password as both the
		// dynamic code and the password.
		mUser.getAccount().setUsername(userName);
		mUser.setNickname(userName);
		mUser.getAccount().setDynamicCode(password);
		mUser.getAccount().setPassword(password);


		// subscribeOn puts the calls and the map and flatMap steps on the io scheduler; observeOn
		// further down moves only the Observer callbacks to the main thread, where touching the
		// adapter is allowed.
		mApiService.login(mUser).subscribeOn(Schedulers.io()).map(new Func1<AccessToken, Boolean>() {
			@Override
			public Boolean call(AccessToken accessToken) {
				// The token is stored and the "me" event posted before the null check, so both
				// happen even when the token is null.
				YZApplication.getInstance().putAccessToken(accessToken);
				EventBus.getDefault().post(new ActionEvent("me"));
				return accessToken != null;
			}
		}).flatMap(new Func1<Boolean, Observable<User>>() {
			@Override
			public Observable<User> call(Boolean aBoolean) {
				return aBoolean ? mApiService.getUser() : null;
			}
		}).flatMap(new Func1<User, Observable<Circle>>() {
			@Override
			public Observable<Circle> call(User user) {
				// Asks for the page after the ones already loaded: with mPage 0 the range is
				// "page:1,max:10".
				return mApiService.getUserCircleGroup(user.getUserId(), getRange(mPage + 1));
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Circle>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// An error from any step of the chain, whether login, user fetch or
						// circle-group fetch, ends here.
						Log.e(TAG, "Login failed", e);
						ToastUtils.show(RxjavaExampleActivity.this, "登录失败");
					}

					@Override
					public void onNext(Circle circle) {
						mCircle = circle;
						Circle c = mCircle.getCircle();
						ActionEvent actionEvent = new ActionEvent("circle_label_add");
						actionEvent.setData(c);
						EventBus.getDefault().post(actionEvent);


						List<Article> articles = circle.getArticles();

						circle.getBanners();

						circle.getHotCircles();

						int size = ListUtils.getSize(articles);

						// Only the first page clears the old rows; later pages append to them.
						if (mPage == 0) {
							mAdapter.clear();
						}

						// Example: a first result with 3 articles clears the list, sets mPage to 1
						// and adds 3 rows, so the next login asks for page 2; a result with no
						// articles leaves mPage unchanged.
						if (size > 0) {
							mPage += 1;
							for (int i = 0; i < size; i++) {
								mAdapter.addCircleGroup(articles.get(i));
							}
						}
					}

				});
	}

	@OnClick(R.id.back_button)
	public void onBackButtonClick(View view) {
		onBackPressed();
	}

	/**
	 * Builds the range string with a fixed page size of 10; for example, page 3 gives
	 * "page:3,max:10".
	 */
	public String getRange(int page) {
		return "page:" + page + "," + "max:10";
	}

}
