/*
 * Shows one strategy: a local HTML page in a web fragment renders the content while a native
 * toolbar and bottom bar handle sharing, scoring, collecting, asking questions and opening the
 * related event page. The strategy id comes from the launching intent; refresh fetches the detail,
 * and the detail requester's success callback stores mStrategy, restyles the bottom buttons and
 * pushes the data into the web fragment. Most user actions need a logged-in user and a loaded
 * mStrategy, otherwise they open login or do nothing. Results from dialogs and the web page arrive
 * as ActionEvents through onEvent, which updates local state, sets mUpdate and often refetches.
 * Scroll positions from the page fade the title bar in.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.Constants;
import com.evveria.app.R;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Score;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.UserScore;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.MethodFolderDialogFragment;
import com.evveria.app.dialog.MethodRecordDialog;
import com.evveria.app.dialog.ScoreFragmentDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.MethodWebFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.ObjectCache;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodActivity extends ShareActivity {

    private static final String TAG = MethodActivity.class.getSimpleName();

    @Bind(R.id.back_button)
    ImageView mBackButton;

    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.right)
    LinearLayout right;

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.title_color)
    LinearLayout mTitle;

    @Bind(R.id.toolbar_comment_button)
    TextView mCommentButton;

    @Bind(R.id.toolbar_collect_button)
    TextView mCollectButton;

    @Bind(R.id.create_event_button)
    TextView mCreateEventButton;

    @Bind(R.id.comment_button)
    FrameLayout commentButton;

    @Bind(R.id.collect_button)
    FrameLayout collectButton;

    @Bind(R.id.split_line)
    View mSplitLine;

    @Bind(R.id.divider_layout)
    View mDividerLayout;

    @Bind(R.id.method_question_button)
    TextView mMethodQuestionButton;

    @Bind(R.id.bottom1)
    LinearLayout mBottom1;

    @Bind(R.id.bottom)
    LinearLayout mBottom;

    /**
     * Used to record back presses and shares under this activity's TAG.
     */
    private final LoggerUtils logger = new LoggerUtils();

    /**
     * Intent extra key under which the strategy's good URL is passed to SyncWebActivity.
     */
    public static final String SIGN_URL = "sign_url";

    private String mStrategyTitle;
    /**
     * Taken from the intent extra strategy_id in onCreate and used in every request URL and the
     * cache key.
     */
    private String mStrategyId;
    private CustomRequester<CheckIn> mRequester;
    private AppRequester<Strategy> mStrategyRequester;
    private AppRequester<Response> mScoreRequester;
    private AppRequester<Response> mStrategyShareRequester;
    private AppRequester<Response> mCollectRequester;
    /**
     * Stays null until the first successful detail fetch or cache fallback, which is why most
     * click handlers check it first.
     */
    private Strategy mStrategy;
    /**
     * When false the next fetched strategy makes the fragment load it and its page; when true the
     * fragment only updates the strategy already shown.
     */
    private boolean mUpdate;
    /**
     * Kept so the score requester's success callback can read back the score that was posted.
     */
    private Score mScore;
    /**
     * Set by the report_strategy event; onResume then refetches once and clears it.
     */
    private boolean mReport = false;

    /**
     * initRequester has to run before refresh, which uses the detail requester, and
     * ButterKnife.bind has to follow setContentView so the views exist to be found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_method);
        ButterKnife.bind(this);
        // Starts with the divider hidden and the second bottom bar swapped for the first; the
        // scroll handler later shows the divider.
        mDividerLayout.setVisibility(View.GONE);
        mBottom.setVisibility(View.VISIBLE);
        mBottom1.setVisibility(View.GONE);

        mStrategyId = getIntent().getStringExtra("strategy_id");
        mTitleText.setText(mStrategyTitle);
        mTitleText.setTextColor(getResources().getColor(R.color.black_light));
        mRightButton.setImageResource(R.drawable.icon_share_white);
        mBackButton.setImageResource(R.drawable.icon_back_white);
        // This overrides the colour set three lines up with fully transparent text, so the title
        // only appears as the page scrolls.
        mTitleText.setTextColor(Color.argb(0, 0x33, 0x33, 0x33));
        // mutate gives these views their own drawable state, so the alpha changes here and in the
        // scroll handler do not leak to other views sharing the same background resource.
        mTitle.getBackground().mutate().setAlpha(0);
        mSplitLine.getBackground().mutate().setAlpha(0);

        // The page is a bundled asset, and the strategy id is passed to it as a query parameter as
        // well as to the fragment.
        MethodWebFragment mAppWebFragment = MethodWebFragment.newInstance(String.format("file:///android_asset/HtmlModules/strategy/index.html?strategyId=%1$s", mStrategyId), mStrategyId);
        replace(R.id.content_frame, mAppWebFragment);
        refresh();
    }

    /**
     * Refetches only after a report; resetting mUpdate first makes the fragment reload its page
     * rather than patch the strategy in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        if (mReport){
            mUpdate = false;
            refresh();
            mReport = false;
        }
        // Re-enables the event button whenever a strategy is loaded, undoing the grey, unclickable
        // state the detail requester's onError sets.
        if (mStrategy != null){
            mCreateEventButton.setBackgroundColor(getResources().getColor(R.color.user_pink));
            mCreateEventButton.setClickable(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        logger.logBack(TAG);
        onBackPressed();
    }

    /**
     * A logged-in user with no loaded strategy gets no response; a logged-out user is sent to
     * login.
     */
    @OnClick(R.id.method_question_button)
    public void onQuestionButtonClick(View view) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (mStrategy != null) {
                MethodRecordDialog dialog = MethodRecordDialog.getInstance(mStrategy.getStrategyId(), "agdgggdgdgdg");
                dialog.show(getSupportFragmentManager(), "answer");
            }
        } else {
            login();
        }
    }

    /**
     * Held so onShareComplete and the article_share_success event can dismiss the share dialog
     * that is showing.
     */
    private ShareFragmentDialog mDialog;

    @OnClick(R.id.right)
    public void onShareButtonClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("Android-妙招分享", 1);
        TCAgentUtil.onEvent(this, "Android-妙招分享", "", map);
        if (mStrategy != null) {
            setShareTitle(mStrategy.getTitle());
            setLink(String.format(Constants.SHARE_URL, "strategies", mStrategy.getStrategyId()));
            setContent(mStrategy.getTitle());
            setImageUrl(mStrategy.getCover());
            mDialog = ShareFragmentDialog.getInstance("strategy_share");
            mDialog.show(getSupportFragmentManager(), "share");
            if(YZApplication.getInstance().getCurrentUser() != null)
                logger.logShare(TAG, mStrategy.getStrategyId(), YZApplication.getInstance().getCurrentUser().getUserId());
        }
    }

    @Override
    public void onShareComplete() {
        super.onShareComplete();
        mDialog.dismiss();
        mStrategyShareRequester.post(String.format(com.evveria.app.api.Constants.STRATEGIES_SHARE_URL, mStrategyId));
        ExperiencesServer server = ExperienceServerUtils.newInstance().sendShare(1, mStrategy.getStrategyId(), mStrategy.getTitle());
        mRequester.post(com.evveria.app.api.Constants.OAUTH_API_RECORD, JSON.toJSONString(server));
    }

    @OnClick(R.id.toolbar_comment_button)
    public void onCommentButtonClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("Android-评价按钮", 1);
        TCAgentUtil.onEvent(this, "Android-评价按钮", "", map);
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (mStrategy != null) {
                if (mStrategy.getUserScores().size() == 0) {
                    ScoreFragmentDialog dialog = ScoreFragmentDialog.getInstance(mStrategyId, "");
                    dialog.show(getSupportFragmentManager(), "score");
                }
                else
                if (mStrategy.getUserScores().size() > 0) {
                    ScoreFragmentDialog dialog = ScoreFragmentDialog.getInstance(mStrategyId, mStrategy.getUserScores().get(0).getScore());
                    dialog.show(getSupportFragmentManager(), "score");
                }
            }
        } else {
            login();
        }
    }

    @OnClick(R.id.collect_button)
    public void onCollectButtonClick(View view) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (mStrategy != null && mStrategyId != null) {
                if (mStrategy.isCollected())
                    mCollectRequester.delete(String.format(com.evveria.app.api.Constants.STRATEGIES_COLLECT_URL, mStrategyId));
                else {
                    // The dialog gets the user and strategy ids straight from the intent extras
                    // rather than from the loaded strategy.
                    String user_id = getIntent().getStringExtra("user_id");
                    String strategy_id = getIntent().getStringExtra("strategy_id");
                    MethodFolderDialogFragment dialog = MethodFolderDialogFragment.getInstance(user_id, strategy_id);
                    dialog.show(getSupportFragmentManager(), "collect_method");
                }
            }
        } else {
            login();
        }
    }

    @OnClick(R.id.create_event_button)
    public void onCreateEventButtonClick(View view) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            startActivity(IntentGenerator.generateIntent(this, SyncWebActivity.class).putExtra(SIGN_URL, mStrategy.getGood()));
        } else {
            login();
        }
    }

    private void login() {
        Login.show(getSupportFragmentManager());
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent data = (ActionEvent) event;
            switch (data.getAction()) {
                case "method_score_success":
                    // Replaces any stored scores with a single entry holding the new score, so the
                    // comment button turns to its scored style at once and a later click pre-fills
                    // this value.
                    String score = (String) data.getData();
                    List<UserScore> scoreList = new ArrayList<>();
                    UserScore userScore = new UserScore();
                    userScore.setScore(score);
                    scoreList.add(userScore);
                    mStrategy.setUserScores(scoreList);
                    uploadComment();
                    // mUpdate makes the following refetch update the already loaded page instead
                    // of reloading it.
                    mUpdate = true;
                    refresh();
                    Map<String, Object> map = new HashMap<>();
                    map.put("Android-评价按钮-提交", 1);
                    TCAgentUtil.onEvent(this, "Android-评价按钮-提交", "", map);
                    ToastUtils.show(this, "已评价");
                    break;
                case "method_score_web":
                    // A score submitted from the web page is posted to the server; on success the
                    // score requester posts method_score_success with this score, which comes back
                    // through this method.
                    mScore = (Score) data.getData();
                    mUpdate = true;
                    mScoreRequester.post(String.format(com.evveria.app.api.Constants.STRATEGIES_SCORE_URL, mStrategyId), JSON.toJSONString(mScore));
                    break;
                case "method_collect_success":
                    mStrategy.setIsCollected(true);
                    updateCollect();
                    mUpdate = true;
                    break;
                case "works_upload_success":
                    mUpdate = true;
                    refresh();
                    break;
                case "method_audio_upload":
                    mUpdate = true;
                    refresh();
                    break;
                case "comment_method":
                    mUpdate = true;
                    refresh();
                    break;
                case "circle_share_strategy":
                    // The share parameters are handed to CommentActivity through the application's
                    // message store under the key parameter rather than as intent extras.
                    CommentParameter parameter = new CommentParameter(1, 1, mStrategy.getStrategyId(), mStrategy.getTitle(), mStrategy.getCover());
                    YZApplication.getInstance().getMessager().put("parameter", parameter);
                    startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                    break;
                case "article_share_success":
                    if (mDialog != null) mDialog.dismiss();
                    break;
                case "web_title":
                    // Fade the title bar in as the web content scrolls
                    int scrollY = 600 - mTitle.getHeight();
                    int y = (int) data.getData();
                    // Offsets past scrollY, and negative ones, show the bar fully: opaque
                    // background and split line, dark text and dark icons.
                    if (y > scrollY || y < 0) {
                        mTitle.getBackground().setAlpha(255);
                        mSplitLine.getBackground().setAlpha(255);
                        mDividerLayout.setVisibility(View.VISIBLE);
                        mTitleText.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
                        mRightButton.setImageResource(R.drawable.icon_share_black);
                        mBackButton.setImageResource(R.drawable.icon_back);
                    } else {
                        // scale runs from 0 to 1 across the fade range. With scrollY 450 and y
                        // 225, scale is 0.5 and the alpha is 127.
                        float scale = (float) y / scrollY;
                        mTitle.getBackground().setAlpha((int) (255 * scale));
                        mSplitLine.getBackground().setAlpha((int) (255 * scale));
                        // The icon pair is chosen in bands of 25 alpha steps. Alpha 127 falls in
                        // the band below 150, so the fifth intermediate icons are used; alpha 255,
                        // when y equals scrollY, ends in the final dark pair.
                        if ((int) (255 * scale) < 25) {
                            mRightButton.setImageResource(R.drawable.icon_share_white);
                            mBackButton.setImageResource(R.drawable.icon_back_white);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 50) {
                            mRightButton.setImageResource(R.drawable.icon_share1);
                            mBackButton.setImageResource(R.drawable.icon_back1);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 75) {
                            mRightButton.setImageResource(R.drawable.icon_share2);
                            mBackButton.setImageResource(R.drawable.icon_back2);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 100) {
                            mRightButton.setImageResource(R.drawable.icon_share3);
                            mBackButton.setImageResource(R.drawable.icon_back3);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 125) {
                            mRightButton.setImageResource(R.drawable.icon_share4);
                            mBackButton.setImageResource(R.drawable.icon_back4);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 150) {
                            mRightButton.setImageResource(R.drawable.icon_share5);
                            mBackButton.setImageResource(R.drawable.icon_back5);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 175) {
                            mRightButton.setImageResource(R.drawable.icon_share6);
                            mBackButton.setImageResource(R.drawable.icon_back6);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 200) {
                            mRightButton.setImageResource(R.drawable.icon_share7);
                            mBackButton.setImageResource(R.drawable.icon_back7);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 225) {
                            mRightButton.setImageResource(R.drawable.icon_share8);
                            mBackButton.setImageResource(R.drawable.icon_back8);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else if ((int) (255 * scale) < 255) {
                            mRightButton.setImageResource(R.drawable.icon_share9);
                            mBackButton.setImageResource(R.drawable.icon_back9);
                            mDividerLayout.setVisibility(View.INVISIBLE);
                        } else {
                            mRightButton.setImageResource(R.drawable.icon_share_black);
                            mBackButton.setImageResource(R.drawable.icon_back);
                            mDividerLayout.setVisibility(View.VISIBLE);
                        }

                        // This overrides the visibility set in the bands above: the divider shows
                        // only above alpha 250 and is otherwise removed from the layout.
                        if (255 * scale > 250) {
                            mDividerLayout.setVisibility(View.VISIBLE);
                        } else {
                            mDividerLayout.setVisibility(View.GONE);
                        }

                        // The text fades in only over the last title-bar height of the range. With
                        // height 150 and scrollY 450 it starts at y 300; y 375 gives scale1 0.5,
                        // so the text alpha is 127.
                        if (y > scrollY - mTitle.getHeight()) {
                            float scale1 = 0.0f;
                            scale1 = (float) (y - (scrollY - mTitle.getHeight())) / mTitle.getHeight();
                            if (scale1 > 1.0f) scale1 = 1.0f;
                            mTitleText.setTextColor(Color.argb((int) (255 * scale1), 0x33, 0x33, 0x33));
                        } else {
                            mTitleText.setTextColor(Color.argb(0, 0x33, 0x33, 0x33));
                        }
                    }
                    break;
                case "method_folder_add":
                    // The tag matches the one used when the folder dialog is shown from the
                    // collect button, so an open folder dialog reloads its list.
                    MethodFolderDialogFragment prev = (MethodFolderDialogFragment) getSupportFragmentManager().findFragmentByTag("collect_method");
                    if (prev != null) {
                        prev.refresh();
                    }
                    break;
                case "report_strategy":
                    mReport = true;
                    break;
            }
        }
    }

    /**
     * The response is handled by the detail requester's callbacks in initRequester.
     */
    private void refresh() {
        mStrategyRequester.get(String.format(com.evveria.app.api.Constants.STRATEGIES_DETAIL_URL, mStrategyId));
    }

    private void initRequester() {
        // Handles the reply to the experience record sent after a share. A reward dialog appears
        // only for a logged-in user when coin or experience is non-zero, and the main screen is
        // told to refresh.
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                User user = YZApplication.getInstance().getCurrentUser();
                if (user != null && (checkIn.getCoin() != 0 || checkIn.getExp() != 0)) {
                    SignAndShareFragmentDialog dialog = SignAndShareFragmentDialog.getInstance("share", checkIn.getExp(), checkIn.getCoin(), 0);
                    dialog.show(getSupportFragmentManager(), "share");
                    EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                }
            }
        };

        // The server reply carries no score, so success re-emits the locally kept mScore.
        mScoreRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ActionEvent event = new ActionEvent("method_score_success");
                event.setData(mScore.getScore());
                EventBus.getDefault().post(event);
            }
        };

        mStrategyRequester = new AppRequester<Strategy>(this, Strategy.class) {
            @Override
            public void onSuccess(Strategy response) {
                super.onSuccess(response);
                ObjectCache.saveStrategy(MethodActivity.this, mStrategyId, response);
                mStrategy = response;
                mTitleText.setText(mStrategy.getTitle());
                if (mStrategy != null && !TextUtils.isEmpty(mStrategy.getGood())) {
                    mCreateEventButton.setVisibility(View.VISIBLE);
                    mCreateEventButton.setBackgroundColor(getResources().getColor(R.color.user_pink));
                    mCreateEventButton.setClickable(true);
                }
                ExperienceServerUtils.newInstance().sendRead(MethodActivity.this, 1, mStrategyId, mStrategy.getTitle());
                updateCollect();
                uploadComment();
                MethodWebFragment fragment = (MethodWebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment != null) {
                    if (!mUpdate) {
                        fragment.loadStrategy(mStrategy);
                        fragment.loadUrl();
                    } else {
                        fragment.loadStrategy(mStrategy);
                        fragment.updateStrategy();
                    }
                }
                EventBus.getDefault().post(new ActionEvent("method_refresh"));
            }

            @Override
            public void onNoFoundError() {
                startActivity(new Intent(MethodActivity.this, EmptyActivity.class));
            }

            @Override
            public void onError() {
                super.onError();
                // Greys out and disables the event button; onResume restores it if a strategy has
                // been loaded.
                mCreateEventButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
                mCreateEventButton.setClickable(false);
            }

            @Override
            public void onNetError() {
                Strategy strategy = ObjectCache.getStrategy(MethodActivity.this, mStrategyId);
                if (strategy != null) {
                    mStrategyRequester.onSuccess(strategy);
                }
            }

        };

        mCollectRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                mStrategy.setIsCollected(!mStrategy.isCollected());
                ToastUtils.show(MethodActivity.this, mStrategy.isCollected() ? "已收藏" : "取消收藏");
                EventBus.getDefault().post(new ActionEvent("method_cancel"));
                updateCollect();
            }

            @Override
            public void onError() {
                super.onError();
            }
        };

        mStrategyShareRequester = new AppRequester<Response>(this, Response.class) {
            // Any result beyond the parent's handling is ignored.
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
    }

    /**
     * Needs a loaded mStrategy. It switches the toolbar collect button between the selected icon
     * in pink and the plain icon in the light black colour.
     */
    private void updateCollect() {
        if (mStrategy.isCollected()) {
            mCollectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_method_toolbar_collect_selected, 0, 0, 0);
            mCollectButton.setText("已收藏");
            mCollectButton.setTextColor(getResources().getColor(R.color.user_pink));
        } else if (!mStrategy.isCollected()){
            mCollectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_method_toolbar_collect, 0, 0, 0);
            mCollectButton.setText("收藏");
            mCollectButton.setTextColor(getResources().getColor(R.color.black_light));
        }
    }

    /**
     * Needs a loaded mStrategy whose score list is non-null. A non-empty score list shows the
     * scored icon and text in pink; an empty list shows the plain assessment style.
     */
    private void uploadComment() {
        if (mStrategy.getUserScores().size() > 0) {
            mCommentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_method_toolbar_comment_selected, 0, 0, 0);
            mCommentButton.setText("已评价");
            mCommentButton.setTextColor(getResources().getColor(R.color.user_pink));
        } else if (mStrategy.getUserScores().size() == 0) {
            mCommentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_method_toolbar_assessment, 0, 0, 0);
            mCommentButton.setText("评价");
            mCommentButton.setTextColor(getResources().getColor(R.color.black_light));
        }
    }
}
