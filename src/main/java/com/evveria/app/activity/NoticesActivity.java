/*
 * Builds a pager with three tabs of notice lists for the signed-in user. TITLES gives the tab
 * labels and the page count, and getItem maps each position to a fragment made with the user's id.
 * The TabLayout takes its tabs from the pager's adapter, so tabs and pages stay in step. With no
 * signed-in user the screen closes before any layout is set.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.NoticeInfoFragment;
import com.evveria.app.fragment.NoticePraiseFragment;
import com.evveria.app.fragment.NoticeSystemFragment;

/**
 * The signed-in user's notices in three tabs: comments and praises, other notices (follows,
 * collects, shares) and system notices.
 */
public class NoticesActivity extends BaseActivity {

    private static final String TAG = NoticesActivity.class.getSimpleName();
    private static final String[] TITLES = {"评论和赞", "通知", "系统消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = YZApplication.getInstance().getCurrentUser();
        // With no user there is nothing to show; the return keeps onCreate from setting the
        // layout.
        if (user == null) {
            finish();
            return;
        }
        // Final so that getItem can use it; every page, even one created later, gets this same id.
        final String userId = user.getUserId();
        setContentView(R.layout.activity_notices);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        // FragmentPagerAdapter calls getItem only when the manager has no fragment yet for a
        // position, so the fragments are kept and reused as the user switches tabs.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return NoticePraiseFragment.newInstance(userId);
                    case 1:
                        return NoticeInfoFragment.newInstance(userId);
                    // Covers position 2; getCount keeps positions within 0 to 2.
                    default:
                        return NoticeSystemFragment.newInstance(userId);
                }
            }

            @Override
            public int getCount() {
                // Returns three. getPageTitle indexes TITLES directly, so a new tab needs a title
                // here and a case in getItem.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
