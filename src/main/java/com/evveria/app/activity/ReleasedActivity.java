/*
 * Shows the posts of one user in four tabs (circle events, works, methods and guide topics) inside
 * a pager marked no-scroll, with the four tab buttons driving page changes. Each tab handler
 * recolours all four labels, shows only its own indicator and moves the pager to its index, and
 * onCreate calls the first handler so the screen opens on page 0. Share requests arrive as bus
 * events: onEvent records the shared article or work, fills the share fields inherited from
 * ShareActivity and opens a share dialog. onShareComplete later reports the share for whichever
 * item was recorded. The two requesters built in initRequester send that share and an experience
 * record, and the record's response may open a reward dialog.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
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
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.CircleGroupFragment;
import com.evveria.app.fragment.MyMethodFragment;
import com.evveria.app.fragment.TopicListFragment;
import com.evveria.app.fragment.WorksFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.widget.CustomViewPager;

import de.greenrobot.event.EventBus;

/**
 * 我发布的界面
 */
public class ReleasedActivity extends ShareActivity {
    /**
     * Used both as the log tag for share logging and as an argument handed to CircleGroupFragment.
     */
    private static final String TAG = ReleasedActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.work_text)
    TextView mWorkText;
    @Bind(R.id.work_indicator)
    View mWorkIndicator;
    @Bind(R.id.method_text)
    TextView mMethodText;
    @Bind(R.id.method_indicator)
    View mMethodIndicator;
    @Bind(R.id.guide_text)
    TextView mGuideText;
    @Bind(R.id.guide_indicator)
    View mGuideIndicator;
    @Bind(R.id.pager)
    CustomViewPager mPager;
    @Bind(R.id.guide_button)
    LinearLayout mGuideButton;
    @Bind(R.id.event_text)
    TextView mEventText;
    @Bind(R.id.event_indicator)
    View mEventIndicator;
    /**
     * User whose posts every tab shows, read from the "user_id" extra and passed to each fragment
     * the adapter creates.
     */
    String mUserId;

    private AppRequester<Response> mShareRequester;
    /**
     * Share dialog last opened by onEvent; onShareComplete and the "article_share_success" event
     * dismiss it.
     */
    private ShareFragmentDialog mDialog;
    /**
     * onShareComplete checks this before mWork, so it has to be null whenever a work rather than
     * an article is being shared.
     */
    private Article mArticle;
    private CustomRequester<CheckIn> mRequester;
    /**
     * Set by "works_share" and read again by "circle_share_works", so that event relies on a work
     * having been shared first.
     */
    Photo mWork;
    private final LoggerUtils logger = new LoggerUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_release);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout, and every view access below depends on it.
        ButterKnife.bind(this);
        initRequester();

        mTitleText.setText("我发布的");
        mRightButton.setVisibility(View.INVISIBLE);
        mPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mPager.setNoScroll(true);
        mUserId = getIntent().getStringExtra("user_id");
        // The guide tab is shown only when the user has topics, e.g. a count of 3 makes it VISIBLE
        // and 0 makes it GONE so it takes no space in the tab row.
        int count = getIntent().getExtras().getInt("topic_count");
        if (count > 0) {
            mGuideButton.setVisibility(View.VISIBLE);
        } else {
            mGuideButton.setVisibility(View.GONE);
        }
        // Opening through the tab handler rather than setting the page directly keeps the label
        // colours and indicators in step with page 0.
        onCircleButtonClick(findViewById(R.id.event_button));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so the application's current activity is updated again when
        // the user comes back from another screen.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.event_button)
    public void onCircleButtonClick(View view) {
        mEventText.setTextColor(getResources().getColor(R.color.user_pink));
        mEventIndicator.setVisibility(View.VISIBLE);
        mWorkText.setTextColor(getResources().getColor(R.color.black_light));
        mWorkIndicator.setVisibility(View.INVISIBLE);
        mGuideText.setTextColor(getResources().getColor(R.color.black_light));
        mGuideIndicator.setVisibility(View.INVISIBLE);
        mMethodText.setTextColor(getResources().getColor(R.color.black_light));
        mMethodIndicator.setVisibility(View.INVISIBLE);
        mPager.setCurrentItem(0);
    }

    @OnClick(R.id.work_button)
    public void onWorkButtonClick(View view) {
        mEventText.setTextColor(getResources().getColor(R.color.black_light));
        mEventIndicator.setVisibility(View.INVISIBLE);
        mWorkText.setTextColor(getResources().getColor(R.color.user_pink));
        mWorkIndicator.setVisibility(View.VISIBLE);
        mGuideText.setTextColor(getResources().getColor(R.color.black_light));
        mGuideIndicator.setVisibility(View.INVISIBLE);
        mMethodText.setTextColor(getResources().getColor(R.color.black_light));
        mMethodIndicator.setVisibility(View.INVISIBLE);
        mPager.setCurrentItem(1);
    }

    @OnClick(R.id.method_button)
    public void onMethodButtonClick(View view) {
        mEventText.setTextColor(getResources().getColor(R.color.black_light));
        mEventIndicator.setVisibility(View.INVISIBLE);
        mWorkText.setTextColor(getResources().getColor(R.color.black_light));
        mWorkIndicator.setVisibility(View.INVISIBLE);
        mGuideText.setTextColor(getResources().getColor(R.color.black_light));
        mGuideIndicator.setVisibility(View.INVISIBLE);
        mMethodText.setTextColor(getResources().getColor(R.color.user_pink));
        mMethodIndicator.setVisibility(View.VISIBLE);
        mPager.setCurrentItem(2);
    }


    @OnClick(R.id.guide_button)
    public void onGuideButtonClick(View view) {
        mEventText.setTextColor(getResources().getColor(R.color.black_light));
        mEventIndicator.setVisibility(View.INVISIBLE);
        mWorkText.setTextColor(getResources().getColor(R.color.black_light));
        mWorkIndicator.setVisibility(View.INVISIBLE);
        mGuideText.setTextColor(getResources().getColor(R.color.user_pink));
        mGuideIndicator.setVisibility(View.VISIBLE);
        mMethodText.setTextColor(getResources().getColor(R.color.black_light));
        mMethodIndicator.setVisibility(View.INVISIBLE);
        // Page 3 can only be reached this way when onCreate left the guide button visible.
        mPager.setCurrentItem(3);
    }

    @Override
    public void onShareComplete() {
        // Dismisses the dialog opened by onEvent, so a share event must have set mDialog before
        // completion is reported. Articles get both the share request and an experience record,
        // while works only get the share request.
        super.onShareComplete();
        mDialog.dismiss();
        if (mArticle != null) {
            // The share URL constant is a format string filled with the item id; works use the
            // photo variant below.
            mShareRequester.post(String.format(Constants.ARTICLES_SHARE_URL, mArticle.getArticleId()));

            // The experience record is serialised to JSON with fastjson and posted as the request
            // body; its response goes to mRequester's onSuccess, which may show a reward dialog.
            ExperiencesServer experiencesServer = ExperienceServerUtils.newInstance().sendShare(3, mArticle.getArticleId(), mArticle.getTitle());
            mRequester.post(com.evveria.app.api.Constants.RECORD, JSON.toJSONString(experiencesServer));
        } else if (mWork != null) {
            mShareRequester.post(String.format(Constants.PHOTOS_SHARE_URL, mWork.getPhotoId()));

        }
    }

    @Override
    public void onEvent(Object object) {
        // The parent's handling runs first; only ActionEvent objects are handled here and any
        // other event or unknown action is ignored.
        super.onEvent(object);
        if (object instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) object;
            switch (event.getAction()) {
                //分享帖子
                case "article_share":
                    // mWork is left as it is here, which is harmless because onShareComplete
                    // checks mArticle first.
                    mArticle = (Article) event.getData();
                    setShareTitle(mArticle.getOwner().getNickname());
                    // The link format comes from com.evveria.app.Constants, a different class from
                    // the imported api Constants, and is filled with a path segment ("articles"
                    // here, "photos" for works) plus the id.
                    setLink(String.format(com.evveria.app.Constants.SHARE_URL, "articles", mArticle.getArticleId()));
                    setContent("分享了一个帖子来自『元子育儿』");
                    setImageUrl(mArticle.getOwner().getAvatar());
                    mDialog = ShareFragmentDialog.getInstance("article_share");
                    mDialog.show(getSupportFragmentManager(), "share");
                    // The share is logged only when a user is signed in.
                    if (YZApplication.getInstance().getCurrentUser() != null)
                        logger.logShare(TAG, mArticle.getArticleId(), YZApplication.getInstance().getCurrentUser().getUserId());
                    break;
                case "works_share":
                    // a previously shared article must not take precedence in onShareComplete
                    mArticle = null;
                    mWork = (Photo) event.getData();
                    setShareTitle(mWork.getOwner().getNickname());
                    setContent("分享了一个作品来自『元子育儿』");
                    setLink(String.format(com.evveria.app.Constants.SHARE_URL, "photos", mWork.getPhotoId()));
                    setImageUrl(mWork.getOwner().getAvatar());
                    mDialog = ShareFragmentDialog.getInstance("works_share");
                    mDialog.show(getSupportFragmentManager(), "share");
                    if (YZApplication.getInstance().getCurrentUser() != null)
                        logger.logShare(TAG, mWork.getPhotoId(), YZApplication.getInstance().getCurrentUser().getUserId());
                    break;
                case "circle_share_works":
                    String content = "";
                    // Uses the first content entry of the shared work; TextUtils.isEmpty treats
                    // null and "" alike, so both fall back to the fixed text.
                    if (!TextUtils.isEmpty(mWork.getContent().get(0).getDesc()))
                        content = mWork.getContent().get(0).getDesc();
                    else
                        content = "分享了一个作品";
                    CommentParameter parameter = new CommentParameter(1, 6, mWork.getPhotoId(), content, mWork.getContent().get(0).getImg());
                    // The comment parameters are stored in the application's messenger under
                    // "parameter" before the comment screen is started, rather than being put into
                    // the intent.
                    YZApplication.getInstance().getMessager().put("parameter", parameter);
                    Intent intent = IntentGenerator.generateIntent(this, CommentActivity.class);
                    startActivity(intent);
                    // Custom enter animation for the new screen and none for this one.
                    overridePendingTransition(R.anim.activity_open, 0);

                    break;

                case "article_share_success":  //分享成功之后
                    // Checked for null because this event can arrive without this activity having
                    // opened a share dialog.
                    if (mDialog != null) mDialog.dismiss();
                    break;
            }
        }

    }

    private void initRequester() {
        mShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response data) {
                // The share response needs no handling beyond the base requester's.
                super.onSuccess(data);
            }
        };
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                User user = YZApplication.getInstance().getCurrentUser();

                // The reward dialog appears only for a signed-in user and a non-zero reward, e.g.
                // coin 0 and exp 5 shows it while coin 0 and exp 0 shows nothing.
                // "dialog_refresh_main" is posted on the bus along with it.
                if (user != null) {
                    if (checkIn.getCoin() != 0 || checkIn.getExp() != 0) {
                        SignAndShareFragmentDialog dialog = SignAndShareFragmentDialog.getInstance("share", checkIn.getExp(), checkIn.getCoin(), 0);
                        dialog.show(getSupportFragmentManager(), "share");
                        EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                    }
                }
            }
        };
    }

    /**
     * Builds a new fragment whenever the pager asks for a page; as a FragmentStatePagerAdapter it
     * may destroy pages that are out of view, save their state, and ask for them again later.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // getCount is 4, so the pager only asks for positions 0 to 3 and the null result is
            // not reached through it.
            switch (position) {
                case 0:
                    fragment = CircleGroupFragment.newInstance(mUserId, "", true, TAG);
                    break;
                case 1:
                    fragment = WorksFragment.newInstance("", mUserId);
                    break;
                case 2:
                    fragment = MyMethodFragment.newInstance(mUserId);
                    break;
                case 3:
                    fragment = TopicListFragment.newInstance(mUserId);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
