/*
 * Shows a user's profile for the id passed in the "owner" intent extra. onCreate reads the extra,
 * builds the views and a two-page pager of that owner's cards and topics, and then requests the
 * profile. The response is parsed into a User and rendered by update(User), which also stores it
 * in mUser; share and follow taps do nothing until that happens. Following uses a second request
 * that sends the current follow state and, on success, flips mUser.isfollowed and its label. Title
 * clicks move the pager, and onPageSelected recolours the titles, keeping the two in step.
 */
package com.evveria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.evveria.api.user.UserRequest;
import com.evveria.api.user.model.User;
import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.base.ModelFragment;
import com.evveria.dialog.ShareDialogFragment;
import com.evveria.fragment.CardsFragment;
import com.evveria.fragment.TopicsFragment;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

public class UserActivity extends ModelActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Page titles, indexed the same way as mFragmentList and mTitleList: index 0 is cards and
     * index 1 is topics.
     */
    private static final String[] TITLES = {"他的卡片", "他的话题"};

    private ImageView mHeaderIcon;
    private ImageView mHeaderImage;
    private LinearLayout mContentLayout;
    private TextView mUserName;
    private TextView mDescriptionText;

    private TextView mText1;
    private TextView mText2;
    private TextView mText3;
    private TextView mText4;

    private TextView mSubTitle1;
    private TextView mSubTitle2;
    private TextView mSubTitle3;

    /**
     * Filled once in initViews with two entries each; both the adapter and onPageSelected index
     * into these lists by page position.
     */
    private final ArrayList<ModelFragment> mFragmentList = new ArrayList<ModelFragment>();
    private final ArrayList<TextView> mTitleList = new ArrayList<TextView>();

    private ViewPager mViewPager;

    /**
     * Owner id from the intent, used for the profile request, the follow request and both child
     * fragments.
     */
    private String mOwner;

    /**
     * Null until the profile response arrives; the share and follow clicks check it before using
     * it.
     */
    private User mUser;

    private final UserRequest mUserRequest = new UserRequest() {

        @Override
        public void handleFinish() {
            super.handleFinish();
        }

        @Override
        public void handleResponse(String response) {
            super.handleResponse(response);

            // The JSON body becomes a User and is rendered at once; update(User) also keeps it for
            // the later share and follow clicks.
            final User user = GsonUtils.fromJson(response, User.class);
            update(user);
        }

        @Override
        public void handleError(VolleyError error) {
            handleEror(UserActivity.this, error);
        }
    };

    private final UserRequest mFollowRequest = new UserRequest() {

        @Override
        public void handleFinish() {
            super.handleFinish();
        }

        @Override
        public void handleResponse(String response) {
            super.handleResponse(response);

            // The request carried the old state, so the local flag flips only after the server
            // answers. For example, false becomes true and the label switches to the followed
            // text.
            mUser.isfollowed = !mUser.isfollowed;

            mText4.setText(mUser.isfollowed ? "已关注" : "关注");
        }

        @Override
        public void handleError(VolleyError error) {
            handleEror(UserActivity.this, error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_v1);

        // initIntent must run before initViews, because the child fragments are created there with
        // mOwner.
        initIntent();
        initViews();

        update();
    }

    private void initIntent() {
        mOwner = getIntent().getStringExtra("owner");
    }

    @Override
    public void initViews() {
        super.initViews();

        mTitleText.setText(R.string.yz_users);

        mHeaderImage = (ImageView) findViewById(R.id.image);
        mHeaderIcon = (ImageView) findViewById(R.id.icon);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        mUserName = (TextView) findViewById(R.id.text);

        mText1 = (TextView) findViewById(R.id.text1);
        mText2 = (TextView) findViewById(R.id.text2);
        mText3 = (TextView) findViewById(R.id.text3);
        mText4 = (TextView) findViewById(R.id.text4);

        mText3.setOnClickListener(this);
        mText4.setOnClickListener(this);

        mSubTitle1 = (TextView) findViewById(R.id.sub1_text);
        mSubTitle2 = (TextView) findViewById(R.id.sub2_text);
        mSubTitle3 = (TextView) findViewById(R.id.sub3_text);

        mDescriptionText = (TextView) findViewById(R.id.description_text);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // Builds both pages in order: index 0 pairs a CardsFragment with the left title, and index
        // 1 pairs a TopicsFragment with the right title. The first title starts blue because the
        // pager opens on page 0.
        for (int i = 0; i < 2; i++) {
            final ModelFragment df = i == 0 ? CardsFragment.newInstance("", mOwner) : TopicsFragment.newInstance("",
                    mOwner);

            final TextView tv = (TextView) findViewById(i == 0 ? R.id.left_title_text : R.id.right_title_text);

            final String title = TITLES[i];
            tv.setText(title);

            mFragmentList.add(df);
            mTitleList.add(tv);

            tv.setOnClickListener(this);
            tv.setTextColor(i == 0 ? Color.BLUE : Color.BLACK);
        }

        // The adapter is set only after mFragmentList is filled, since getCount reads its size.
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

        final UnderlinePageIndicator indicator =(UnderlinePageIndicator) findViewById(R.id.indicator);
        // The indicator is attached to the pager, and this activity gets its page-change
        // callbacks, including onPageSelected, through the indicator.
        indicator.setViewPager(mViewPager);
        indicator.setFades(false);
        indicator.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_text:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.right_title_text:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.text3:
                if (mUser == null) {
                    break;
                }
                // Shares the user's nickname as both text arguments, together with the avatar and
                // a profile link formatted with mUserId.
                final ShareDialogFragment df = (ShareDialogFragment) ShareDialogFragment.newInstance(mUser.nickname, mUser.nickname, mUser.avatar, String.format("http://www.cards-site.example/cards/%1$s/view?version=v2", mUserId));
                df.show(getSupportFragmentManager(), "share");
                break;
            case R.id.text4:
                if (mUser == null) {
                    break;
                }
                // Sends the current follow state; the local flag and label change only in
                // mFollowRequest's response.
                mFollowRequest.userFollowed(mOwner, mUser.isfollowed);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Colours the selected page's title blue and the other title black; the bound of 2 matches
        // the two titles built in initViews.
        for (int k = 0; k < 2; k++) {
            if (k == position) {
                mTitleList.get(k).setTextColor(Color.BLUE);
            } else {
                mTitleList.get(k).setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the fragments built in initViews by position and creates none of its own.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * Starts the profile request for mOwner; the rendering happens later, in mUserRequest's
     * response.
     */
    private void update() {
        mUserRequest.userMe(mOwner);
    }

    private void update(User user) {
        mUser = user;

        mUserName.setText(user.nickname);
        displayImage(user.avatar, mHeaderIcon, mRoundOptions);

        displayImage(user.themeStyle.avatarBgImg, mHeaderImage, mOptions);

        mText1.setText(String.format("关注%1$d", user.followersCount));
        mText2.setText(String.format("粉丝%1$d", user.fansCount));
        mText3.setText("分享");
        mText4.setText(user.isfollowed ? "已关注" : "关注");

        // Up to three labels are shown, one per sub-title view, each tinted with its own colour; a
        // view with no matching label is hidden. For example, with two labels the first two views
        // show and the third is GONE.
        final int size = ListUtils.getSize(user.labels);
        if (size > 0) {
            mSubTitle1.setVisibility(View.VISIBLE);
            mSubTitle1.setText(user.labels.get(0).title);
            mSubTitle1.setBackgroundColor(Color.parseColor(user.labels.get(0).getColor()));
        } else {
            mSubTitle1.setVisibility(View.GONE);
        }

        if (size > 1) {
            mSubTitle2.setVisibility(View.VISIBLE);
            mSubTitle2.setText(user.labels.get(1).title);
            mSubTitle2.setBackgroundColor(Color.parseColor(user.labels.get(1).getColor()));
        } else {
            mSubTitle2.setVisibility(View.GONE);
        }

        if (size > 2) {
            mSubTitle3.setVisibility(View.VISIBLE);
            mSubTitle3.setText(user.labels.get(2).title);
            mSubTitle3.setBackgroundColor(Color.parseColor(user.labels.get(2).getColor()));
        } else {
            mSubTitle3.setVisibility(View.GONE);
        }

        mDescriptionText.setText(user.description);
    }
}
