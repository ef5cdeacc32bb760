/*
 * Shows one user's profile page. onCreate reads the user id from the intent and requests that
 * user; when the request succeeds, the page builds a header pager, a tab pager of content
 * fragments, toolbar buttons and the follow state from the result. Four requesters created in
 * initRequester handle the user fetch, share reporting, experience recording and follow toggling,
 * and their callbacks update mUser and the views. When isMaster is set, a profile overlay is
 * filled and shown, and a touch drags it and then animates it away. Sharing uses the ShareActivity
 * setters plus a dialog, and mArticle tells an article share, started by an event-bus ActionEvent,
 * apart from a profile share.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.adapter.MainTabAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.BaseFragment;
import com.evveria.app.fragment.OwnerCircleGroupFragment;
import com.evveria.app.fragment.OwnerHeaderFragment;
import com.evveria.app.fragment.OwnerShareFragment;
import com.evveria.app.fragment.OwnerTextFragment;
import com.evveria.app.fragment.OwnerTopicListFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.AppBarStateChangeListener;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.HighUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class OwnerActivity extends ShareActivity {
    private static final String TAG = OwnerActivity.class.getSimpleName();
    @Bind(R.id.split_line)
    View mSplitLine;
    @Bind(R.id.headerView)
    RelativeLayout mHeaderView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.collapse_toolbar)
    CollapsingToolbarLayout mCollapseToolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.pager)
    ViewPager mHeaderPager;
    @Bind(R.id.indicator)
    CircleIndicator mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.owner_fork_img)
    ImageView mOwnerForkImg;
    @Bind(R.id.owner_fork_button)
    TextView mOwnerForkButton;
    @Bind(R.id.owner_fork)
    LinearLayout mOwnerFork;
    @Bind(R.id.iv_user_letter)
    TextView mUserLetter;
    @Bind(R.id.owner_letter)
    LinearLayout mOwnerLetter;
    private MainTabAdapter mAdapter;
    private AppRequester<User> mUsersRequester;
    /**
     * Taken from the "user_master" intent extra, defaulting to true when the extra is absent. The
     * user request callback reads it to decide whether the profile overlay is shown and filled.
     */
    private boolean isMaster;
    @Bind(R.id.swipe_container)
    RelativeLayout mSwipeContainer;
    @Bind(R.id.master_image)
    SimpleDraweeView mMasterImage;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.label)
    ImageView mLabel;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.video_image)
    SimpleDraweeView mVideoImage;
    @Bind(R.id.long_time)
    TextView mLongTime;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.back_image)
    RelativeLayout mBackImage;
    @Bind(R.id.profile)
    RelativeLayout mProfile;
    @Bind(R.id.user_avatar_bg)
    SimpleDraweeView mUserAvatarBg;
    /**
     * Reused focus point for the blurred avatar background. updateOwner resets it to (0,0) before
     * applying it.
     */
    private PointF mFocusPoint = new PointF();
    String mUserId;
    User mUser;
    @Bind(R.id.player)
    ImageView mPlayer;
    /**
     * These toolbar children are not bound by ButterKnife. onCreate finds them inside mToolbar, so
     * they are non-null only after that lookup has run.
     */
    ImageView mToolbarBack;
    ImageView mToolbarPlay;
    ImageView mToolbarShare;
    ImageView mToolbarEmpty;
    private AppRequester<Response> mShareRequester;
    /**
     * Non-null only during an article share. onEvent sets it and the profile share button clears
     * it, and onShareComplete branches on it.
     */
    private Article mArticle;
    private ShareFragmentDialog mDialog;
    TextView mToolbarText;
    private AppRequester<Response> mForkRequester;
    private final LoggerUtils logger = new LoggerUtils();
    private ShareFragmentDialog mUserDialog;
    private CustomRequester<CheckIn> mRequester;
    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requesters must exist before the user request on the next lines uses
        // mUsersRequester.
        initRequester();
        setContentView(R.layout.activity_owner);
        // bind must follow setContentView, because the binder requires every bound id to be
        // present in the inflated layout.
        ButterKnife.bind(this);
        mUserId = getIntent().getStringExtra("user_id");
        mUsersRequester.get(String.format(Constants.USERS_USER_URL, mUserId));
        isMaster = getIntent().getBooleanExtra("user_master", true);
        mCollapseToolbar.setTitleEnabled(false);
        mToolbarBack = (ImageView) mToolbar.findViewById(R.id.toolbar_back);
        mToolbarPlay = (ImageView) mToolbar.findViewById(R.id.toolbar_play);
        mToolbarShare = (ImageView) mToolbar.findViewById(R.id.toolbar_share);
        mToolbarEmpty = (ImageView) mToolbar.findViewById(R.id.toolbar_empty);
        mToolbarText = (TextView) mToolbar.findViewById(R.id.toolbar_name);

        mToolbar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Drags the profile overlay with the finger. ACTION_DOWN records the start raw Y and the
        // status bar height, taken from the top of the visible display frame. Every event then
        // repositions the view, and ACTION_UP stores the drag distance in moveY before starting
        // the close animation. Returning false leaves the event unconsumed, so the view's own
        // touch handling still runs.
        mProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    y1 = event.getRawY();
                    Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    statusBarHeight = frame.top;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    y2 = event.getRawY();
                    moveY = y2 - y1;
                    onClose(null);
                }
                // The new Y keeps the finger's offset within the view. For a view 800px tall
                // touched at y1=300, moving to raw Y 200 gives 200+(800-300)=700, which
                // moveViewWithFinger turns into a top of -100.
                moveViewWithFinger(v, event.getRawY() + (v.getHeight() - y1), statusBarHeight);
                return false;
            }
        });
        // The toolbar is made twice the height HighUtils reports; for example, 56px becomes 112px.
        // The result is written back through its CollapsingToolbarLayout params.
        int toolbar_hight = HighUtils.getToolbarHeight(this) * 2;
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
        params.height = toolbar_hight;
        mCollapseToolbar.setContentScrimColor(getResources().getColor(R.color.white));
        mToolbar.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.left_button)
    public void onBackButton(View view) {
        onBackPressed();
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display metrics. It returns 0 when the theme does not define the attribute.
     */
    public int getActionBarSize() {
        final TypedValue tv = new TypedValue();
        int actionBarSize = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarSize;
    }

    @OnClick(R.id.owner_letter)
    public void onUserLetterClick(View view) {
        ChatUtil.startChat(this, mUser);
    }

    /**
     * Follow and unfollow toggle. A relationship of 2 or more means the viewer already follows, so
     * the click sends DELETE; otherwise it sends PUT. A visitor who is not logged in gets the
     * login dialog instead. A logged-in click before the users request succeeds does nothing.
     */
    @OnClick(R.id.owner_fork)
    public void onUserForkClick(View view) {
        final User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (mUser == null) return;
            if (mUser.getRelationship() >= 2) {
                mForkRequester.delete(String.format(Constants.USERS_DELETE_FORK_URL, mUser.getUserId()));
            } else {
                mForkRequester.put(String.format(Constants.USERS_FORK_URL, mUser.getUserId()));
            }
        } else {
            Login.show(getSupportFragmentManager());
        }
    }

    /**
     * mArticle being non-null marks the article-share path, which reports the share, records
     * experience with type 3, and closes mDialog. A profile share clears mArticle, so it takes the
     * other branch.
     */
    @Override
    public void onShareComplete() {
        // The parent's share handling runs first; this override only adds the follow-up for
        // whichever dialog started the share.
        super.onShareComplete();
        if (mArticle != null) {
            mDialog.dismiss();
            mShareRequester.post(String.format(Constants.ARTICLES_SHARE_URL, mArticle.getArticleId()));
            ExperiencesServer experiencesServer = ExperienceServerUtils.newInstance().sendShare(3, mArticle.getArticleId(), mArticle.getTitle());
            mRequester.post(Constants.RECORD, JSON.toJSONString(experiencesServer));
        } else {
            mUserDialog.dismiss();
        }
    }

    /**
     * Reacts only to ActionEvents whose action is "article_share". It treats the event data as an
     * Article, fills the share title, link, text and image from the article's owner, and shows the
     * article share dialog. The share is logged only when a user is logged in.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            final String action = actionEvent.getAction();
            if ("article_share".equals(action)) {
                // Setting mArticle here is what later makes onShareComplete report the article
                // share and record experience.
                mArticle = (Article) actionEvent.getData();
                setShareTitle(mArticle.getOwner().getNickname());
                setLink(String.format(com.evveria.app.Constants.SHARE_URL, "articles", mArticle.getArticleId()));
                setContent("分享了一个帖子来自『元子育儿』");
                setImageUrl(mArticle.getOwner().getAvatar());
                mDialog = ShareFragmentDialog.getInstance("article_share");
                mDialog.show(getSupportFragmentManager(), "share");
                if (YZApplication.getInstance().getCurrentUser() != null) {
                    logger.logShare(TAG, mArticle.getArticleId(), YZApplication.getInstance().getCurrentUser().getUserId());
                }
            }
        }
    }

    private void initRequester() {
        mUsersRequester = new AppRequester<User>(this, User.class) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                mUser = user;
                // With isMaster set, the overlay is shown and filled by initView; otherwise it is
                // hidden. Either way updateOwner builds the rest of the page from the fetched
                // user.
                if (isMaster) {
                    mProfile.setVisibility(View.VISIBLE);
                    initView();
                } else {
                    mProfile.setVisibility(View.GONE);
                }
                updateOwner();
            }
        };
        mShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
        // Handles the experience-record response sent after an article share. A reward dialog
        // appears only when a user is logged in and the response grants a non-zero coin or
        // experience amount; it then broadcasts "dialog_refresh_main" so other screens can
        // refresh.
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                final User user = YZApplication.getInstance().getCurrentUser();
                if (user != null) {
                    if (checkIn.getCoin() != 0 || checkIn.getExp() != 0) {
                        final SignAndShareFragmentDialog signAndShareFragmentDialog = SignAndShareFragmentDialog.getInstance("share", checkIn.getExp(), checkIn.getCoin(), 0);
                        signAndShareFragmentDialog.show(getSupportFragmentManager(), "share");
                        EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                    }
                }
            }
        };
        mForkRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Flips the follow bit by moving between the pairs 0/2 and 1/3, so values of 2 or
                // more mean the viewer now follows. For example, a relationship of 1 that was sent
                // a PUT becomes 3 and shows the followed label. Values outside 0..3 are left
                // unchanged.
                if (mUser.getRelationship() == 0) {
                    mUser.setRelationship(2);
                } else if (mUser.getRelationship() == 1) {
                    mUser.setRelationship(3);
                } else if (mUser.getRelationship() == 2) {
                    mUser.setRelationship(0);
                } else if (mUser.getRelationship() == 3) {
                    mUser.setRelationship(1);
                }
                mOwnerForkButton.setText(mUser.getRelationship() >= 2 ? "已关注" : "关注");
                mOwnerForkImg.setBackgroundResource(mUser.getRelationship() >= 2 ? R.drawable.icon_owner_focused : R.drawable.icon_owner_focus);
                ToastUtils.show(OwnerActivity.this, mUser.getRelationship() >= 2 ? "已关注" : "已取消");
                // Adjusts the fan count by the new state: a follow adds one and an unfollow
                // removes one. For example, 10 fans with the relationship going from 2 to 0 gives
                // 9. The new count is then posted as "fan_follow_success" for other listeners.
                int count = mUser.getFansCount();
                count += mUser.getRelationship() >= 2 ? 1 : -1;
                mUser.setFansCount(count);
                ActionEvent event = new ActionEvent("fan_follow_success");
                event.setData(count);
                EventBus.getDefault().post(event);
            }
        };
    }

    /**
     * Slides the overlay upward over 1000ms and hides it when the animation ends. The distance is
     * the overlay height minus the drag moveY minus the avatar header height; for an 1000px
     * overlay, moveY 0 and a 300px header, it moves up 700px. Any running animation is cleared
     * first.
     */
    public void onClose(View v) {
        mProfile.clearAnimation();
        int hight = mProfile.getHeight() - (int) moveY;
        int header = mUserAvatarBg.getHeight();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -(hight - header));
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProfile.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProfile.setAnimation(animation);
    }

    private void updateOwner() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A positive topic count gives three tabs (share, posts, topics), zero gives two, and a
        // negative count adds no tabs. Each tab title is added at the same index as its fragment.
        if (mUser.getTopicsCount() > 0) {
            // The share and group fragments receive the app bar height minus 91dp converted to
            // pixels. For example, if 91dp converts to 273px, a 900px bar passes 627.
            fragments.add(OwnerShareFragment.newInstance(mUser.getUserId(), mAppBarLayout.getHeight() - (DisplayUtils.dpToPxInt(this, 91))));
            fragments.add(OwnerCircleGroupFragment.newInstance("", mUser.getUserId(), false, mAppBarLayout.getHeight() - (DisplayUtils.dpToPxInt(this, 91))));
            fragments.add(OwnerTopicListFragment.newInstance(mUser.getUserId()));
            titles.add("分享");
            titles.add("帖子");
            titles.add("专题");
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        } else if (mUser.getTopicsCount() == 0) {
            fragments.add(OwnerShareFragment.newInstance(mUser.getUserId(), mAppBarLayout.getHeight() - (DisplayUtils.dpToPxInt(this, 91))));
            fragments.add(OwnerCircleGroupFragment.newInstance("", mUser.getUserId(), false, mAppBarLayout.getHeight() - (DisplayUtils.dpToPxInt(this, 91))));
            titles.add("分享");
            titles.add("帖子");
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        }
        // The header pager always has two pages (see MyHeaderAdapter), and the circle indicator
        // shows which one is current.
        mHeaderPager.setAdapter(new MyHeaderAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mHeaderPager);
        mHeaderPager.setCurrentItem(0);
        mAdapter = new MainTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // The play buttons are shown only when the user carries a recommendation with a non-empty
        // video path. Otherwise they become INVISIBLE, which keeps their layout space.
        if (mUser.getIsRecommended() != null) {
            if (!TextUtils.isEmpty(mUser.getIsRecommended().getRecommendVCR())) {
                mToolbarPlay.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);
                mToolbarPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentGenerator.generateIntent(OwnerActivity.this, VideoPlayActivity.class);
                        intent.putExtra("video_path", mUser.getIsRecommended().getRecommendVCR());
                        startActivity(intent);
                    }
                });
            } else {
                mToolbarPlay.setVisibility(View.INVISIBLE);
                mPlayer.setVisibility(View.INVISIBLE);
            }
        } else {
            mToolbarPlay.setVisibility(View.INVISIBLE);
            mPlayer.setVisibility(View.INVISIBLE);
        }
        // Share and its spacer appear only for talent users and otherwise are GONE, taking no
        // space.
        mToolbarShare.setVisibility(mUser.isTalent() ? View.VISIBLE : View.GONE);
        mToolbarEmpty.setVisibility(mUser.isTalent() ? View.VISIBLE : View.GONE);
        mToolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser != null) {
                    // Clearing mArticle routes the coming onShareComplete to the profile branch,
                    // which dismisses mUserDialog instead of reporting an article share.
                    mArticle = null;
                    setShareTitle(String.format("「%1$s」", mUser.getNickname()) + "的个人主页");
                    setLink(String.format(com.evveria.app.Constants.SHARE_URL, "users", mUser.getUserId()));
                    setContent("来元子，育见更好的达人");
                    setImageUrl(mUser.getAvatar());
                    mUserDialog = ShareFragmentDialog.getInstance("");
                    mUserDialog.show(getSupportFragmentManager(), "share");
                    if (YZApplication.getInstance().getCurrentUser() != null) {
                        logger.logShare(TAG, mUser.getUserId(), YZApplication.getInstance().getCurrentUser().getUserId());
                    }
                }
            }
        });
        // Switches the toolbar icons between the expanded, collapsed and in-between app bar
        // states. The nickname title is set only when collapsed and cleared only when expanded, so
        // the in-between state keeps whichever title was last set.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mToolbarBack.setImageResource(R.drawable.icon_back_white);
                    mToolbarPlay.setImageResource(R.drawable.icon_owner_play_video);
                    mToolbarShare.setImageResource(R.drawable.icon_share1);
                    mToolbarText.setText("");
                } else if (state == State.COLLAPSED) {
                    mToolbarBack.setImageResource(R.drawable.icon_back);
                    mToolbarPlay.setImageResource(R.drawable.icon_owner_video_black);
                    mToolbarShare.setImageResource(R.drawable.icon_share9);
                    mToolbarText.setText(mUser.getNickname());
                    mToolbarText.setTextColor(getResources().getColor(R.color.black3));
                } else {
                    //中间状态
                    mToolbarBack.setImageResource(R.drawable.icon_back5);
                    mToolbarPlay.setImageResource(R.drawable.icon_owner_video_gray);
                    mToolbarShare.setImageResource(R.drawable.icon_share5);
                }
            }
        });
        // Only when increasedValue is positive and level is 0 is the badge grade derived from
        // increasedValue through getGrade. Every other combination uses level directly. For
        // example, level 0 with increasedValue 50 uses getGrade(50).
        if (mUser.getIncreasedValue() == 0 && mUser.getLevel() > 0) {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(mUser.getLevel()));
        } else if (mUser.getIncreasedValue() > 0 && mUser.getLevel() == 0) {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(ExperienceUtils.getGrade(mUser.getIncreasedValue())));
        } else if (mUser.getIncreasedValue() > 0 && mUser.getLevel() > 0) {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(mUser.getLevel()));
        } else {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(mUser.getLevel()));
        }
        if (!TextUtils.isEmpty(mUser.getAvatar())) {
            ImageUtils.setImageByUrl(mUserAvatarBg, ImageUtils.getBlurredImage(mUser.getAvatar()));
        } else {
            ImageUtils.setImageByUrl(mUserAvatarBg, ImageUtils.getBlurredImage("http://assets.avatars.example/userAvatar/default"));
        }
        // A focus point of (0,0) with FOCUS_CROP makes Fresco keep the top-left corner of the
        // blurred avatar in view when cropping.
        mFocusPoint.set(0, 0);
        mUserAvatarBg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        mUserAvatarBg.getHierarchy().setActualImageFocusPoint(mFocusPoint);
        // Sets the initial follow label and icon using the same threshold of 2 that the follow
        // requester applies after a toggle.
        mOwnerForkButton.setText(mUser.getRelationship() >= 2 ? "已关注" : "关注");
        mOwnerForkImg.setBackgroundResource(mUser.getRelationship() >= 2 ? R.drawable.icon_owner_focused : R.drawable.icon_owner_focus);
    }

    /**
     * Backs the two-page header pager. Page 0 shows the header fragment for the user id and page 1
     * shows the user's description. Any other position returns null, which cannot be requested
     * because getCount is fixed at 2. mUser must be loaded before pages are created, since
     * updateOwner installs this adapter.
     */
    public class MyHeaderAdapter extends FragmentStatePagerAdapter {
        public MyHeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = OwnerHeaderFragment.newInstance(mUser.getUserId());
                    break;
                case 1:
                    f = OwnerTextFragment.newInstance(mUser.getDescription());
                default:
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Opens the video player with the recommendation video path. This button is made visible only
     * when that path is non-empty.
     */
    @OnClick(R.id.player)
    public void onProfilePlayer(View view) {
        Intent intent = IntentGenerator.generateIntent(OwnerActivity.this, VideoPlayActivity.class);
        intent.putExtra("video_path", mUser.getIsRecommended().getRecommendVCR());
        startActivity(intent);
    }

    /**
     * Fills the profile overlay with the blurred avatar, the avatar icon, the nickname, and the
     * description or a fallback text when the description is empty. The video thumbnail is always
     * hidden.
     */
    private void initView() {
        ImageUtils.setImageByUrl(mMasterImage, ImageUtils.getBlurredImage(mUser.getAvatar()));
        mUser.loadAvatar(mIcon);
        mNickName.setText(mUser.getNickname());
        if (!TextUtils.isEmpty(mUser.getDescription())) {
            mContent.setText(mUser.getDescription());
        } else {
            mContent.setText("这个家伙很懒，什么都没有留下");
        }
        mVideoImage.setVisibility(View.GONE);
    }

    /**
     * The touch listener and onClose share these values: y1 is the raw Y at press, y2 the raw Y at
     * release, and moveY their difference, which onClose subtracts from the overlay height.
     */
    float x1 = 0.0f, x2 = 0.0f, y1 = 0.0f, y2 = 0.0f;
    String duration = "";
    float moveY = 0.0f;
    int statusBarHeight;

    /**
     * Limits how far the view can follow the finger downward. Once the computed Y passes the view
     * height, it is pinned to height plus the status bar height. For an 800px view with a 50px
     * status bar, fixY becomes 850 and the top becomes 50. The view is then laid out directly at
     * full width with its height unchanged.
     */
    private void moveViewWithFinger(View view, float newRawY, int statusBarHeight) {
        float fixY = 0;
        if (newRawY > view.getHeight()) {
            fixY = view.getHeight() + statusBarHeight;
        } else {
            fixY = newRawY;
        }
        int left = 0;
        int top = (int) fixY - mProfile.getHeight();
        int right = view.getWidth();
        int bottom = top + view.getHeight();
        view.layout(left, top, right, bottom);
    }
}
