/*
 * Hosts the screen for one circle. It reads the circle id, name and joined flag from the launching
 * intent, sets up a top bar that starts transparent, and embeds CircleDetailedFragment in
 * content_frame. The rest of the screen reaches it through ActionEvents handled in onEvent: join
 * state, the label flag, article share requests and scroll-driven fading of the title bar. The
 * share button needs a Circle passed in through setCircle first. An article share stores the
 * article, and onShareComplete then reports the share and clears it. onCreate must bind views
 * before initView, because initView writes to them straight away.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.Constants;
import com.evveria.app.R;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.CircleDetailedFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.TCAgentUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子详情Activity
 */
public class CircleDetailedActivity extends ShareActivity {

	/**
	 * Tag passed to the logger for back and share records.
	 */
	private static final String TAG = CircleDetailedActivity.class
			.getSimpleName();

	@Bind(R.id.right_button)
	ImageView mRightButton;// 控件-分享按钮
	@Bind(R.id.back_button)
	ImageView mBackButton;// 控件-返回按钮
	@Bind(R.id.title_text)
	TextView mTitleText;// 控件-标题

	@Bind(R.id.post)
	TextView mPost;// 控件-发帖
	@Bind(R.id.title)
	LinearLayout mTitle;// 顶部布局container
	@Bind(R.id.divider_layout)
	View mDividerLayout;// 顶部底下线

	@Bind(R.id.join)
	TextView mJoin;// 控件-加入

	@Bind(R.id.release)
	ImageView mRelease; // 发帖

	/**
	 * Cached in initView, but the handlers below re-read the current user from YZApplication
	 * instead of using this field.
	 */
	User mUser; // 用户信息

	/**
	 * Set only from the intent; the "circle_joined" event swaps the buttons without updating this
	 * flag.
	 */
	boolean mJoined; // 是否加入
	/**
	 * Stays false until a "circle_have_label" event arrives, and is passed into the
	 * CommentParameter when posting.
	 */
	private boolean isHaveLabel;// 圈子是否带标签

	private AppRequester<Response> mShareRequester; // 分享本地请求
	/**
	 * Holds the article from the last "article_share" event until onShareComplete uses and clears
	 * it. While it is null, a completed share counts as a circle share and nothing is reported.
	 */
	private Article mArticles; // 帖子信息
	private String mArticleTitle; // 圈子名

	/**
	 * One dialog field serves both circle shares and article shares; onShareComplete dismisses
	 * whichever was shown last.
	 */
	private ShareFragmentDialog mDialog; // 分享对话框
	private String mCircleId; // 圈子ID
	private CustomRequester<CheckIn> mRequester; // 用户体验接口

	/**
	 * Stays null until setCircle is called, and the share button does nothing until then.
	 */
	private Circle mCircle; // 圈子

	private final LoggerUtils logger = new LoggerUtils();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_details);
		// Must follow setContentView, because binding looks the views up in the inflated layout.
		ButterKnife.bind(this);
		initRequest();
		initView();
	}

	/**
	 * UI初始化
	 */
	private void initView() {
		mUser = YZApplication.getInstance().getCurrentUser();
		Intent intent = getIntent();
		mCircleId = intent.getStringExtra("circle_id");
		mArticleTitle = intent.getStringExtra("circle_name");
		// If the extra is missing this defaults to false, so the join button is shown rather than
		// the post button.
		mJoined = intent.getBooleanExtra("circle_isjoin", false);
		// 顶部标题文字透明度 RGB
		mTitleText.setTextColor(Color.argb(0, 51, 51, 51));
		// 发帖文字透明度 RGB
		mPost.setTextColor(Color.argb(255, 255, 255, 255));
		// 顶部标题背景透明度 RGBA
		mTitle.getBackground().mutate().setAlpha(0);
		// 分享icon
		mRightButton
				.setImageResource(R.drawable.icon_share_white);
		// 返回icon
		mBackButton
				.setImageResource(R.drawable.icon_back_white);
		mRightButton.setVisibility(View.VISIBLE);
		mTitleText.setText(mArticleTitle);

		if (mJoined) {
			mJoin.setVisibility(View.GONE);
			mPost.setVisibility(View.VISIBLE);
		} else {
			mJoin.setVisibility(View.VISIBLE);
			mPost.setVisibility(View.GONE);
		}
		// The read record is sent only when a circle name came with the intent.
		if (!TextUtils.isEmpty(mArticleTitle)) {
			ExperienceServerUtils.newInstance().sendRead(this, 3, mCircleId,
					mArticleTitle);
		}
		replace(R.id.content_frame, CircleDetailedFragment.newInstance(
				mCircleId, "", ""));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers this screen as the app's current activity each time it comes to the front.
		YZApplication.getInstance().setCurrentActivity(this);
	}

	/**
	 * 服务器数据请求
	 */
	private void initRequest() {
		// Sends the share count for an article; the response gets only the base class's handling.
		mShareRequester = new AppRequester<Response>(this, Response.class) {

			@Override
			public void onSuccess(Response response) {
				super.onSuccess(response);
			}

		};
		// Handles the reward returned for a share record. The dialog appears only for a logged-in
		// user when coin or exp is nonzero; for example coin 0 and exp 5 still shows it.
		// Afterwards "dialog_refresh_main" is posted.
		mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
			@Override
			public void onSuccess(CheckIn checkIn) {
				super.onSuccess(checkIn);
				User user = YZApplication.getInstance().getCurrentUser();
				if (user != null
						&& (checkIn.getCoin() != 0 || checkIn.getExp() != 0)) {
					SignAndShareFragmentDialog dialog = SignAndShareFragmentDialog
							.getInstance("share", checkIn.getExp(),
									checkIn.getCoin(), 0);
					dialog.show(CircleDetailedActivity.this.getSupportFragmentManager(), "share");
					EventBus.getDefault().post(
							new ActionEvent("dialog_refresh_main"));
				}
			}
		};
	}

	/**
	 * 返回按钮 单机响应事件
	 */
	@OnClick(R.id.back_button)
	public void onBackButtonClick(View view) {
		// 日志收集
		logger.logBack(TAG);
		onBackPressed();
	}

	/**
	 * 发帖
	 */
	@OnClick(R.id.post)
	public void onRelease() {
		// A user who is not logged in gets the login dialog instead of the comment screen.
		User user = YZApplication.getInstance().getCurrentUser();
		if (null != user) {
			CommentParameter mCommentParameter = new CommentParameter(2, 7,
					mCircleId, isHaveLabel);
			// The parameters are stored under the key "parameter" in the application's messager
			// rather than in the intent, just before CommentActivity starts.
			YZApplication.getInstance().getMessager()
					.put("parameter", mCommentParameter);
			startActivity(IntentGenerator.generateIntent(
					CircleDetailedActivity.this, CommentActivity.class));
			// Plays the open animation for the new screen and none for this one.
			overridePendingTransition(R.anim.activity_open, 0);
		} else {
			// 登录
			Login.show(getSupportFragmentManager());
		}
	}

	/**
	 * 分享按钮 单机响应事件
	 */
	@OnClick(R.id.right_button)
	public void onShareButtonClick(View v) {
		// Without a Circle from setCircle the click is ignored.
		if (null != mCircle) {
			Map<String, Object> kv = new HashMap<String, Object>();
			kv.put("Android-圈子分享", 1);
			TCAgentUtil.onEvent(CircleDetailedActivity.this,
					"Android-圈子分享", "", kv);
			setShareTitle(mCircle.getName());
			// The share link fills SHARE_URL with the "strategies" path and the circle id.
			setLink(String.format(Constants.SHARE_URL, "strategies",
					mCircle.getCircleId()));
			setContent(mCircle.getName());
			setImageUrl(mCircle.getCover());
			mDialog = ShareFragmentDialog.getInstance("strategy_share");
			mDialog.show(getSupportFragmentManager(), "share");
			// 日志收集
			if (YZApplication.getInstance().getCurrentUser() != null) {
				// The share is logged only when a user is logged in, since the record needs the
				// user id.
				logger.logShare(TAG, mCircle.getCircleId(),
						YZApplication.getInstance().getCurrentUser().getUserId());
			}
		}
	}

	/**
	 * 加入 单机响应事件
	 */
	@OnClick(R.id.join)
	public void onJoin(View v) {
		// The join itself is not done here: this asks other event subscribers to join the circle.
		// The buttons switch only when "circle_joined" comes back.
		ActionEvent event = new ActionEvent("circle_join");
		event.setData(mCircleId);
		EventBus.getDefault().post(event);
	}

	@Override
	public void onShareComplete() {
		super.onShareComplete();
		mDialog.dismiss();

		// Only article shares are reported. Clearing mArticles at the end keeps a later circle
		// share from being counted against the same article.
		if (null != mArticles) {
			// 分享次数add
			mShareRequester.post(String.format(
					com.evveria.app.api.Constants.ARTICLES_SHARE_URL,
					mArticles.getArticleId()));
			ExperiencesServer experiencesServer = ExperienceServerUtils
					.newInstance().sendShare(3, mArticles.getArticleId(),
							mArticles.getTitle());
			// The experience record is sent as JSON; any reward comes back through mRequester's
			// onSuccess.
			mRequester.post(com.evveria.app.api.Constants.RECORD,
					JSON.toJSONString(experiencesServer));
			mArticles = null;
		}
	}

	@Override
	public void onEvent(Object event) {
		super.onEvent(event);

		if (event instanceof ActionEvent) {
			ActionEvent evt = (ActionEvent) event;
			String action = evt.getAction();

			if (action.equals("article_share")) {
				// 帖子分享
				mArticles = (Article) evt.getData();
				// An article share uses the owner's nickname as the title and the owner's avatar
				// as the image.
				setShareTitle(mArticles.getOwner().getNickname());
				setLink(String.format(Constants.SHARE_URL, "articles",
						mArticles.getArticleId()));
				setContent("分享了一个帖子来自『元子育儿』");
				setImageUrl(mArticles.getOwner().getAvatar());
				mDialog = ShareFragmentDialog.getInstance("");
				mDialog.show(getSupportFragmentManager(), "share");
				// 日志收集
				if (YZApplication.getInstance().getCurrentUser() != null) {
					logger.logShare(TAG, mArticles.getArticleId(),
							YZApplication.getInstance().getCurrentUser().getUserId());
				}
			} else if (action.equals("circle_joined")) {
				mJoin.setVisibility(View.GONE);
				mPost.setVisibility(View.VISIBLE);
			} else if (action.equals("circle_have_label")) {
				// The event data is unboxed, so it must be a Boolean.
				isHaveLabel = (Boolean) evt.getData();
			} else if (action.equals("circle_title")) {
				// a[0] is the top bar's background alpha (0 to 255) and a[1] is the title text
				// alpha. a[0] picks a band 25 wide: below 150 the post text is white and fades
				// out, from 150 it is black and fades in. For example, a[0] = 60 falls in the 50
				// to 74 band, which uses icon_share2, icon_back2 and white text at alpha 0x96.
				int[] a = (int[]) evt.getData();
				mTitle.getBackground().setAlpha(a[0]);
				// The divider is hidden first; only the fully opaque branch shows it again.
				mDividerLayout.setVisibility(View.INVISIBLE);
				if (a[0] < 25) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share_white);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back_white);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 50) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share1);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back1);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0xC8, 0xFF, 0xFF, 0xFF));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 75) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share2);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back2);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x96, 0xFF, 0xFF, 0xFF));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 100) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share3);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back3);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x64, 0xFF, 0xFF, 0xFF));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 125) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share4);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back4);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x32, 0xFF, 0xFF, 0xFF));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 150) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share5);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back5);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x0A, 0xFF, 0xFF, 0xFF));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 175) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share6);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back6);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x32, 0x00, 0x00, 0x00));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 200) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share7);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back7);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x64, 0x00, 0x00, 0x00));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 225) {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share8);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back8);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0x96, 0x00, 0x00, 0x00));
					mDividerLayout.setVisibility(View.INVISIBLE);
				} else if (a[0] < 255) {
					// icon-分享透明度 范围0-255
					mRightButton.setImageResource(
							R.drawable.icon_share9);
					// icon-返回透明度 范围0-255
					mBackButton
							.setImageResource(R.drawable.icon_back9);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0xC8, 0x00, 0x00, 0x00));
					mDividerLayout.setVisibility(View.INVISIBLE);

				} else {
					// icon-分享透明度 范围0-255
					mRightButton
							.setImageResource(R.drawable.icon_share_black);
					// 发帖文字透明度 RGB
					mPost.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
					mBackButton.setImageResource(R.drawable.icon_back);
					mDividerLayout.setVisibility(View.VISIBLE);
				}
				// 顶部标题文字透明度 RGB
				mTitleText.setTextColor(Color.argb(a[1], 0x33, 0x33, 0x33));

			}
		}
	}

	/**
	 * 设置圈子
	 * 
	 * @param mCircle
	 *            圈子
	 */
	public void setCircle(Circle mCircle) {
		// Makes the share button work; until this is called, clicks on it are ignored.
		this.mCircle = mCircle;
	}

	/**
	 * Returns the title bar's laid-out height, which is 0 until the first layout pass.
	 */
	public int getTitleHeight() {
		return mTitle.getHeight();
	}
}
