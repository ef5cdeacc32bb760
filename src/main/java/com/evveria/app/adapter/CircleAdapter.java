/*
 * Feeds a RecyclerView with a fixed header and then one row per circle; the header is a banner
 * carousel, a spacer belt, a horizontal hot-circle gallery and a second belt. Each row is a
 * CircleDataHolder whose type picks both the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder. Callers run init to lay out the header, then setBanners, setHotCircles and
 * setCircles as data arrives, and each of these triggers a full refresh. The banner holder runs a
 * timed auto-scroll through a handler, and removeCallbacksAndMessages stops it through the last
 * banner holder bound.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.activity.CircleGroupActivity;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Owner;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.WeakHandler;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子adapter
 */
public class CircleAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    // banner 自动轮播间隔 (ms)
    private static final int INTERVAL = 3000;
    /**
     * Message code for the auto-scroll tick; the handler posts it again every INTERVAL ms while
     * more than one banner is shown.
     */
    private static final int WHAT_RESTART_INTERVAL = 1;

    /**
     * Row types. Each CircleDataHolder carries one and getItemViewType returns it, so the values
     * must stay distinct and match the cases in both switches.
     */
    private static final int ITEM_TYPE_CIRCLE = 0;
    private static final int ITEM_TYPE_DIVIDER = 1;
    private static final int ITEM_TYPE_BANNER = 2;
    private static final int ITEM_TYPE_HOT = 3;
    private static final int ITEM_TYPE_BELT = 4;

    private Context mContext;

    /**
     * All rows in display order; adapter positions index this list directly.
     */
    private final List<CircleDataHolder> mDatas = new ArrayList<>();
    /**
     * Shared header holders. init puts these same objects into mDatas, so setBanners and
     * setHotCircles update them in place instead of adding rows.
     */
    private final CircleDataHolder mBannersHolder = new CircleDataHolder(ITEM_TYPE_BANNER);
    private final CircleDataHolder mHotCirclesHolder = new CircleDataHolder(ITEM_TYPE_HOT);

    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Last banner holder bound, kept so removeCallbacksAndMessages can reach its timer.
     */
    private BannersViewHolder mBannersViewHolder;
    /**
     * Index of the banner page the auto-scroll moves on from. It lives on the adapter, so the
     * banner holder's handler and its page listener share it.
     */
    private int mCounter = 0;

    public CircleAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        // Row clicks are routed back to this adapter's own onItemClick; the circle and divider
        // holders hand this listener to BaseViewHolder.
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // An unknown view type matches no case and returns null.
        switch (viewType) {
            case ITEM_TYPE_CIRCLE: {
                View v = View.inflate(mContext, R.layout.layout_circle_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleViewHolder(v);
            }
            break;
            // Belt and divider rows share one layout and holder and differ only in height: 10dp
            // for the belt between header sections, 1dp for a plain divider.
            case ITEM_TYPE_BELT: {
                View v = View.inflate(mContext, R.layout.layout_circle_divider, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPxInt(mContext, 10)));
                viewHolder = new DividerViewHolder(v);
            }
            break;
            case ITEM_TYPE_BANNER: {
                View v = View.inflate(mContext, R.layout.layout_main_banners_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new BannersViewHolder(v);
            }
            break;
            case ITEM_TYPE_HOT: {
                View v = View.inflate(mContext, R.layout.layout_circle_gallery_item, null);
                // The hot-circle gallery strip has a fixed height of 70dp.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 70)));
                viewHolder = new GalleryViewHolder(v);
            }
            break;
            case ITEM_TYPE_DIVIDER: {
                View v = View.inflate(mContext, R.layout.layout_circle_divider, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 1)));
                viewHolder = new DividerViewHolder(v);
            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The type comes from the data, so each cast below relies on onCreateViewHolder having
        // built the matching holder for that same type.
        CircleDataHolder dataHolder = mDatas.get(position);

        int itemViewType = dataHolder.getType();

        switch (itemViewType) {
            case ITEM_TYPE_CIRCLE: {
                CircleViewHolder circleViewHolder = (CircleViewHolder)holder;
                circleViewHolder.bind(mContext, dataHolder, position);
            } break;
            case ITEM_TYPE_BELT: {
                DividerViewHolder beltViewHolder = (DividerViewHolder)holder;
                beltViewHolder.bind(mContext, dataHolder, position);
            } break;
            case ITEM_TYPE_BANNER: {
                // Kept so this holder's auto-scroll can be stopped later.
                mBannersViewHolder = (BannersViewHolder)holder;
                mBannersViewHolder.bind(mContext, dataHolder, position);
            } break;
            case ITEM_TYPE_HOT: {
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder)holder;
                galleryViewHolder.bind(mContext, dataHolder, position);
            } break;
            case ITEM_TYPE_DIVIDER: {
                DividerViewHolder dividerViewHolder = (DividerViewHolder)holder;
                dividerViewHolder.bind(mContext, dataHolder, position);
            } break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only circle rows react; taps on the header, belt or divider rows do nothing.
        CircleDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case ITEM_TYPE_CIRCLE : {
                Circle circle = dataHolder.getCircle();
                // Opens the circle's detail screen with its id, its name and whether the user has
                // joined it.
                Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
                intent.putExtra("circle_id", circle.getCircleId());
                intent.putExtra("circle_name", circle.getName());
                intent.putExtra("circle_isjoin", circle.isJoined());
                mContext.startActivity(intent);
            } break;
        }
    }

    public void init(){
        // Resets the list to the four header rows (banners, belt, hot circles, belt), so circle
        // rows start at position 4.
        mDatas.clear();
        mDatas.add(mBannersHolder);
        mDatas.add(new CircleDataHolder(ITEM_TYPE_BELT));
        mDatas.add(mHotCirclesHolder);
        mDatas.add(new CircleDataHolder(ITEM_TYPE_BELT));

        notifyDataSetChanged();
        }

    public void setCircles(List<Circle> circle){
        // Appends one row per circle after the rows already present, so each call adds to the list
        // and only init clears it. An empty list adds nothing but still refreshes.
        int size = ListUtils.getSize(circle);
        for (int i = 0; i < size; i++){
            CircleDataHolder data = new CircleDataHolder(ITEM_TYPE_CIRCLE);
            data.setCircle(circle.get(i));
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    public void setBanners(List<Banner> banners){
        // Updates the shared banner holder in place; the refresh rebinds the banner row, which
        // rebuilds its pages and restarts the scroll from page 0.
        mBannersHolder.setBanners(banners);
        notifyDataSetChanged();
    }

    public void setHotCircles(List<Circle> hotCircles){
        mHotCirclesHolder.setHotCircles(hotCircles);
        notifyDataSetChanged();
    }

    /**
     * Stops the banner auto-scroll; does nothing if no banner row has been bound yet.
     */
    public void removeCallbacksAndMessages(){
        if (mBannersViewHolder != null){
            mBannersViewHolder.removeCallbacksAndMessages();
        }
    }

    /**
     * One list row. Which field is used depends on the type: circle for circle rows, banners for
     * the banner row, hotCircles for the gallery row, and none for belts and dividers.
     */
    public class CircleDataHolder extends BaseDataHolder {
        public Circle circle;
        public List<Circle> hotCircles;
        public List<Banner> banners;
        public CircleDataHolder(int type) {
            super(type);
        }
        public Circle getCircle() {
            return circle;
        }
        public void setCircle(Circle circle) {
            this.circle = circle;
        }
        public List<Circle> getHotCircles() {
            return hotCircles;
        }
        public void setHotCircles(List<Circle> hotCircles) {
            this.hotCircles = hotCircles;
        }
        public List<Banner> getBanners() {
            return banners;
        }
        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }
    }

    public class CircleViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;

        @Bind(R.id.name)
        TextView mTitle;

        @Bind(R.id.number)
        TextView mArticlesCount;

        @Bind(R.id.introduce)
        TextView mSummary;

        @Bind(R.id.post)
        TextView mPost;

        @Bind(R.id.nick_name)
        TextView mNickName;

        @Bind(R.id.owner)
        TextView mOwner;


        /**
         * Passes the adapter's click listener so a tap on the row reaches onItemClick. The icon is
         * set to draw as a circle once here rather than on every bind.
         */
        CircleViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mImage);
        }

        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            Circle circle = dataHolder.getCircle();
            ImageUtils.setImageByUrl(mImage, circle.getCover());
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mTitle.setText(circle.getName());
            mPost.setText("帖子");
            mOwner.setText("圈主");
            mNickName.setText(circle.getOwner().getNickname());
            // The owner is stored on the nickname view so onNickName can read it back from the
            // clicked view without knowing the position.
            mNickName.setTag(circle.getOwner());
            // Concatenating with an empty string turns the count into text.
            mArticlesCount.setText(""+circle.getArticlesCount());
            mSummary.setText(circle.getSummary());
        }

        @OnClick(R.id.nick_name)
        public void onNickName(View view){
            // A nickname view without an owner tag is ignored.
            Owner owner = (Owner)view.getTag();
            if (owner != null) {
                // Opens the owner's profile with their user id and the value MasterUtils derives
                // from the owner.
                Intent intent = IntentGenerator.getOwnerIntent(mContext, owner.getUserId(), MasterUtils.getOwnerMaster(owner));
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Plain spacer row; bind has nothing to fill in.
     */
    public class DividerViewHolder extends BaseViewHolder {

        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, CircleDataHolder dataHolder, int position) {

        }
    }

    public class BannersViewHolder extends BaseViewHolder {

        @Bind(R.id.pager)
        CustomViewPager mImagePager;

        @Bind(R.id.indicator)
        CircleIndicator mIndicator;

        @Bind(R.id.circle_name)
        TextView mCircleName;

        @Bind(R.id.image_pager_layout)
        FrameLayout mImagePagerContainer;

        ImagePagerAdapter mImageAdapter;
        List<Banner> mBanners;

        BannersViewHolder(View view) {
            // No row click listener here; taps are handled per page by mItemClickListener.
            super(view, null);
            ButterKnife.bind(this, view);
            // Banner area height is 2/5 of the screen width, computed with integers: a screen 1080
            // px wide gives 1080*2/5 = 432 px.
            mImagePagerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getDisplayMetrics(mContext).widthPixels * 2/5));
            mImageAdapter = new ImagePagerAdapter(mContext);
            // mItemClickListener is set by a field initializer, which Java runs before this
            // constructor body, so it is already non-null here.
            mImageAdapter.setOnItemClickListener(mItemClickListener);
            mImagePager.setNoScroll(false);
        }

        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            mImagePager.setNestedpParent((ViewGroup) mImagePager.getParent(), false);
            // Setting the adapter again and rebuilding its pages from the holder's banners keeps
            // the pager in step with the latest setBanners call.
            mImagePager.setAdapter(mImageAdapter);

            mBanners = dataHolder.getBanners();
            int size = ListUtils.getSize(mBanners);
            mImageAdapter.clearPage();
            for (int i = 0; i < size; i++) {
                Banner banner = mBanners.get(i);
                // Each page shows the banner's cover and carries the banner as its tag, for the
                // click handler.
                ImagePagerAdapter.PageInfo pageInfo = new ImagePagerAdapter.PageInfo(banner.getCover());
                pageInfo.setTag(banner);
                mImageAdapter.addPage(pageInfo);
            }

            // The indicator gets the page count. The counter and the pager both go back to page 0,
            // so the next tick moves to page 1.
            mIndicator.setViewPager(mImagePager, size);
            mCounter = 0;
            mImagePager.setCurrentItem(0);

            // The caption shows the first banner's label title as "# title #". With no banners,
            // the caption keeps the visibility and text it already had.
            if (ListUtils.getSize(mBanners) > 0) {
                mCircleName.setVisibility(View.VISIBLE);
                mCircleName.setText("# " + mBanners.get(0).getLabel().getTitle() + " #");
            }

            // Auto-scroll runs only with two or more pages. Any queued tick is dropped first so
            // that rebinding does not start a second timer.
            if (size > 1) {
                mIntervalHandler.removeMessages(WHAT_RESTART_INTERVAL);
                mIntervalHandler.sendEmptyMessageDelayed(WHAT_RESTART_INTERVAL, INTERVAL);
            }

            mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (ListUtils.getSize(mBanners) > 0) {
                        // The modulo keeps the index inside the banner list for any page position;
                        // for example, position 4 with 3 banners shows banner 1.
                        mCircleName.setText("# " + mBanners.get(position % ListUtils.getSize(mBanners)).getLabel().getTitle() + " #");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        // Pausing while the user drags keeps the timer from moving the page under
                        // their finger.
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // 停止interval
                            mIntervalHandler.removeMessages(WHAT_RESTART_INTERVAL);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Syncs the counter to the page where scrolling stopped, so the next
                            // tick continues from there.
                            mCounter = mImagePager.getCurrentItem();
                            // 启动interval
                            if (mImageAdapter.getCount() > 1) {
                                mIntervalHandler.sendEmptyMessageDelayed(WHAT_RESTART_INTERVAL, INTERVAL);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            });
        }

        public void removeCallbacksAndMessages() {
            if (mIntervalHandler != null) {
                mIntervalHandler.removeCallbacksAndMessages(null);
            }
        }

        /**
         * Reads the PageInfo from the clicked view's tag and the Banner that bind set on it. It
         * then opens the group screen for the banner's label, passing the label's title and id.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePagerAdapter.PageInfo page = (ImagePagerAdapter.PageInfo) v.getTag();
                Banner banner = (Banner) page.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", banner.getLabel().getTitle());
                intent.putExtra("topic_label_id", banner.getLabel().getLabelId());
                intent.putExtra("topic_label_property", banner.getLabel().getLabelId());
                mContext.startActivity(intent);
            }
        };


        /**
         * Auto-scroll timer. Each WHAT_RESTART_INTERVAL tick queues the next tick before
         * advancing, so it repeats every INTERVAL ms until a drag or removeCallbacksAndMessages
         * clears it.
         */
        private final WeakHandler mIntervalHandler = new WeakHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case WHAT_RESTART_INTERVAL:
                        // Dropping queued ticks first leaves a single pending tick, even when the
                        // idle-state listener has also queued one.
                        removeMessages(WHAT_RESTART_INTERVAL);
                        mIntervalHandler.sendEmptyMessageDelayed(WHAT_RESTART_INTERVAL, INTERVAL);
                        mCounter++;
                        // Wraps around after the last page; with 3 pages the counter runs 1, 2, 0,
                        // 1 and so on.
                        if (mCounter >= mImageAdapter.getCount()) {
                            mCounter = 0;
                        }
                        mImagePager.setCurrentItem(mCounter);
                        break;
                }
            }
        };
    }

    /**
     * Horizontal strip of hot circles: a nested RecyclerView with its own adapter and divider
     * decoration, set up once per holder in the constructor.
     */
    public class GalleryViewHolder extends BaseViewHolder {

        @Bind(R.id.recycler_view)
        RecyclerView mRecyclerView;

        @Bind(R.id.hot_circle)
        FrameLayout mHotCircle;

        HotCirclesAdapter mAdapter;

        GalleryViewHolder(View view) {
            super(view, null);
            ButterKnife.bind(this, view);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                    LinearLayoutManager.HORIZONTAL,
                    mContext.getResources().getDrawable(R.drawable.item_horizntal_divider)));

            mAdapter = new HotCirclesAdapter(mContext, null);
            mRecyclerView.setAdapter(mAdapter);
        }

        /**
         * Hands the latest hot-circle list to the inner adapter and redraws the strip.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            mAdapter.setCircles(dataHolder.getHotCircles());
            mAdapter.notifyDataSetChanged();
        }
    }
}
