/*
 * Runs a ViewPager of images in which every page is a new SimpleDraweeView loaded from its
 * PageInfo URL. clearPage and addPage change the page list and notify, and because getItemPosition
 * returns POSITION_NONE the pager then builds all its pages again. Each page view carries its
 * PageInfo as its tag, so the single click listener can tell from the clicked view which page was
 * tapped.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images (banners). Each page view carries its PageInfo as tag and sends clicks to the
 * listener set with setOnItemClickListener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<PageInfo> mPages = new ArrayList<>();
    /**
     * This is read only in instantiateItem, so pages built before setOnItemClickListener keep
     * their old listener until they are built again.
     */
    private View.OnClickListener mOnItemClickListener;

    public ImagePagerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void clearPage() {
        mPages.clear();
        notifyDataSetChanged();
    }

    public void addPage(PageInfo page) {
        mPages.add(page);
        // Each call notifies on its own, so adding n pages one at a time rebuilds the pages n
        // times.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the key and the view are
        // compared directly.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageInfo page = mPages.get(position);
        SimpleDraweeView view = new SimpleDraweeView(mContext);
        // With a null URL the page is still added, only without an image.
        if (page.getImageUrl() != null) {
            view.setImageURI(Uri.parse(page.getImageUrl()));
        }
        // The click listener reads the page back from this tag.
        view.setTag(page);
        view.setOnClickListener(mOnItemClickListener);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the object is always the view returned by instantiateItem.
        container.removeView((View) object);
    }

    /** Pages are rebuilt after clearPage/addPage. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** One page: the image and what it stands for. */
    public static class PageInfo {
        private final String mImageUrl;
        /**
         * A free slot for the caller's own object; this adapter never reads it.
         */
        private Object mTag;

        public PageInfo(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public Object getTag() {
            return mTag;
        }

        public void setTag(Object tag) {
            mTag = tag;
        }
    }
}
