/*
 * Fills OwnerActivity's view fields from its inflated layout and wires its click handlers, using
 * ButterKnife's Finder. bind looks up each id as a required view, casts it to the type the field
 * declares, stores it on the target, and for four ids attaches a debounced listener that forwards
 * to a handler method on the activity. unbind nulls the same 26 fields that bind sets. bind must
 * run after the layout is in place, so that every id can be found.
 */
package com.evveria.app.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * T is bounded by OwnerActivity so the binder can write its package-private fields directly; both
 * classes sit in the same package.
 */
public class OwnerActivity$$ViewBinder<T extends com.evveria.app.activity.OwnerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of steps finds a required view and then casts it. The quoted description string
     * goes only into the error message raised when a view is missing or has the wrong type, so a
     * layout without one of these ids makes binding fail rather than leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_avatar_bg, "field 'mUserAvatarBg'");
        target.mUserAvatarBg = finder.castView(view, R.id.user_avatar_bg, "field 'mUserAvatarBg'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mHeaderPager'");
        target.mHeaderPager = finder.castView(view, R.id.pager, "field 'mHeaderPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        // The view is stored without castView because mSplitLine is declared as a plain View, so
        // no narrowing is needed.
        view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
        target.mSplitLine = view;
        view = finder.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
        target.mHeaderView = finder.castView(view, R.id.headerView, "field 'mHeaderView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.collapse_toolbar, "field 'mCollapseToolbar'");
        target.mCollapseToolbar = finder.castView(view, R.id.collapse_toolbar, "field 'mCollapseToolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.owner_fork_img, "field 'mOwnerForkImg'");
        target.mOwnerForkImg = finder.castView(view, R.id.owner_fork_img, "field 'mOwnerForkImg'");
        view = finder.findRequiredView(source, R.id.owner_fork_button, "field 'mOwnerForkButton'");
        target.mOwnerForkButton = finder.castView(view, R.id.owner_fork_button, "field 'mOwnerForkButton'");
        // This view is both stored in a field and given a click handler. That is why the lookup
        // description names the field and the method together, while the cast description names
        // only the field.
        view = finder.findRequiredView(source, R.id.owner_fork, "field 'mOwnerFork' and method 'onUserForkClick'");
        target.mOwnerFork = finder.castView(view, R.id.owner_fork, "field 'mOwnerFork'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled. A quick double tap therefore sends one follow or unfollow request, not
        // two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onUserForkClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_user_letter, "field 'mUserLetter'");
        target.mUserLetter = finder.castView(view, R.id.iv_user_letter, "field 'mUserLetter'");
        // The letter button is bound like the follow button: the field is stored and its clicks
        // are debounced and sent to onUserLetterClick.
        view = finder.findRequiredView(source, R.id.owner_letter, "field 'mOwnerLetter' and method 'onUserLetterClick'");
        target.mOwnerLetter = finder.castView(view, R.id.owner_letter, "field 'mOwnerLetter'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onUserLetterClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
        target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
        view = finder.findRequiredView(source, R.id.master_image, "field 'mMasterImage'");
        target.mMasterImage = finder.castView(view, R.id.master_image, "field 'mMasterImage'");
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
        target.mLabel = finder.castView(view, R.id.label, "field 'mLabel'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.video_image, "field 'mVideoImage'");
        target.mVideoImage = finder.castView(view, R.id.video_image, "field 'mVideoImage'");
        view = finder.findRequiredView(source, R.id.long_time, "field 'mLongTime'");
        target.mLongTime = finder.castView(view, R.id.long_time, "field 'mLongTime'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.back_image, "field 'mBackImage'");
        target.mBackImage = finder.castView(view, R.id.back_image, "field 'mBackImage'");
        view = finder.findRequiredView(source, R.id.profile, "field 'mProfile'");
        target.mProfile = finder.castView(view, R.id.profile, "field 'mProfile'");
        // The profile play button gets the same field-plus-handler treatment. Its clicks reach
        // onProfilePlayer even though updateOwner may later make the view invisible.
        view = finder.findRequiredView(source, R.id.player, "field 'mPlayer' and method 'onProfilePlayer'");
        target.mPlayer = finder.castView(view, R.id.player, "field 'mPlayer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onProfilePlayer(p0);
                    }
                });
        // left_button has no field on the activity, only a handler. So the view is found, but it
        // is not cast or stored, and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.left_button, "method 'onBackButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackButton(p0);
                    }
                });
    }

    /**
     * unbind clears every field that bind assigned, in the same order, so the activity keeps no
     * references to its views. The click listeners set on the views are not removed here.
     */
    @Override public void unbind(T target) {
        target.mUserAvatarBg = null;
        target.mHeaderPager = null;
        target.mIndicator = null;
        target.mSplitLine = null;
        target.mHeaderView = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mCollapseToolbar = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;
        target.mOwnerForkImg = null;
        target.mOwnerForkButton = null;
        target.mOwnerFork = null;
        target.mUserLetter = null;
        target.mOwnerLetter = null;
        target.mSwipeContainer = null;
        target.mMasterImage = null;
        target.mIcon = null;
        target.mLabel = null;
        target.mNickName = null;
        target.mVideoImage = null;
        target.mLongTime = null;
        target.mContent = null;
        target.mBackImage = null;
        target.mProfile = null;
        target.mPlayer = null;
    }
}
