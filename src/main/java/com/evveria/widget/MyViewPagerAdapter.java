/*
 * Pages a fixed list of views that the caller builds beforehand. Each view is added to the pager
 * when needed and removed when dropped, and handleItem runs every time a page is added.
 */
package com.evveria.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A PagerAdapter over ready-made page views; handleItem lets a subclass bind a page each time it is
 * put into the pager.
 */
public abstract class MyViewPagerAdapter extends PagerAdapter {

    /**
     * The caller's list itself is kept, not a copy. Changes to it show after notifyDataSetChanged.
     */
    private final List<View> mListViews;

    public MyViewPagerAdapter(List<View> listViews) {
        mListViews = listViews;
    }

    /**
     * This runs after the view is in the container, each time the page comes back into the pager's
     * window.
     */
    public abstract void handleItem(View view, int position);

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so the identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        // A view can have only one parent. The same view must not appear twice in the list, or
        // adding it a second time throws.
        container.addView(view);
        handleItem(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in the list, so it is reused when the page comes back.
        container.removeView((View) object);
    }
}
