/*
 * Shows a swipeable welcome guide and then opens DrawerActivity. The guide images depend on a
 * channel value read from the app's manifest meta-data: one channel gets its own set, while any
 * other value or a failed lookup gets the default set. Both sets end with a transparent page.
 * Skip, back, and swiping toward that last page all run onClick, which starts DrawerActivity and
 * finishes this activity.
 */
package com.evveria.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.widget.MyViewPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends ModelActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;

    private final List<View> mViewList = new ArrayList<View>();

    private int[] mImageList;

    private ImagePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        findViewById(R.id.skip_button).setOnClickListener(this);

        // Stays empty if the package lookup fails, and an empty value selects the default image
        // set.
        String channel = "";
        try {
            final String packageName = getPackageName();
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {

        }

        if (!TextUtils.isEmpty(channel) && channel.equals("xiaomi")) {
            mImageList = new int[]{R.drawable.xm_welcome0, R.drawable.xm_welcome1, R.drawable.xm_welcome2, R.drawable.xm_welcome3, R.drawable.xm_welcome4, android.R.color.transparent};
        } else {
            mImageList = new int[]{R.drawable.welcome0, R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3, R.drawable.welcome4, android.R.color.transparent};
        }

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // Six entries give six pages: five images plus the transparent page, which exists only to
        // be swiped toward.
        final int size = mImageList.length;

        for (int i = 0; i < size; i++) {
            // Builds one page view per entry, in the same order as mImageList, with the drawable
            // set as the image's background.
            final View view = getLayoutInflater().inflate(R.layout.layout_guide_item, null);

            final ImageView image = (ImageView) view.findViewById(R.id.image);
            image.setBackgroundResource(mImageList[i]);

            mViewList.add(view);
        }

        mAdapter = new ImagePagerAdapter(mViewList);
        mViewPager.setAdapter(mAdapter);

        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        // Listening through the indicator gives this activity the pager's scroll callbacks, which
        // onPageScrolled uses to leave the guide.
        indicator.setOnPageChangeListener(this);
    }

    /**
     * Back goes on to DrawerActivity, just like the skip button, instead of only closing the
     * guide.
     */
    @Override
    public void onBackPressed() {
        onClick(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With six entries, position 4 is the last real image, so dragging more than 40% of the way
     * toward the transparent page triggers the exit.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Swiping past the last welcome image leaves the guide, once: scrolling goes on reporting
        // while the activity finishes.
        if (position == mImageList.length - 2 && positionOffset > 0.4 && !isFinishing()) {
            onClick(null);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Ignores its view argument, so onBackPressed and onPageScrolled can pass null.
     */
    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(this, DrawerActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * handleItem does nothing here, because each page is fully set up when it is inflated in
     * onCreate.
     */
    class ImagePagerAdapter extends MyViewPagerAdapter {

        public ImagePagerAdapter(List<View> listViews) {
            super(listViews);
        }

        @Override
        public void handleItem(View view, int position) {

        }
    }
}
