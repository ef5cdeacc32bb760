/*
 * Shows one label's content as two swipeable pages, cards and topics, each fragment given the
 * label title from the intent. The pager, an underline indicator and two title texts stay in sync.
 * Clicking a title selects its page, and each page change recolors the titles so the current one
 * is blue.
 */
package com.evveria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.base.ModelFragment;
import com.evveria.fragment.CardsFragment;
import com.evveria.fragment.TopicsFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

public class LabelActivity extends ModelActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private String mTitle;

	private ViewPager mViewPager;
	private final ArrayList<ModelFragment> mFragmentList = new ArrayList<ModelFragment>();
	private final ArrayList<TextView> mTitleList = new ArrayList<TextView>();
	private static final String[] TITLES = { "卡片", "话题" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label);

		// initIntent must run first, because initViews reads mTitle for the title bar and for both
		// fragments.
		initIntent();
		initViews();
	}

	private void initIntent() {
		final Intent intent = getIntent();
		mTitle = intent.getStringExtra("title");
	}

	@Override
	public void initViews() {
		super.initViews();
		mTitleText.setText(mTitle);

		mViewPager = (ViewPager) findViewById(R.id.view_pager);

		// There are exactly two pages, index 0 for cards and 1 for topics, and both lists are
		// filled in that order.
		for (int i = 0; i < 2; i++) {
			ModelFragment modelFragment = null;
			if (i == 0) {
				modelFragment = CardsFragment.newInstance(mTitle, "");
			} else {
				modelFragment = TopicsFragment.newInstance(mTitle, "");
			}

			final TextView titleText = (TextView) findViewById(i == 0 ? R.id.left_title_text : R.id.right_title_text);
			titleText.setText(TITLES[i]);

			mFragmentList.add(modelFragment);
			mTitleList.add(titleText);
			titleText.setOnClickListener(this);

			// These are ARGB colors: opaque blue marks the selected title and opaque black the
			// other one; page 0 starts selected.
			titleText.setTextColor(i == 0 ? 0xff0000ff : 0xff000000);
		}

		mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

		final UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager);
		indicator.setFades(false);
		// The listener goes on the indicator, which attaches itself to the pager and passes page
		// changes on to this activity.
		indicator.setOnPageChangeListener(this);

	}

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
	public void onClick(final View v) {
		final int id = v.getId();
		switch (id) {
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
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int position) {
		// Recolors both titles on every page change; position 1, for example, turns the topics
		// title blue and the cards title black. The fixed count of 2 matches the two pages.
		for (int i = 0; i < 2; i++) {
			if (i == position) {
				mTitleList.get(i).setTextColor(0xff0000ff);

			} else {
				mTitleList.get(i).setTextColor(0xff000000);
			}
		}
	}
}
