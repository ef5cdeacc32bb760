/*
 * Shows one topic in a TopicFragment under a title bar that fades in as scroll values arrive, and
 * handles sharing and collecting that topic. onCreate sets the layout, binds the views, builds the
 * three requesters and then reads the intent extras. The topic starts as an empty object and is
 * replaced through setTopic. A collect click updates collectUsers at once, and the collect
 * requester's success callback then adjusts the count, reloads the fragment and posts an event.
 * Title-bar and share-success updates arrive through onEvent as ActionEvent actions.
 */
package com.evveria.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.CollectUser;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.TopicFragment;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class TopicActivity extends ShareActivity {
    private static final String TAG = TopicActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.title_color)
    LinearLayout mTitle;
    @Bind(R.id.back_button)
    ImageView mBackButton;
    @Bind(R.id.divider_layout)
    View mDividerLayout;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.topic_collect_button)
    ImageView mTopicCollectButton;
    @Bind(R.id.empty_view)
    ImageView mEmptyView;

    /**
     * Share dialog shown by onShareButton and dismissed on share completion or on an
     * article_share_success event; it is null until the first share click.
     */
    private ShareFragmentDialog mDialog;

    /**
     * Starts as an empty Topic so the button handlers and the title-bar handler have an object to
     * read before setTopic supplies the loaded one.
     */
    Topic mTopic = new Topic();

    /**
     * Id from the topic_id extra, used to build the share URL, the collect URL and the read and
     * share records.
     */
    String mTopicId;

    /**
     * Posts the share record after a completed share; its CheckIn reply carries the coin and
     * experience values that drive the reward dialog.
     */
    private CustomRequester<CheckIn> mRequester;

    private AppRequester<Response> mTopicShareRequester;
    /**
     * Posts or deletes the collect state; the collect button stays unclickable from the click
     * until this requester reports success or error.
     */
    private AppRequester<Response> mTopicCollectRequester;
    private LoggerUtils logger = new LoggerUtils();
    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_topic);
        // Binding has to come before initView, which touches the bound views straight away.
        ButterKnife.bind(this);

        // Requesters are created before the views are set up, so they already exist when a button
        // can first be pressed.
        initRequester();
        initView();
    }

    private void initView() {
        // mutate gives this background its own drawable state, so setting alpha here and on scroll
        // does not change other views that share the same drawable.
        mTitle.getBackground().mutate().setAlpha(0);
        mDividerLayout.setVisibility(View.INVISIBLE);

        mTopicId = getIntent().getStringExtra("topic_id");
        // Recommended topics hide the collect button and the empty view; the flag defaults to
        // false when the extra is missing.
        boolean isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        mRightButton.setImageResource(R.drawable.icon_share_white);
        mBackButton.setImageResource(R.drawable.icon_back_white);
        // The fragment receives the same topic_id extra that was read into mTopicId.
        replace(R.id.content_frame, TopicFragment.newInstance(getIntent().getStringExtra("topic_id"), isRecommend));
        mTopicCollectButton.setVisibility(isRecommend ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(isRecommend ? View.GONE : View.VISIBLE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the application's current one each time it returns to the
        // foreground.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    private void initRequester() {
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                // The reward dialog appears only for a logged-in user and only when coin or
                // experience is non-zero, so a reply with both at zero shows nothing. The refresh
                // event is posted only together with the dialog.
                if (checkIn != null) {
                    User user = YZApplication.getInstance().getCurrentUser();
                    if (user != null && ((checkIn.getCoin() != 0) || (checkIn.getExp() != 0))) {
                        SignAndShareFragmentDialog dialog = SignAndShareFragmentDialog.getInstance("share", checkIn.getExp(), checkIn.getCoin(), 0);
                        dialog.show(getSupportFragmentManager(), "share");

                        EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                    }
                }
            }
        };
        mTopicShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
        mTopicCollectRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // The fragment in content_frame is cast to TopicFragment and reloaded so it shows
                // the new collect state.
                TopicFragment topicFragment = (TopicFragment) getFragmentById(R.id.content_frame);
                topicFragment.loadPage();
                // collectUsers was already changed in onTopicCollectClick, so its size now tells
                // whether this request collected the topic (size above 0) or uncollected it. That
                // size picks both the toast text and the icon.
                ToastUtils.show(TopicActivity.this, mTopic.getCollectUsers().size() > 0 ? "已收藏" : "取消收藏");
                mTopicCollectButton.setImageResource(mTopic.getCollectUsers().size() > 0 ? R.drawable.icon_topic_collect_selected : R.drawable.icon_topic_collect_unselected);

                // The count follows the same size test: with a count of 10, a collect leaves one
                // entry and stores 11, and an uncollect leaves none and stores 9.
                int count = mTopic.getCollectCount();
                if (mTopic.collectUsers.size() == 0) {
                    --count;
                    mTopic.setCollectCount(count);
                } else if (mTopic.collectUsers.size() > 0) {
                    ++count;
                    mTopic.setCollectCount(count);
                }
                // Other listeners learn of the collect change through this event.
                EventBus.getDefault().post(new ActionEvent("topic_collect_success"));

                //重置攻略点击状态
                mTopicCollectButton.setClickable(true);
            }

            // On failure only the button is re-enabled; the entry added or removed on click stays
            // as it is.
            @Override
            public void onError() {
                super.onError();
                mTopicCollectButton.setClickable(true);
            }
        };

    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // data[0] is the background alpha and data[1] the title text alpha, as passed to
            // setAlpha and Color.argb below.
            if (action.equals("topic_title")) {
                int[] data = (int[]) actionEvent.getData();
                mTitle.getBackground().setAlpha(data[0]);
                boolean isCollect = mTopic.getCollectUsers().size() > 0;

                // Icons change in bands of 25. For example, data[0] of 60 fails the tests for
                // below 25 and below 50 and lands in the below-75 band, which chooses icon_share2
                // and icon_back2. Values of 255 and above take the final branch with the black
                // share icon. A collected topic keeps the selected collect icon in every band.
                if (data[0] < 25) {
                    mRightButton.setImageResource(R.drawable.icon_share_white);
                    mBackButton.setImageResource(R.drawable.icon_back_white);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_unselected);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 50) {
                    mRightButton.setImageResource(R.drawable.icon_share1);
                    mBackButton.setImageResource(R.drawable.icon_back1);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect1);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 75) {
                    mRightButton.setImageResource(R.drawable.icon_share2);
                    mBackButton.setImageResource(R.drawable.icon_back2);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect2);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 100) {
                    mRightButton.setImageResource(R.drawable.icon_share3);
                    mBackButton.setImageResource(R.drawable.icon_back3);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect3);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 125) {
                    mRightButton.setImageResource(R.drawable.icon_share4);
                    mBackButton.setImageResource(R.drawable.icon_back4);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect4);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 150) {
                    mRightButton.setImageResource(R.drawable.icon_share5);
                    mBackButton.setImageResource(R.drawable.icon_back5);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect5);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 175) {
                    mRightButton.setImageResource(R.drawable.icon_share6);
                    mBackButton.setImageResource(R.drawable.icon_back6);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect6);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 200) {
                    mRightButton.setImageResource(R.drawable.icon_share7);
                    mBackButton.setImageResource(R.drawable.icon_back7);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect7);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 225) {
                    mRightButton.setImageResource(R.drawable.icon_share8);
                    mBackButton.setImageResource(R.drawable.icon_back8);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect8);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else if (data[0] < 255) {
                    mRightButton.setImageResource(R.drawable.icon_share9);
                    mBackButton.setImageResource(R.drawable.icon_back9);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect9);
                    }
                    mDividerLayout.setVisibility(View.INVISIBLE);
                } else {
                    mRightButton.setImageResource(R.drawable.icon_share_black);
                    mBackButton.setImageResource(R.drawable.icon_back);
                    if (isCollect) {
                        mTopicCollectButton.setImageResource(R.drawable.icon_topic_collect_selected);
                    } else {
                        mTopicCollectButton.setImageResource(R.drawable.icon_collect9);
                    }
                    mDividerLayout.setVisibility(View.VISIBLE);

                }
                // This test sets the divider's final visibility whatever the band chose: it is
                // visible only above 250, so 251 through 254 show it too.
                if (data[0] > 250) {
                    mDividerLayout.setVisibility(View.VISIBLE);
                } else {
                    mDividerLayout.setVisibility(View.INVISIBLE);
                }
                // The title text is set on every event from the current mTopic, so it follows
                // whatever topic setTopic last stored.
                mTitleText.setText(mTopic.getTitle());
                mTitleText.setTextColor(Color.argb(data[1], 51, 51, 51));

            } else if (action.equals("article_share_success")) {
                // mDialog is only set in onShareButton, so it is null if no share dialog was opened.
                if (mDialog != null) mDialog.dismiss();
            }
        }
    }

    /**
     * Runs after a share finishes. It closes the dialog and posts the topic share URL. It then
     * posts a share record built from the value 5, the topic id and the title, and that record's
     * CheckIn reply may show the reward dialog.
     */
    @Override
    public void onShareComplete() {
        super.onShareComplete();
        mDialog.dismiss();
        mTopicShareRequester.post(String.format(Constants.TOPICS_SHARE_URL, mTopicId));
        ExperiencesServer uploadShare = ExperienceServerUtils.newInstance().sendShare(5, mTopicId, mTopic.getTitle());
        mRequester.post(Constants.OAUTH_API_RECORD, JSON.toJSONString(uploadShare));
    }

    @OnClick(R.id.back_button)
    public void onBackButton(View view) {
        onBackPressed();
        // The back action runs first, and then the back is logged under this class name.
        logger.logBack(TAG);
    }

    @OnClick(R.id.right_button)
    public void onShareButton(View v) {
        // Reports a share-click event to the analytics helper with a count of 1, under the same
        // key as the event name.
        Map<String, Object> params = new HashMap<>();
        params.put("Android-攻略分享", 1);
        TCAgentUtil.onEvent(this, "Android-攻略分享", "", params);
        if (mTopic != null) {
            // The dialog is created before the share fields are set and is shown only after all
            // four are filled.
            mDialog = ShareFragmentDialog.getInstance("topic_share");
            setShareTitle(mTopic.getTitle());
            // This uses com.evveria.app.Constants, not the imported api Constants, and takes the
            // id from mTopic rather than mTopicId.
            setLink(String.format(com.evveria.app.Constants.SHARE_URL, "topics", mTopic.getTopicId()));
            setContent(mTopic.getContent());
            setImageUrl(mTopic.getCover());

            mDialog.show(getSupportFragmentManager(), "share");
            // Logging needs a user id, so it is skipped when no user is logged in.
            if (YZApplication.getInstance().getCurrentUser() != null) {
                logger.logShare(TAG, mTopic.getTopicId(), YZApplication.getInstance().getCurrentUser().getUserId());
            }
        }
    }


    /**
     * Returns the height of the title text view, which is 0 until the view has been laid out.
     */
    public int getTitleHight(){
        return  mTitleText.getHeight();
    }

    @OnClick(R.id.topic_collect_button)
    public void onTopicCollectClick(View v) {

        // A user who is not logged in gets the login dialog instead, and the topic is left
        // untouched.
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (mTopic != null) {
                // The button is disabled until the collect requester answers, so repeated taps
                // cannot send overlapping requests.
                mTopicCollectButton.setClickable(false);
                // The state flips locally first. An empty list gets a placeholder CollectUser and
                // a POST. A non-empty list loses its first entry and a DELETE goes to the same
                // URL.
                if (mTopic.collectUsers.size() == 0) {
                    CollectUser collectUser = new CollectUser();
                    mTopic.collectUsers.add(collectUser);
                    mTopicCollectRequester.post(String.format(Constants.TOPICS_COLLECT_URL, mTopicId));
                } else if (mTopic.collectUsers.size() > 0) {
                    mTopic.collectUsers.remove(0);
                    mTopicCollectRequester.delete(String.format(Constants.TOPICS_COLLECT_URL, mTopicId));
                }

            }
        } else {
            Login.show(getSupportFragmentManager());
        }
    }

    /**
     * Replaces the placeholder topic and records a read with the value 5, the stored mTopicId and
     * the new topic's title. It then sets the collect icon from whether collectUsers is empty.
     */
    public void setTopic(Topic topic) {
        mTopic = topic;
        ExperienceServerUtils.newInstance().sendRead(this, 5, mTopicId, mTopic.getTitle());
        mTopicCollectButton.setImageResource(mTopic.getCollectUsers().size() > 0 ? R.drawable.icon_topic_collect_selected : R.drawable.icon_topic_collect_unselected);
    }

}
