/*
 * Shows the posts of one topic label in a circle fragment, with a join button for users outside
 * the circle and a release button that opens the post composer. The label title, id and property
 * arrive as intent extras in onCreate, but the circle itself is only known once a
 * "circle_label_add" EventBus event delivers it; until then onJoin and onRelease do nothing for a
 * signed-in user. Sharing is split across two calls: an "article_share" event stores the article
 * and opens the share dialog, and onShareComplete later reports the share and an experience record
 * for that same article.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.PushService;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.CircleGroupFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class CircleGroupActivity extends ShareActivity {
    private static final String TAG = CircleGroupActivity.class.getSimpleName();
    private final LoggerUtils logger = new LoggerUtils();
    private String mLabelTitle;
    private String mLabelId;
    private String mLabelProperty;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.join)
    TextView mJoin;
    @Bind(R.id.release)
    ImageView mRelease;
    private AppRequester<Response> mShareRequester;
    private ShareFragmentDialog mDialog;
    private CustomRequester<CheckIn> mRequester;
    /**
     * Set by the "article_share" event and read in onShareComplete, which needs that event to have
     * come first.
     */
    private Article mArticles;
    private AppRequester<Response> mCircleFollowRequest;
    /**
     * Null until a "circle_label_add" event arrives; the join state and the release target both
     * come from it.
     */
    private Circle mCircle;
    private User mUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_details);
        ButterKnife.bind(this);
        // Requesters are built before any listener can fire, since the join and share callbacks
        // post through them.
        initRequest();
        mLabelTitle = getIntent().getStringExtra("topic_label");
        mLabelId = getIntent().getStringExtra("topic_label_id");
        mLabelProperty = getIntent().getStringExtra("topic_label_property");
        // A label title of abc gives the header #abc#.
        mTitleText.setText("#" + mLabelTitle + "#");
        mRightButton.setVisibility(View.INVISIBLE);

        // Fills content_frame with the circle fragment for this label, selected by the label
        // title.
        replace(R.id.content_frame, CircleGroupFragment.newInstance("",mLabelTitle, false, TAG));
        // The user is read here and again in onJoin, so signing in later is picked up there.
        mUser = YZApplication.getInstance().getCurrentUser();
        // Only the signed-out case is set here; for a signed-in user both buttons keep their
        // layout visibility until onEvent sees the circle's joined flag.
        if (mUser == null) {
            mJoin.setVisibility(View.VISIBLE);
            mRelease.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it comes to the
        // front.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    private void initRequest() {
        mShareRequester = new AppRequester<Response>(this,Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);

            }
        };
        // Answers the experience record posted in onShareComplete: a CheckIn reply opens a dialog
        // with its exp and coin values, and a null reply shows nothing.
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class){
            @Override
            public void onSuccess(CheckIn response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                SignAndShareFragmentDialog shareFragmentDialog = SignAndShareFragmentDialog.getInstance("share",response.getExp(),response.getCoin(),0);
                shareFragmentDialog.show(getSupportFragmentManager(),"share");
                // Tells other listeners to refresh once the reward dialog is up.
                EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
            }
        };
        // Answers the follow post from onJoin by broadcasting circle_joined and swapping join for
        // release, so the buttons change only after the server succeeds.
        mCircleFollowRequest = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                EventBus.getDefault().post(new ActionEvent("circle_joined"));
                ToastUtils.show(CircleGroupActivity.this, "已加入");
                mJoin.setVisibility(View.GONE);
                mRelease.setVisibility(View.VISIBLE);
            }
        };
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        logger.logBack(TAG);
        onBackPressed();
    }
    @Override
    public void onShareComplete() {
        super.onShareComplete();
        // Closes the dialog opened by the article_share event, then posts the share and an
        // experience record of type 3 for the same article.
        mDialog.dismiss();
        mShareRequester.post(String.format(Constants.ARTICLES_SHARE_URL,mArticles.getArticleId()));
        ExperiencesServer experiencesServer = ExperienceServerUtils.newInstance().sendShare(3, mArticles.getArticleId(), mArticles.getTitle());
        mRequester.post(Constants.RECORD, JSON.toJSONString(experiencesServer));
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof ActionEvent){
            ActionEvent actionEvent = (ActionEvent)event;
            String action = actionEvent.getAction();
            if(action.equals("article_share")){
                // Builds the share content from the article: the owner's nickname as title, the
                // owner's avatar as image and a link built from the article id.
                mArticles = (Article)actionEvent.getData();
                setShareTitle(mArticles.getOwner().getNickname());
                setLink(String.format(com.evveria.app.Constants.SHARE_URL,"articles",mArticles.getArticleId()));
                setContent("分享了一个帖子来自『元子育儿』");
                setImageUrl(mArticles.getOwner().getAvatar());
                mDialog = ShareFragmentDialog.getInstance("article_share");
                mDialog.show(getSupportFragmentManager(),"share");
                // Share logging needs a user id, so it is skipped for guests while the dialog
                // still opens.
                if(YZApplication.getInstance().getCurrentUser() != null){
                    logger.logShare(TAG, mArticles.getArticleId(), YZApplication.getInstance().getCurrentUser().getUserId());
                }
            } else if (action.equals("circle_label_add")) {
                // Keeps the circle for onJoin and onRelease and shows exactly one of join or
                // release according to its joined flag.
                mCircle = (Circle) actionEvent.getData();
                if (mCircle.isJoined()) {
                    mJoin.setVisibility(View.GONE);
                    mRelease.setVisibility(View.VISIBLE);
                }else{
                    mJoin.setVisibility(View.VISIBLE);
                    mRelease.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick(R.id.join)
    public void onJoin(View view) {
        mUser = YZApplication.getInstance().getCurrentUser();
        if (mUser == null) {
            Login.show(getSupportFragmentManager());
        } else {
            // Posts the follow and subscribes to the push channel circle_ plus the circle id,
            // whose notifications open CircleDetailedActivity; a circle id of 42 gives the channel
            // circle_42.
            if (mCircle != null) {
                mCircleFollowRequest.post(String.format(Constants.CIRCLES_FOLLOW_URL, mCircle.getCircleId()));
                PushService.subscribe(this,"circle_" + mCircle.getCircleId(),CircleDetailedActivity.class);
            }
        }
    }

    @OnClick(R.id.release)
    public void onRelease() {
        if (YZApplication.getInstance().getCurrentUser() != null) {
            Labels labels = new Labels();
            labels.setTitle(mLabelTitle);
            labels.setLabelId(mLabelId);
            labels.setLabelProperty(mLabelProperty);
            // As in onJoin, nothing happens until the circle has been loaded.
            if (mCircle == null) {
                return;
            }
            // Hands the parameter to the next screen through the application's messager under the
            // key parameter, stored before startActivity is called.
            CommentParameter parameter = new CommentParameter(2,7,mCircle.getCircleId(),labels,true);
            YZApplication.getInstance().getMessager().put("parameter",parameter);
            startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
            // Plays the open animation with no exit animation for this screen.
            overridePendingTransition(R.anim.activity_open,0);
        } else {
            Login.show(getSupportFragmentManager());
        }
    }
}
