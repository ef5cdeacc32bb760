/*
 * Shows a single lesson (Podcasts in the API) and handles every action on it from one screen.
 * onCreate builds the requesters, binds views and calls initView, which fetches the lesson and its
 * first comment page. The lesson response lands in setData, which fills the views. For joined
 * users it also schedules a reminder alarm and starts a ten-second countdown loop. Pay, collect,
 * score, comment and share taps send requests whose callbacks update the shared podcast object and
 * the UI. EventBus ActionEvents from other screens trigger reloads or comment actions.
 */
package com.evveria.app.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.adapter.PodcastsCommentsAdapter;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.model.PodcastScore;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.params.EventParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.CommentsResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.FullyLinearLayoutManager;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Logger;
import com.evveria.app.utils.ObservableScrollView;
import com.evveria.app.utils.PodcastsReceiver;
import com.evveria.app.utils.ScrollViewListener;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.List;

/**
 * The sharing setters used in onRight, the handler driving the countdown and the base onEvent all
 * come from the superclass chain.
 */
public class LessonActivity extends ShareActivity {

    /**
     * Millisecond lengths used by countdown to express the remaining time in hours or minutes, and
     * to place the reminder five minutes before the start.
     */
    public static final int HOUR_INTERVAL = 60 * 60 * 1000;
    public static final int MINUTE_INTERVAL = 60 * 1000;

    private static final String TAG = "Lesson";

    @Bind(R.id.scrollView)
    ObservableScrollView mScrollView;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.title)
    LinearLayout mTitle;


    //课程
    @Bind(R.id.participants_count)
    TextView mParticipantsCount;
    @Bind(R.id.score_text)
    TextView mScoreText;

    /**
     * There are two copies of the tab header: blurb, blurb_line and comment_count, plus their ...1
     * twins. onBlurb and onInterlocution always restyle both copies together.
     */
    @Bind(R.id.blurb_line)
    View mBlurbLine;
    @Bind(R.id.blurb_text)
    TextView mBlurbText;
    @Bind(R.id.comment_count)
    TextView mCommentCount;
    @Bind(R.id.interlocution_line)
    View mInterlocutionLine;
    @Bind(R.id.blurb_text1)
    TextView mBlurbText1;
    @Bind(R.id.comment_count1)
    TextView mCommentCount1;
    @Bind(R.id.interlocution_line1)
    View mInterlocutionLine1;
    @Bind(R.id.blurb_all)
    LinearLayout mBlurbAll;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.blurb_line1)
    View mBlurbLine1;
    @Bind(R.id.start_date)
    TextView mStartDate;

    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.content)
    TextView mContent;

    @Bind(R.id.lecturer_introduction)
    TextView mLecturerIntroduction;
    @Bind(R.id.lecturer_avatar)
    SimpleDraweeView mLecturerAvatar;

    @Bind(R.id.Lesson_title)
    TextView mLessonTitle;
    @Bind(R.id.lecturer)
    TextView mLecturer;
    @Bind(R.id.podcasts_start_button)
    TextView mPodcastsStartButton;
    @Bind(R.id.collect_button)
    TextView mCollectButton;
    @Bind(R.id.title_button)
    LinearLayout mTitleButton;
    @Bind(R.id.image)
    SimpleDraweeView mImage;

    @Bind(R.id.countdown_number)
    TextView mCountdownNumber;
    @Bind(R.id.time_unit)
    TextView mTimeUnit;
    @Bind(R.id.transparent)
    FrameLayout mTransparent;
    @Bind(R.id.countdown)
    RelativeLayout mCountdown;

    @Bind(R.id.image_emoji1)
    ImageView imageEmoji1;
    @Bind(R.id.text_emoji1)
    TextView textEmoji1;
    @Bind(R.id.image_emoji2)
    ImageView imageEmoji2;
    @Bind(R.id.text_emoji2)
    TextView textEmoji2;
    @Bind(R.id.image_emoji3)
    ImageView imageEmoji3;
    @Bind(R.id.text_emoji3)
    TextView textEmoji3;
    @Bind(R.id.image_emoji4)
    ImageView imageEmoji4;
    @Bind(R.id.text_emoji4)
    TextView textEmoji4;
    @Bind(R.id.image_emoji5)
    ImageView imageEmoji5;
    @Bind(R.id.text_emoji5)
    TextView textEmoji5;
    @Bind(R.id.total_score)
    TextView mTotalScore;
    @Bind(R.id.like_count)
    TextView mLikeCount;
    @Bind(R.id.ex_score_text)
    TextView mExScoreText;
    @Bind(R.id.class_indicator)
    View mClassIndicator;
    @Bind(R.id.class_text)
    TextView mClassText;
    @Bind(R.id.teacher_indicator)
    View mTeacherIndicator;
    @Bind(R.id.teacher_text)
    TextView mTeacherText;
    @Bind(R.id.lecturer_avatar_bg)
    SimpleDraweeView mLecturerAvatarBg;
    @Bind(R.id.lecturer_name)
    TextView mLecturerName;
    @Bind(R.id.lesson_score)
    LinearLayout mLessonScore;
    @Bind(R.id.bottom)
    LinearLayout mBottom;
    @Bind(R.id.bottom1)
    LinearLayout mBottom1;
    @Bind(R.id.class_button)
    LinearLayout mClassButton;
    @Bind(R.id.teacher_button)
    LinearLayout mTeacherButton;
    @Bind(R.id.lesson_divider)
    View mLessonDivider;
    @Bind(R.id.pay_button)
    LinearLayout mPayButton;

    private PodcastsCommentsAdapter mAdapter;
    /**
     * Each requester is created once in initRequester and reused; its onSuccess override is where
     * that request's result is applied.
     */
    private AppRequester<Response> mCollectPodcastsResponseRequester;
    private AppRequester<Podcasts> mPodcastsResponseRequester;
    private AppRequester<Order> mOrderRequester;
    private AppRequester<CommentsResponse> mCommentResponseRequester;
    private AppRequester<Response> mPraiseRequester;
    private AppRequester<Response> mScoreResponseRequester;
    private AppRequester<Response> mReportRequester;

    /**
     * Lesson id taken from the launching intent; the load, comment, order and score URLs are all
     * built from it.
     */
    private String mPodcastsId;

    private Logger logger = new Logger();
    /**
     * Last order returned by the server, handed to PayActivity through the application messager.
     */
    private Order order;
    private EventParams mOrderParams = new EventParams();
    /**
     * Page counter shared by the lesson and comment loads. refresh and refreshComment reset it to
     * 0, each request asks for page + 1, and it only grows when a comment page returns items.
     */
    private int page = 0;
    /**
     * Current lesson, null until the first detail response. Most tap handlers check it before use;
     * setData and score assume it is set.
     */
    Podcasts podcast;
    /**
     * Holds the comment from the latest report or praise event.
     */
    Comment comment = new Comment();

    /**
     * True when the lesson's end date is still in the future. setData computes it for joined
     * users, and onStartButton passes it to PodcastsActivity.
     */
    private boolean underway;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesters must exist before initView runs, because initView calls refreshComment, which
        // sends requests through them.
        initRequester();

        setContentView(R.layout.activity_lesson);
        // Binding must follow setContentView so the ids can be found; after it, every @Bind field
        // refers to its layout view.
        ButterKnife.bind(this);
        mTitleText.setText(getIntent().getStringExtra("title"));
        // Read before initView so the adapter and the first requests already have the id.
        mPodcastsId = getIntent().getStringExtra("podcasts_id");
        mRightButton.setImageResource(R.drawable.method_icon_share_white);

        // The adapter is created before initView, which attaches it to the recycler; the
        // overridden onItemClick only calls through to the adapter's own handling.
        mAdapter = new PodcastsCommentsAdapter(LessonActivity.this, null) {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
            }
        };
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        initView();

    }


    /**
     * Selects the overview tab. It shows the overview block, hides the comment list, and
     * highlights the overview label on both header copies while greying the comment labels.
     */
    @OnClick({R.id.blurb, R.id.blurb1})
    public void onBlurb(View v) {
        mBlurbAll.setVisibility(View.VISIBLE);
        mBlurbLine.setVisibility(View.VISIBLE);
        mBlurbText.setTextColor(getResources().getColor(R.color.user_pink));
        mRecyclerView.setVisibility(View.GONE);
        mInterlocutionLine.setVisibility(View.GONE);
        mCommentCount.setTextColor(getResources().getColor(R.color.black_light));
        mBlurbLine1.setVisibility(View.VISIBLE);
        mBlurbText1.setTextColor(getResources().getColor(R.color.user_pink));
        mInterlocutionLine1.setVisibility(View.GONE);
        mCommentCount1.setTextColor(getResources().getColor(R.color.black_light));
        // Scrolling to scaley, the last position recorded by the scroll listener, keeps the screen
        // where it was even though switching tabs changes the content height.
        mScrollView.smoothScrollTo(0, scaley);
    }

    /**
     * Mirror of onBlurb for the comments tab: it shows the list, hides the overview block and
     * swaps the highlight colors.
     */
    @OnClick({R.id.interlocution, R.id.interlocution1})
    public void onInterlocution(View v) {
        mBlurbAll.setVisibility(View.GONE);
        mBlurbLine.setVisibility(View.GONE);
        mBlurbText.setTextColor(getResources().getColor(R.color.black_light));
        mRecyclerView.setVisibility(View.VISIBLE);
        mInterlocutionLine.setVisibility(View.VISIBLE);
        mCommentCount.setTextColor(getResources().getColor(R.color.user_pink));
        mBlurbLine1.setVisibility(View.GONE);
        mBlurbText1.setTextColor(getResources().getColor(R.color.black_light));
        mInterlocutionLine1.setVisibility(View.VISIBLE);
        mCommentCount1.setTextColor(getResources().getColor(R.color.user_pink));
        mScrollView.smoothScrollTo(0, scaley);
    }


    /**
     * Does nothing until the lesson has loaded. The podcast object is stored in the application
     * messager under its id, and the room details travel as intent extras to PodcastsActivity.
     */
    @OnClick(R.id.podcasts_start_button)
    public void onStartButton(View v) {
        if (podcast != null) {
            YZApplication.getInstance().getMessager().put(podcast.getPodcastId(), podcast);
            Intent intent = IntentGenerator.generateIntent(LessonActivity.this, PodcastsActivity.class);
            intent.putExtra("podcasts", podcast.getPodcastId());
            intent.putExtra("title", podcast.getTitle());
            intent.putExtra("lecturer", podcast.getLecturer());
            intent.putExtra("host", podcast.getPresenter());
            intent.putExtra("roomNumber", podcast.getRoomNumber());
            intent.putExtra("underway", underway);
            startActivity(intent);

        }
    }

    @OnClick(R.id.back_button)
    public void onBackButton(View v) {
        onBackPressed();
    }

    /**
     * Fills the inherited sharing fields from the loaded lesson before showing the dialog. A share
     * is logged only when a user is signed in.
     */
    @OnClick(R.id.right)
    public void onRight(View v) {
        if (podcast != null) {
            ShareFragmentDialog dialog = ShareFragmentDialog.getInstance("");
            setShareTitle(podcast.getTitle());
            setLink(String.format("http://share.evveria.net/%1$s/%2$s/view?version=v2", "podcasts", podcast.getPodcastId()));
            setContent(podcast.getContent());
            setImageUrl(podcast.getCover());
            dialog.show(getSupportFragmentManager(), "share");
            if (YZApplication.getInstance().getCurrentUser() != null) {
                logger.logShare(TAG, podcast.getPodcastId(), YZApplication.getInstance().getCurrentUser().getUserId());
            }
        }
    }

    /**
     * The superclass handles the event first, then four action names are checked.
     * "podcast_pay_success" reloads the lesson; "podcasts_comment" reloads the lesson and
     * comments. "comment_report" reports the attached comment. "comment_praise" posts a praise
     * when the comment's isPraised is true and deletes it otherwise.
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);

        if (object instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) object;
            String action = actionEvent.getAction();
            if ("podcast_pay_success".equals(action)) {
                loadPage();
            } else if ("podcasts_comment".equals(action)) {
                refreshComment();
            } else if (actionEvent.getAction().equals("comment_report")) {
                comment = (Comment) actionEvent.getData();
                mReportRequester.post(String.format("http://www.evveria.net/comments/%1$s/reports", comment.commentId));
            } else if (actionEvent.getAction().equals("comment_praise")) {
                comment = (Comment) actionEvent.getData();
                if (comment.isPraised()) {
                    mPraiseRequester.post(String.format("http://www.evveria.net/comments/%1$s/praises", comment.commentId));
                } else {
                    mPraiseRequester.delete(String.format("http://www.evveria.net/comments/%1$s/praises", comment.commentId));
                }
            }
        }
    }


    /**
     * For a signed-in user, sends an order for one unit of this lesson as JSON; mOrderRequester
     * then chooses between paying and free enrolment. Without a user, the login dialog is shown
     * instead.
     */
    @OnClick(R.id.pay_button)
    public void onPayButton(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (mPodcastsId != null) {
                // mOrderParams is a reused field, so both values are set again on every tap.
                mOrderParams.setOrderCount(1);
                mOrderParams.setPodcastId(mPodcastsId);
                String params = JSON.toJSONString(mOrderParams);
                mOrderRequester.post("http://www.evveria.net/orders", params);
            }
        } else {
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }


    }

    /**
     * Chooses delete or post from the current collected flag; the flag itself is only flipped when
     * the request succeeds.
     */
    @OnClick(R.id.collect)
    public void onCollect(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (podcast != null) {
                if (podcast.isCollected()) {
                    mCollectPodcastsResponseRequester.delete(String.format("http://www.evveria.net/podcasts/%1$s/collect", podcast.getPodcastId()));
                } else {
                    mCollectPodcastsResponseRequester.post(String.format("http://www.evveria.net/podcasts/%1$s/collect", podcast.getPodcastId()));
                }
            }
        } else {
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }
    }

    @OnClick(R.id.comment)
    public void onComment(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (podcast != null) {
                Intent intent = IntentGenerator.generateIntent(LessonActivity.this, UploadCommentActivity.class);
                intent.putExtra("podcasts_id", podcast.getPodcastId());
                startActivity(intent);
                // Slides in the comment screen with the open animation and no exit animation for
                // this screen.
                overridePendingTransition(R.anim.activity_open, 0);
            }
        } else {
            login();
        }
    }

    /**
     * Each emoji id maps to a score from 1 to 5. The face is highlighted at once, before the
     * server replies, and score then sends the value.
     */
    @OnClick({R.id.image_emoji1, R.id.image_emoji2, R.id.image_emoji3, R.id.image_emoji4, R.id.image_emoji5})
    public void onClickEmoji(View v) {
        switch (v.getId()) {
            case R.id.image_emoji1:
                setEmoji(1);
                score(1);
                break;
            case R.id.image_emoji2:
                setEmoji(2);
                score(2);
                break;
            case R.id.image_emoji3:
                setEmoji(3);
                score(3);
                break;
            case R.id.image_emoji4:
                setEmoji(4);
                score(4);
                break;
            case R.id.image_emoji5:
                setEmoji(5);
                score(5);
                break;
        }

    }

    /**
     * Score from the latest tap, reapplied by the score requester on success.
     */
    private int intScore = 0;

    /**
     * Sends the score as JSON. For a tap on the third emoji, intScore becomes 3 and the body
     * carries the podcast id and score 3.
     */
    public void score(int number) {
        intScore = number;
        PodcastScore podcastScore = new PodcastScore();
        podcastScore.setPodcastId(podcast.podcastId);
        podcastScore.setScore(number);
        mScoreResponseRequester.post(String.format("http://www.evveria.net/podcasts/%1$s/score", mPodcastsId), JSON.toJSONString(podcastScore));

    }

    /**
     * Highlights the emoji matching number and dims the rest. A value outside 1 to 5, such as 0,
     * leaves all five unselected. The selected label also grows from 12 to 15.
     */
    public void setEmoji(int number) {
        imageEmoji1.setImageResource(number == 1 ? R.drawable.emoji_shock_selected : R.drawable.emoji_shock);
        imageEmoji2.setImageResource(number == 2 ? R.drawable.emoji_calm_selected : R.drawable.emoji_calm);
        imageEmoji3.setImageResource(number == 3 ? R.drawable.emoji_fighting_selected : R.drawable.emoji_fighting);
        imageEmoji4.setImageResource(number == 4 ? R.drawable.emoji_idea_selected : R.drawable.emoji_idea);
        imageEmoji5.setImageResource(number == 5 ? R.drawable.emoji_worship_selected : R.drawable.emoji_worship);

        textEmoji1.setTextColor(getResources().getColor(number == 1 ? R.color.user_pink : R.color.black_light));
        textEmoji2.setTextColor(getResources().getColor(number == 2 ? R.color.user_pink : R.color.black_light));
        textEmoji3.setTextColor(getResources().getColor(number == 3 ? R.color.user_pink : R.color.black_light));
        textEmoji4.setTextColor(getResources().getColor(number == 4 ? R.color.user_pink : R.color.black_light));
        textEmoji5.setTextColor(getResources().getColor(number == 5 ? R.color.user_pink : R.color.black_light));

        textEmoji1.setTextSize(number == 1 ? 15 : 12);
        textEmoji2.setTextSize(number == 2 ? 15 : 12);
        textEmoji3.setTextSize(number == 3 ? 15 : 12);
        textEmoji4.setTextSize(number == 4 ? 15 : 12);
        textEmoji5.setTextSize(number == 5 ? 15 : 12);

    }

    private void login() {
        LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
        loginDialog.show(getSupportFragmentManager(), "login");
    }

    /**
     * Sets fixed section headings and indicator colors, installs the scroll listener and comment
     * adapter, then starts the first load.
     */
    public void initView() {
        mClassButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        mClassIndicator.setBackgroundColor(getResources().getColor(R.color.user_pink));
        mClassText.setText("课程概述");

        mTeacherButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        mTeacherIndicator.setBackgroundColor(getResources().getColor(R.color.user_pink));
        mTeacherText.setText("讲师简介");

        mScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // The title bar appears once the scroll passes the cover image's height. For an
                // image 600 pixels tall, y = 599 hides it and y = 600 shows it.
                int h = mImage.getHeight();
                int distance = h;
                // Remembered so tab switches can scroll back to this position.
                scaley = mScrollView.getScrollY();
                if (y >= distance) {
                    mTitleButton.setVisibility(View.VISIBLE);
                } else {
                    mTitleButton.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter receives the lesson id before any comments arrive.
        mAdapter.setmPodcastsId(mPodcastsId);
        refreshComment();
    }

    int scaley;

    /**
     * Runs after each successful lesson load and refills every view from podcast, so podcast must
     * be non-null here.
     */
    public void setData() {
        ImageUtils.setImageByUrl(mImage, podcast.getCover());
        mLessonTitle.setText(podcast.getTitle());
        mStartDate.setText("直播时间: " + podcast.getCreatedAtTime());
        mLecturer.setText(podcast.getLecturer());
        mLecturer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_teacher, 0, 0, 0);
        mLecturerIntroduction.setText(podcast.getLecturerIntroduction());
        mContent.setText(podcast.getContent());

        // The price strings "0.00" and "0" show a fixed label instead of a formatted amount.
        if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
            mPrice.setText("免费");
        } else {
            mPrice.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
        }
        mLecturerName.setText(podcast.getLecturer());
        ImageUtils.setRoundAsCircle(mLecturerAvatar);
        ImageUtils.setImageByUrl(mLecturerAvatar, podcast.getLecturerAvatar());
        // The background uses a blurred version of the same avatar URL.
        ImageUtils.setImageByUrl(mLecturerAvatarBg, ImageUtils.getBlurredImage(podcast.getLecturerAvatar()));
        updateCollect();
        if (podcast.getEnrollCount() > 0) {
            mParticipantsCount.setVisibility(View.VISIBLE);
            mParticipantsCount.setText(podcast.getEnrollCount() + " ");
            mParticipantsCount.append(warmGrey("人学过"));
        } else {
            mParticipantsCount.setVisibility(View.GONE);
        }
        mExScoreText.setText("评分 ");
        mScoreText.setText(podcast.getScore() + " ");
        mScoreText.append(warmGrey("分"));
        mTotalScore.setText("(" + podcast.getScore() + "分)");
        if (podcast.getCommentCount() > 0) {
            mCommentCount.setText("问答(" + podcast.getCommentCount() + ")");
            mCommentCount1.setText("问答(" + podcast.getCommentCount() + ")");
        } else {
            mCommentCount.setText("问答");
            mCommentCount1.setText("问答");
        }

        // Restores the user's saved score into the emoji row.
        setEmoji(podcast.getUserScore());

        // Joined users can score, see the second bottom bar, and get either the countdown or the
        // start button. Everyone else sees the first bar, with scoring disabled.
        if (podcast.isJoined()) {
            mLessonScore.setVisibility(View.VISIBLE);
            mLessonDivider.setVisibility(View.GONE);
            imageEmoji1.setEnabled(true);
            imageEmoji2.setEnabled(true);
            imageEmoji3.setEnabled(true);
            imageEmoji4.setEnabled(true);
            imageEmoji5.setEnabled(true);
            mBottom.setVisibility(View.GONE);
            mBottom1.setVisibility(View.VISIBLE);
            mTransparent.setVisibility(View.VISIBLE);
            underway = getEndTiem(podcast.getEndDate());
            // The countdown runs only if more than five minutes remain. With the start 20 minutes
            // away, getTime gives about 1,200,000; minus 300,000 is positive, so the alarm is set
            // and the countdown shows. With 3 minutes left, or a past or unparsable date (-1 or
            // 0), the start button shows instead.
            if (getTime(podcast.getStartDate()) - 5 * MINUTE_INTERVAL > 0) {
                setAlarm(getTime(podcast.getStartDate()), podcast.getStartDate());
                countdown(getTime(podcast.getStartDate()));
                if (getTime(podcast.getStartDate()) >= 0) {
                    // The first refresh comes after ten seconds, and the runnable then reschedules
                    // itself.
                    getHandler().postDelayed(runnable, 10000);
                } else {
                    mCountdown.setVisibility(View.GONE);
                    mPodcastsStartButton.setVisibility(View.VISIBLE);
                }
            }else {
                mCountdown.setVisibility(View.GONE);
                mPodcastsStartButton.setVisibility(View.VISIBLE);
            }
        } else {
            mLessonScore.setVisibility(View.GONE);
            mLessonDivider.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);
            mBottom1.setVisibility(View.GONE);
            mTransparent.setVisibility(View.GONE);
            imageEmoji1.setEnabled(false);
            imageEmoji2.setEnabled(false);
            imageEmoji3.setEnabled(false);
            imageEmoji4.setEnabled(false);
            imageEmoji5.setEnabled(false);
        }

    }


    /**
     * Returns the milliseconds until time, -1 if that moment has passed, and 0 if the string is
     * empty or fails to parse. A start 90 seconds ahead gives 90,000.
     */
    public long getTime(String time) {
        long timeLong = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                long startTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
                long curTime = System.currentTimeMillis();
                timeLong = startTime - curTime >= 0 ? (startTime - curTime) : -1;
            } catch (ParseException e) {
                Log.e(TAG, "parseDate", e);
            }
        }
        return timeLong;
    }

    /**
     * Returns the absolute start in epoch milliseconds while it is still ahead, otherwise -1; a
     * parse failure leaves 0.
     */
    public long getStartTime(String time) {
        long timeLong = 0;
        try {
            long startTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
            long curTime = System.currentTimeMillis();
            timeLong = startTime - curTime <= 0 ? -1 : startTime;

        } catch (ParseException e) {
            Log.e(TAG, "parseDate", e);
        }
        return timeLong;
    }

    /**
     * True only when the parsed date is in the future; past dates and parse failures give false.
     */
    public boolean getEndTiem(String time) {
        long timeLong = 0;
        boolean state = false;
        try {
            long startTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
            long curTime = System.currentTimeMillis();
            timeLong = startTime - curTime > 0 ? startTime : -1;
            state = timeLong <= 0 ? false : true;

        } catch (ParseException e) {
            Log.e(TAG, "parseDate", e);
        }
        return state;
    }

    /**
     * Refreshes the countdown every ten seconds until countdown sees a negative time and removes
     * this runnable from the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countdown(getTime(podcast.getStartDate()));
            getHandler().postDelayed(this, 10000);
        }
    };

    /**
     * Worked cases: 9,000,000 ms (2.5 h) shows "2" with h, and 90,000 ms shows 1 + 1 = "2" with m.
     * 30,000 ms shows "1" with m. A negative time hides the panel, shows the start button and
     * stops the repeating runnable.
     */
    public void countdown(long time) {
        if (time >= 0) {
            mCountdown.setVisibility(View.VISIBLE);
            mPodcastsStartButton.setVisibility(View.GONE);
            if (time / HOUR_INTERVAL > 0) {
                mCountdownNumber.setText(time / HOUR_INTERVAL + "");
                mTimeUnit.setText("h");
            } else if (time / MINUTE_INTERVAL > 0) {
                // Adding one rounds a partial minute up, so the display reads at least 1 until the
                // start passes.
                mCountdownNumber.setText(time / MINUTE_INTERVAL + 1 + "");
                mTimeUnit.setText("m");
            } else if (time / MINUTE_INTERVAL == 0) {
                mCountdownNumber.setText(1 + "");
                mTimeUnit.setText("m");
            }
        } else {
            mCountdown.setVisibility(View.GONE);
            mPodcastsStartButton.setVisibility(View.VISIBLE);
            getHandler().removeCallbacks(runnable);
        }
    }

    /**
     * Schedules a wake-up broadcast to PodcastsReceiver five minutes before the start, carrying
     * the room details. The request code comes from the lesson id's hash. With
     * FLAG_UPDATE_CURRENT, a later call for the same lesson reuses that PendingIntent, replacing
     * the earlier alarm instead of adding a second one.
     */
    public void setAlarm(long time, String startDate) {
        if (time >= 0) {
            Intent intent = new Intent(LessonActivity.this,PodcastsReceiver.class);
            intent.putExtra("podcast_id", podcast.getPodcastId());
            intent.putExtra("title", podcast.getTitle());
            intent.putExtra("lecturer", podcast.getLecturer());
            intent.putExtra("host", podcast.getPresenter());
            intent.putExtra("roomNumber", podcast.getRoomNumber());
            // FLAG_IMMUTABLE is added only on API 23 and above.
            PendingIntent sender = PendingIntent.getBroadcast(LessonActivity.this, podcast.getPodcastId().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, getStartTime(startDate) - 5 * MINUTE_INTERVAL, sender);
        }
    }

    /**
     * Mirrors podcast's collected flag in the collect button's icon, text and color.
     */
    private void updateCollect() {
        if (podcast.isCollected()) {
            mCollectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.method_toolbar_collect_selected, 0, 0, 0);
            mCollectButton.setText("已收藏");
            mCollectButton.setTextColor(getResources().getColor(R.color.user_pink));
        } else if (!podcast.isCollected()) {
            mCollectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.method_toolbar_collect, 0, 0, 0);
            mCollectButton.setText("收藏");
            mCollectButton.setTextColor(getResources().getColor(R.color.black_light));
        }
    }

    private void initRequester() {
        mPodcastsResponseRequester = new AppRequester<Podcasts>(this, Podcasts.class) {
            @Override
            public void onSuccess(Podcasts response) {
                super.onSuccess(response);
                // The response replaces the shared podcast; setData runs only when the body is
                // non-null.
                podcast = response;
                if (podcast != null) {
                    setData();
                }
            }
        };
        mCollectPodcastsResponseRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Flips the local flag to match the request just completed, notifies other screens
                // with an event, and redraws the button.
                podcast.setCollected(!podcast.isCollected());
                ToastUtils.show(LessonActivity.this, podcast.isCollected() ? "收藏成功" : "取消收藏");
                EventBus.getDefault().post(new ActionEvent("podcast_collect"));
                updateCollect();
            }
        };

        mCommentResponseRequester = new AppRequester<CommentsResponse>(this, CommentsResponse.class) {
            @Override
            public void onSuccess(CommentsResponse response) {
                super.onSuccess(response);
                List<Comment> comments = response.getComments();
                int count = ListUtils.getSize(comments);
                // A page value of 0 means this is the first page after a refresh, so the old
                // comments are cleared. An empty page leaves page unchanged.
                if (page == 0) {
                    mAdapter.clear();
                }
                if (count > 0) {
                    page++;
                    for (int i = 0; i < count; i++) {
                        mAdapter.addComment(comments.get(i));
                    }
                }

            }
        };
        mOrderRequester = new AppRequester<Order>(LessonActivity.this, Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                order = response;
                // A positive payment amount sends the order to PayActivity through the messager.
                // Otherwise the lesson is treated as free: other screens are notified and the
                // lesson reloads.
                if (order.getPaymentInt() > 0) {
                    Intent intent = IntentGenerator.generateIntent(LessonActivity.this, PayActivity.class);
                    intent.putExtra("podcasts_id", mPodcastsId);
                    YZApplication.getInstance().getMessager().put("order", order);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new ActionEvent("podcast_free"));
                    refresh();
                }
            }
        };
        mReportRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response params) {
                super.onSuccess(params);
                ToastUtils.show(LessonActivity.this, "举报成功");
            }
        };

        mPraiseRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response params) {
                super.onSuccess(params);
            }
        };
        // Success reapplies intScore. Failure restores the saved user score, undoing the early
        // highlight made in onClickEmoji.
        mScoreResponseRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                setEmoji(intScore);
                ToastUtils.show(LessonActivity.this, "评分成功");
            }

            @Override
            public void onError() {
                super.onError();
                setEmoji(podcast.getUserScore());
            }
        };
    }

    private void loadPage() {
        // Sends page + 1 with the lesson URL, using the same shared counter as the comment load.
        mPodcastsResponseRequester.get(String.format("http://www.evveria.net/podcasts/%1$s", mPodcastsId), page + 1);
    }

    private void loadPageComment() {
        mCommentResponseRequester.get(String.format("http://www.evveria.net/podcasts/%1$s/comments", mPodcastsId), page + 1);
    }

    public void refresh() {
        page = 0;
        loadPage();
    }

    /**
     * Resets page and reloads both the lesson and the first comment page, so both requests ask for
     * page 1.
     */
    public void refreshComment() {
        page = 0;
        loadPage();
        loadPageComment();
    }

    /**
     * Wraps text in a grey font tag and parses it, so a grey unit can be appended after a number
     * in the default color.
     */
    private Spanned warmGrey(String text) {
        return Html.fromHtml(String.format("<font color='#999999'>%1$s</font>", text));
    }
}
