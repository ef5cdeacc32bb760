/*
 * Runs the main screen: a side drawer holding MenuFragment and a pager of six fragments that
 * cannot be swiped. The first two pages are tabbed feeds (cards and topics), followed by
 * discovery, 达人, saved cards and notices. mFragmentList and mTitleList are filled in the same
 * order, so index i in one matches index i in the other and pager position i. Title clicks and
 * replaceContentFragment pick pages by index, and onPageSelected shows the matching titles. The
 * left button and the back key close an open drawer before doing anything else.
 */
package com.evveria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.base.ModelFragment;
import com.evveria.event.MenuEvent;
import com.evveria.fragment.CardsFragment;
import com.evveria.fragment.DiscoveryFragment;
import com.evveria.fragment.DrawerFragment;
import com.evveria.fragment.MenuFragment;
import com.evveria.fragment.NoticesFragment;
import com.evveria.fragment.PraisesFragment;
import com.evveria.fragment.TopicsFragment;
import com.evveria.fragment.UsersFragment;
import com.evveria.utils.IntentUtils;
import com.evveria.widget.NoScrollViewPager;

import java.util.ArrayList;

public class DrawerActivity extends ModelActivity implements DrawerLayout.DrawerListener, View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private DrawerLayout mDrawerLayout;
	private ViewGroup mDrawerMenu;

	private NoScrollViewPager mViewPager;

	/**
	 * Holds six entries after initViews: positions 0-1 are the tabbed feeds and 2-5 are discovery,
	 * 达人, saved cards and notices.
	 */
	private final ArrayList<ModelFragment> mFragmentList = new ArrayList<ModelFragment>();
	/**
	 * Built in the same order as mFragmentList, so onPageSelected can index both lists in one
	 * loop.
	 */
	private final ArrayList<TextView> mTitleList = new ArrayList<TextView>();
	private static final String[] TITLES = { "宝宝看", "妈妈看" };

	public class MyViewPagerAdapter extends FragmentPagerAdapter {
		public MyViewPagerAdapter(final FragmentManager fm) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawer);

		initViews();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only when the drawer is already closed does it stop
		// background playback and leave.
		if (!closeDrawer()) {
			// 关闭后台播放
			final Intent backgroundIntent = new Intent("com.evveria.musicplayer.action.STOP");
			// The stop action is turned into an explicit intent before startService.
			startService(IntentUtils.createExplicitFromImplicitIntent(this, backgroundIntent));

			super.onBackPressed();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		mDrawerMenu = (ViewGroup) findViewById(R.id.drawer_menu);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mLeftButton.setImageResource(R.drawable.yz_title_bar_menu);
		mLeftButton.setOnClickListener(this);

		mDrawerLayout.setDrawerListener(this);

		mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);

		for (int i = 0; i < 2; i++) {
			ModelFragment modelFragment = null;
			if (i == 0) {
				modelFragment = CardsFragment.newInstance("", "");
			} else {
				modelFragment = TopicsFragment.newInstance("", "");
			}

			final TextView titleText = (TextView) findViewById(i == 0 ? R.id.left_title_text : R.id.right_title_text);
			titleText.setText(TITLES[i]);

			mFragmentList.add(modelFragment);
			mTitleList.add(titleText);
			titleText.setOnClickListener(DrawerActivity.this);
			// Starts with the first tab highlighted, matching the pager's initial page 0.
			titleText.setBackgroundResource(i == 0 ? R.drawable.round_label : android.R.color.transparent);
		}
		// 发现
		mTitleList.add((TextView) findViewById(R.id.discovery_title));
		// 达人
		mTitleList.add((TextView) findViewById(R.id.users_title));
		// 收藏的卡片
		mTitleList.add((TextView) findViewById(R.id.praise_title));
		// 通知消息
		mTitleList.add((TextView) findViewById(R.id.notices_title));

		// 发现
		mFragmentList.add(DiscoveryFragment.newInstance());
		// 达人列表
		mFragmentList.add(UsersFragment.newInstance("达人"));
		// 收藏的卡片
		mFragmentList.add(PraisesFragment.newInstance());
		// 通知消息
		mFragmentList.add(NoticesFragment.newInstance());

		// The adapter is set only after both lists are complete, since getCount reads
		// mFragmentList.size().
		mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

		mViewPager.setOnPageChangeListener(DrawerActivity.this);
		// Swiping is disabled, so pages change only through setCurrentItem calls.
		mViewPager.setNoScroll(true);

		replaceMenuFragment(MenuFragment.newInstance());
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.left_button:
			// Opens the drawer when it was closed. When it was open, closeDrawer has just closed
			// it and the click also goes to the base handler.
			if (!closeDrawer()) {
				mDrawerLayout.openDrawer(mDrawerMenu);
			} else {
				super.onClick(v);
			}
			break;

		case R.id.left_title_text:
			mViewPager.setCurrentItem(0);
			break;

		case R.id.right_title_text:
			mViewPager.setCurrentItem(1);
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onDrawerClosed(final View view) {
		mLeftButton.setImageResource(R.drawable.yz_title_bar_menu);
	}

	@Override
	public void onDrawerOpened(final View view) {
		// Posts a MenuEvent tagged "drawer" each time the drawer finishes opening, and shows a
		// back icon until onDrawerClosed restores the menu icon.
		postEvent(new MenuEvent("drawer"));

		mLeftButton.setImageResource(R.drawable.yz_title_bar_back);
	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {
	}

	@Override
	public void onDrawerStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int position) {
		final int size = mFragmentList.size();
		// Positions 2-5 show only their own title; position 3, for example, shows users_title and
		// hides the rest. Positions 0-1 show both tab titles, give the selected one the round
		// label, and hide titles 2-5.
		if (position > 1) {
			for (int i = 0; i < size; i++) {
				mTitleList.get(i).setVisibility(position == i ? View.VISIBLE : View.GONE);
			}

		} else {
			for (int i = 0; i < size; i++) {
				if (i < 2) {
					mTitleList.get(i).setVisibility(View.VISIBLE);
					if (i == position) {
						mTitleList.get(i).setBackgroundResource(R.drawable.round_label);
					} else {
						mTitleList.get(i).setBackgroundResource(android.R.color.transparent);
					}

				} else {
					mTitleList.get(i).setVisibility(View.GONE);
				}
			}
		}
	}

	public void replaceMenuFragment(final DrawerFragment modelFragment) {
		replaceFragment(R.id.drawer_menu, modelFragment);
	}

	/**
	 * Maps a menu label to a pager position without animation: 首页 to 0, 发现 to 2, 达人 to 3, 收藏的卡片 to
	 * 4 and the notices string to 5. Any other label leaves the page unchanged, and a null label
	 * throws.
	 */
	public void replaceContentFragment(final String fragment) {

		if (fragment.equals("首页")) {
			mViewPager.setCurrentItem(0, false);

		} else if (fragment.equals("收藏的卡片")) {
			mViewPager.setCurrentItem(4, false);

		} else if (fragment.equals("发现")) {
			mViewPager.setCurrentItem(2, false);

		} else if (fragment.equals("达人")) {
			mViewPager.setCurrentItem(3, false);

		} else if (fragment.equals(getString(R.string.yz_notices))) {
			mViewPager.setCurrentItem(5, false);
		}
	}

	/**
	 * Returns true only if the drawer was open and has now been told to close.
	 */
	public boolean closeDrawer() {
		boolean isOpen = false;
		if (mDrawerLayout.isDrawerOpen(mDrawerMenu)) {
			mDrawerLayout.closeDrawer(mDrawerMenu);
			isOpen = true;
		}
		return isOpen;
	}

}
