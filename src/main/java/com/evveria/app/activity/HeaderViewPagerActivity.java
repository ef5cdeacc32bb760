/*
 * Shows a user's profile screen. onCreate reads a user id and a master flag from the intent,
 * starts a user request and sets up the toolbar and a draggable profile panel. When the request
 * succeeds, mUser is filled in and updateOwner builds the header pager, the tabbed content pager,
 * the video buttons, the level badge, the blurred background and the follow state; initView fills
 * the profile panel only when the flag is set. Follow clicks go through a second requester whose
 * success toggles the cached relationship and posts the new fan count on the EventBus. Most
 * handlers read mUser, so they expect the user request to have succeeded first.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.adapter.MainTabAdapter;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.BaseFragment;
import com.evveria.app.fragment.OwnerCircleGroupFragment;
import com.evveria.app.fragment.OwnerGuideFragment;
import com.evveria.app.fragment.OwnerHeaderFragment;
import com.evveria.app.fragment.OwnerShareFragment;
import com.evveria.app.fragment.OwnerTextFragment;
import com.evveria.app.fragment.WorksFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.AppBarStateChangeListener;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.HighUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Logger;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HeaderViewPagerActivity extends ShareActivity {

    private final static String TAG = HeaderViewPagerActivity.class.getSimpleName();
    @Bind(R.id.user_avatar_bg)
    SimpleDraweeView mUserAvatarBg;
    @Bind(R.id.pager)
    ViewPager mHeaderPager;
    @Bind(R.id.indicator)
    CircleIndicator mIndicator;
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
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.owner_fork_img)
    ImageView mOwnerForkImg;
    @Bind(R.id.owner_fork_button)
    TextView mOwnerForkButton;
    @Bind(R.id.owner_fork)
    LinearLayout mOwnerFork;
    /**
     * Adapter for the lower content pager, created by updateOwner from matching fragment and title
     * lists.
     */
    private MainTabAdapter mAdapter;
    @Bind(R.id.iv_user_letter)
    TextView mUserLetter;
    @Bind(R.id.owner_letter)
    LinearLayout mOwnerLetter;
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
    @Bind(R.id.player)
    ImageView mPlayer;
    /**
     * These three are found inside mToolbar in onCreate instead of being bound like the fields
     * above; the app bar listener set in updateOwner changes their images and text as the bar
     * collapses.
     */
    ImageView mToolbarBack;
    ImageView mToolbarPlay;
    TextView mToolbarText;
    /**
     * Null until mUsersRequester succeeds; after that, mForkRequester changes its relationship and
     * fan count in place.
     */
    User mUser;
    /**
     * Kept at (0,0), the image's top-left corner, and used with FOCUS_CROP so the background crop
     * keeps the top-left region.
     */
    private PointF mFocusPoint = new PointF();
    /**
     * From the "user_master" extra, defaulting to true when the extra is absent; decides whether
     * the profile panel is shown and filled.
     */
    private boolean isMaster;
    String mUserId;
    private AppRequester<User> mUsersRequester;
    private AppRequester<Response> mForkRequester;
    private final Logger logger = new Logger();
    /**
     * y1 is the raw screen Y of the last ACTION_DOWN on mProfile and y2 that of the last
     * ACTION_UP; the touch listener reads y1 on every event to place the panel.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    String duration = "";
    private BaseFragment fragment;
    /**
     * y2 - y1 from the last finished touch, negative for an upward drag: down at 900 and up at 600
     * give -300. onClose subtracts it from the panel height.
     */
    float moveY = 0;
    /**
     * Top of the window's visible display frame, measured on each ACTION_DOWN and passed to
     * moveViewWithFinger as the most the panel may sink.
     */
    int statusBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_header_viewpager);
        ButterKnife.bind(this);
        // Without a "user_id" extra this is null, and String.format writes the text "null" into
        // the request path.
        mUserId = getIntent().getStringExtra("user_id");
        mUsersRequester.get(String.format("https://api.parenting.example/users/%1$s", mUserId));
        isMaster = getIntent().getBooleanExtra("user_master", true);
        //初始化静态数据
        mCollapseToolbar.setTitleEnabled(false);
        mToolbarBack = (ImageView) mToolbar.findViewById(R.id.toolbar_back);
        mToolbarPlay = (ImageView) mToolbar.findViewById(R.id.toolbar_play);
        mToolbarText = (TextView) mToolbar.findViewById(R.id.toolbar_name);
        mToolbar.findViewById(R.id.toolbar_back).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        //配置上拉拉profile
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
                // Example: panel height 1000, finger down at 400 gives y = 400 + 600 = 1000 and
                // top 0, so the panel stays put; moving to 300 gives y = 900 and top -100, so the
                // panel rises 100 px with the finger.
                moveViewWithFinger(v, event.getRawY() +
                        (v.getHeight() - y1), statusBarHeight);
                return false;
            }
        });

        // Twice the toolbar height reported by HighUtils; the content scrim turns the collapsed
        // bar white.
        int toolbar_hight = HighUtils.getToolbarHeight(this) * 2;

        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams)
                mToolbar.getLayoutParams();
        params.height = toolbar_hight;
        mCollapseToolbar.setContentScrimColor(getResources().getColor(R.color.white));
        mToolbar.setLayoutParams(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so this activity becomes the application's current one again when
        // the user returns from another screen.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.left_button)
    public void onBackButton(View view) {
        onBackPressed();
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels for the current display density;
     * returns 0 when the theme does not resolve it.
     */
    public int getActionBarSize() {
        final TypedValue value = new TypedValue();
        return getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true) ?
                TypedValue.complexToDimensionPixelSize(value.data,
                        getResources().getDisplayMetrics()) : 0;
    }

    @OnClick(R.id.owner_letter)
    public void onUserLetterClick(View view) {
        // mUser is passed as it stands, so it is still null if the user request has not yet
        // succeeded.
        ChatUtil.startChat(this, mUser);
    }

    /**
     * Follows or unfollows the shown user. Relationship values 2 and 3 count as "following".
     * Logged-out users get the login dialog instead. A click before mUser has loaded does nothing.
     */
    @OnClick(R.id.owner_fork)
    public void onUserForkClick(View view) {
        User user = YZApplication.getInstance()
                .getCurrentUser();
        if (user != null) {
            if (mUser == null) {
                return;
            }
            // The branch is chosen from the relationship cached in mUser, which changes only in
            // mForkRequester's onSuccess; until that response arrives, another click sends the
            // same request again.
            if (mUser.getRelationship() >= 2) {
                mForkRequester.delete(String.format(
                        "https://api.parenting.example/users/%1$s/followed?",
                        mUser.getUserId()));
            } else {
                mForkRequester.put(String.format(
                        "https://api.parenting.example/users/%1$s/followed",
                        mUser.getUserId()));
            }
        } else {
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("praise_success")) {
                // Refreshes R.id.content_frame only when it currently holds a WorksFragment.
                Fragment fragment = getSupportFragmentManager().
                        findFragmentById(R.id.content_frame);
                if (fragment instanceof WorksFragment) {
                    ((WorksFragment) fragment).refresh();
                }
            } else if ("article_share".equals(action)) {
                final Article mArticles = (Article) actionEvent.getData();
                setShareTitle(mArticles.getOwner().getNickname());
                // The link combines the fixed "articles" segment with the article id.
                setLink(String.format("https://share.parenting.example/%1$s/%2$s/view?version=v2",
                        "articles", mArticles.getArticleId()));
                setContent("分享了一个帖子来自『亲子乐园』");
                setImageUrl(mArticles.getOwner().getAvatar());
                ShareFragmentDialog dialog = ShareFragmentDialog.getInstance("article_share");
                dialog.show(getSupportFragmentManager(), "share");
                if (YZApplication.getInstance()
                        .getCurrentUser() != null) {
                    logger.logShare(TAG, mArticles.getArticleId(), YZApplication.getInstance()
                            .getCurrentUser().getUserId());
                }
            }
        }
    }

    private void initRequester() {
        mUsersRequester = new AppRequester<User>(this, User.class) {
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                mUser = response;
                if (isMaster) {
                    mProfile.setVisibility(View.VISIBLE);
                    initView();
                } else {
                    mProfile.setVisibility(View.GONE);
                }
                updateOwner();
            }
        };

        mForkRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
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

                mOwnerForkImg.setBackgroundResource(mUser.getRelationship() >= 2 ?
                        R.drawable.icon_focus_normal : R.drawable.icon_focus_unselect);

                ToastUtils.show(HeaderViewPagerActivity.this, mUser.getRelationship() >= 2 ? "已关注" : "已取消");
                int count = mUser.getFansCount();
                // Example: with 10 fans, the count becomes 11 if the relationship is now 3, or 9
                // if it is now 0; the new count goes out as a "fan_count" ActionEvent.
                count += (mUser.getRelationship() >= 2 ? 1 : -1);
                mUser.setFansCount(count);
                ActionEvent event = new ActionEvent("fan_count");
                event.setData(count);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }

    /**
     * Slides mProfile up over 1000 ms and sets it to GONE when the animation ends. Distance =
     * panel height - moveY - avatar background height; with height 1200, moveY -200 and header
     * 300, the panel moves up 1100 px.
     */
    public void onClose(View view) {
        // Drops any slide still attached from an earlier release before a new one is set.
        mProfile.clearAnimation();
        int hight = mProfile.getHeight() - (int) moveY;
        int header = mUserAvatarBg.getHeight();
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -(hight - header));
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
        // fragments and titles grow together, so index i of one matches index i of the other when
        // they reach MainTabAdapter.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A positive topics count adds three pages, a count of exactly 0 adds the first two, and a
        // negative count adds none.
        if (mUser.getTopicsCount() > 0) {
            new OwnerCircleGroupFragment();
            fragments.add(OwnerCircleGroupFragment.newInstance(
                    "", mUser.getUserId(), false, 0));
            new OwnerShareFragment();
            fragments.add(OwnerShareFragment.newInstance(mUser.getUserId(), 0));

            new OwnerGuideFragment();
            fragments.add(OwnerGuideFragment.newInstance(mUser.getUserId()));
            titles.add("帖子");
            titles.add("分享");
            titles.add("专题");
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        } else if (mUser.getTopicsCount() == 0) {
            new OwnerCircleGroupFragment();
            fragments.add(OwnerCircleGroupFragment.newInstance(
                    "", mUser.getUserId(), false, 0));
            new OwnerShareFragment();
            fragments.add(OwnerShareFragment.newInstance(mUser.getUserId(), 0));
            titles.add("帖子");
            titles.add("分享");
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        }
        // The header pager always shows MyHeaderAdapter's two pages, with CircleIndicator drawing
        // one dot per page, starting at page 0.
        mHeaderPager.setAdapter(new MyHeaderAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mHeaderPager);
        mHeaderPager.setCurrentItem(0);
        mAdapter = new MainTabAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager links the tabs to mViewPager; setTabsFromPagerAdapter then clears the
        // tab list and rebuilds it from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        //播放
        if (mUser.getIsRecommended() != null) {
            if (!TextUtils.isEmpty(mUser.getIsRecommended().getRecommendVCR())) {
                mToolbarPlay.setVisibility(View.VISIBLE);
                mPlayer.setVisibility(View.VISIBLE);
                mToolbarPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.generateIntent
                                (HeaderViewPagerActivity.this, VideoPlayActivity.class);
                        // mUser is read when the click happens, not when the listener is created.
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

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mToolbarBack.setImageResource(R.drawable.icon_back_white);
                    mToolbarPlay.setImageResource(R.drawable.play_video);
                    mToolbarText.setText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mToolbarBack.setImageResource(R.drawable.icon_back);
                    mToolbarPlay.setImageResource(R.drawable.video_black);
                    mToolbarText.setText(mUser.getNickname());
                    mToolbarText.setTextColor(getResources().getColor(R.color.black3));

                } else {
                    //中间状态
                    mToolbarBack.setImageResource(R.drawable.icon_back5);
                    mToolbarPlay.setImageResource(R.drawable.video_gray);
                }
            }
        });

        // A positive stored level always picks the badge. Only when the level is 0 and the
        // increased value is positive is the grade worked out from experience. Example: level 0
        // and increased value 350 give getMasterImage(getGrade(350)). Both zero falls to the last
        // branch, which uses the level.
        if (mUser.getIncreasedValue() == 0 && mUser.getLevel() > 0) {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(mUser.getLevel()));
        } else if (mUser.getIncreasedValue() > 0 && mUser.getLevel() == 0) {
            mLabel.setImageResource(ExperienceUtils.getMasterImage
                    (ExperienceUtils.getGrade(mUser.getIncreasedValue())));
        } else if (mUser.getIncreasedValue() > 0 && mUser.getLevel() > 0) {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(mUser.getLevel()));
        } else {
            mLabel.setImageResource(ExperienceUtils.getMasterImage(mUser.getLevel()));
        }

        // Falls back to a fixed default avatar, also blurred, when the user has none.
        if (!TextUtils.isEmpty(mUser.getAvatar())) {
            ImageUtils.setImageByUrl(mUserAvatarBg, ImageUtils.getBlurredImage(
                    mUser.getAvatar()));
        } else {
            ImageUtils.setImageByUrl(mUserAvatarBg,
                    ImageUtils.getBlurredImage("http://assets.parenting.example/userAvatar/default"));
        }
        mFocusPoint.set(0, 0);
        this.mUserAvatarBg.getHierarchy().setActualImageScaleType
                (ScalingUtils.ScaleType.FOCUS_CROP);
        this.mUserAvatarBg.getHierarchy().setActualImageFocusPoint(mFocusPoint);

        // Sets the initial label and icon with the same rule the follow requester uses: a
        // relationship of 2 or more counts as following.
        mOwnerForkButton.setText(mUser.getRelationship() >= 2 ? "已关注" : "关注");

        mOwnerForkImg.setBackgroundResource(mUser.getRelationship() >= 2 ?
                R.drawable.icon_focus_normal : R.drawable.icon_focus_unselect);
    }

    @OnClick(R.id.player)
    public void onProfilePlayer(View view) {
        Intent intent = IntentGenerator.generateIntent(HeaderViewPagerActivity
                .this, VideoPlayActivity.class);
        intent.putExtra("video_path", mUser.getIsRecommended().getRecommendVCR());
        startActivity(intent);
    }

    /**
     * Fills the profile panel for the master view. An empty description is replaced by a fixed
     * placeholder text, and the video image is always hidden.
     */
    private void initView() {
        ImageUtils.setImageByUrl(mMasterImage,
                ImageUtils.getBlurredImage(mUser.getAvatar()));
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
     * Any y above the view's height is clamped to height + sh, so the panel sinks by at most the
     * status bar height. Example: height 1000, sh 60 and y 1200 give y = 1060 and top 60. left
     * stays 0 and the size is kept; layout() moves the view directly, and a later layout pass may
     * put it back.
     */
    private void moveViewWithFinger(View view, float y, int sh) {
        if (y > view.getHeight()) {
            y = view.getHeight() + sh;
        }
        int left = 0;
        int top = ((int) y) - mProfile.getHeight();
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        view.layout(left, top, right, bottom);
    }

    /**
     * Two fixed header pages built from mUser's id, so this adapter must only be set after the
     * user has loaded, as updateOwner does.
     */
    public class MyHeaderAdapter extends FragmentStatePagerAdapter {

        public MyHeaderAdapter(FragmentManager fm) {
            super(fm);
        }

        @SuppressWarnings("all")
        @Override
        public Fragment getItem(int position) {
            Fragment fm;
            fm = null;
            // Positions other than 0 and 1 return null; getCount returning 2 keeps the pager from
            // asking for them.
            switch (position) {
                case 0:
                    fm = OwnerHeaderFragment.newInstance(
                            mUser.getUserId());
                    break;
                case 1:
                    fm = OwnerTextFragment.newInstance(
                            mUser.getUserId());
                    break;
            }
            return fm;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
