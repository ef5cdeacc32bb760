/*
 * Feeds a RecyclerView a fixed sequence of rows: a banner header, a text label, a four-cell hot
 * grid, another label, a four-cell recommended grid and a more button. init fills mDatas in that
 * order, and the setters then put fresh lists into the three long-lived holders and redraw every
 * row, so init must run before anything is shown. Each row's type value picks both the layout in
 * onCreateViewHolder and the holder cast in onBindViewHolder. The header rotates its banner pager
 * with a handler on a fixed delay, sharing mCounter with the adapter, and
 * removeCallbacksAndMessages stops that rotation.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.PodcastsMoreActivity;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.WeakHandler;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class PodcastsListAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements OnRecyclerViewItemClickListener {
    private Context mContext;
    private final List<PodcastsDataHolder> mDatas = new ArrayList<>();
    /**
     * These three holders are created once and kept, so the setters can swap their lists in place
     * while init puts the same objects back at fixed positions.
     */
    final PodcastsDataHolder mBannersHolder = new PodcastsDataHolder(TYPE_HEADER);
    final PodcastsDataHolder mHotHolder = new PodcastsDataHolder(TYPE_HOT);
    final PodcastsDataHolder mBestHolder = new PodcastsDataHolder(TYPE_BEST);
    /**
     * Index of the banner page the timer shows next; written by the header's handler and page
     * listener and reset to 0 on every header bind.
     */
    private int mCounter = 0;
    /**
     * Set to this adapter in the constructor, so every holder built here reports item clicks to
     * onItemClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * The last header holder bound, kept so removeCallbacksAndMessages can reach its timer; null
     * until a header row has been bound.
     */
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Delay in milliseconds between automatic banner changes, so 3000 means one page every 3
     * seconds.
     */
    private static final int INTERVAL = 3000;

    /**
     * Row types; each value is returned by getItemViewType and handled in both switches below, so
     * a new type needs a case in each of them.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_BEST = 3;
    private static final int TYPE_MORE = 4;

    /**
     * The passed listener is not stored; mOnItemClickListener always ends up as this adapter.
     */
    public PodcastsListAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case TYPE_TEXT:
                // Section-title rows use the hot item layout; their holder needs only its label
                // view from it.
                v = View.inflate(mContext, R.layout.layout_podcast_hot_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastTextViewHolder(v);
                break;
            case TYPE_HEADER:
                v = View.inflate(mContext, R.layout.fragment_podcast_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new HeaderViewHolder(v);
                break;
            case TYPE_HOT:
                // Hot and best rows inflate the same four-cell layout; they differ only in holder
                // class and the list they read.
                v = View.inflate(mContext, R.layout.layout_podcast_four_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsHotViewHolder(v);
                break;
            case TYPE_BEST:
                v = View.inflate(mContext, R.layout.layout_podcast_four_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastBestSellerViewHolder(v);
                break;
            case TYPE_MORE:
                v = View.inflate(mContext, R.layout.layout_more_button_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastMoreViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the data holder at this position, the same value getItemViewType
        // reported, so each cast below matches the holder created for that type.
        final PodcastsDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case TYPE_TEXT:
                PodcastTextViewHolder textViewHolder =
                        (PodcastTextViewHolder) holder;
                textViewHolder.bind(mContext, dataHolder, position);
                break;
            case TYPE_HEADER:
                // Keeping the header holder here is what lets removeCallbacksAndMessages stop its
                // timer later.
                mHeaderViewHolder = (HeaderViewHolder) holder;
                mHeaderViewHolder.bind(mContext, dataHolder, position);
                break;
            case TYPE_HOT:
                PodcastsHotViewHolder hotViewHolder =
                        (PodcastsHotViewHolder) holder;
                hotViewHolder.bind(mContext, dataHolder, position);
                break;
            case TYPE_BEST:
                PodcastBestSellerViewHolder bestSellerViewHolder =
                        (PodcastBestSellerViewHolder) holder;
                bestSellerViewHolder.bind(mContext, dataHolder, position);
                break;
            case TYPE_MORE:
                PodcastMoreViewHolder podcastMoreViewHolder =
                        (PodcastMoreViewHolder) holder;
                podcastMoreViewHolder.bind(mContext, dataHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data holder, so the order built in init decides which
        // layout each position gets.
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Header row: a banner pager that advances on its own with a dot indicator, plus four category
     * views that open the more screen titled with their caption.
     */
    public class HeaderViewHolder extends BaseViewHolder implements View.OnClickListener {
        /**
         * Created once per holder and refilled with pages on every bind.
         */
        ImagePagerAdapter mImageAdapter;
        @Bind(R.id.pager)
        CustomViewPager mImagePager;
        @Bind(R.id.image_pager_layout)
        FrameLayout mImagePagerContainer;
        @Bind(R.id.indicator)
        CircleIndicator mIndicator;
        @Bind(R.id.all_label)
        LinearLayout mAllLabel;
        /**
         * Banner timer: a message with what 1 advances one page and re-posts itself INTERVAL
         * later, so a single pending message keeps the loop running.
         */
        private final WeakHandler mIntervalHandler = new WeakHandler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Removing any queued copy before re-posting keeps at most one tick from
                        // this path, so repeated ticks do not speed up rotation.
                        removeMessages(1);
                        mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
                        mCounter++;
                        // Wraps to the first page: with getCount() of 3, mCounter goes 1, 2, then
                        // 3, which resets to 0.
                        if (mCounter >= mImageAdapter.getCount()) {
                            mCounter = 0;
                        }
                        mImagePager.setCurrentItem(mCounter);
                        break;
                }
            }
        };

        public HeaderViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // ButterKnife.bind has to run first or the bound fields are still null here. The
            // container height is two fifths of the screen width, so a 1080 px wide screen gives a
            // 432 px tall banner.
            mImagePagerContainer.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.getDisplayMetrics(mContext).widthPixels * 2 / 5));
            mImageAdapter = new ImagePagerAdapter(mContext);
            // mItemClickListener is declared below this constructor, but field initializers run
            // before the constructor body, so it is already set here.
            mImageAdapter.setOnItemClickListener(mItemClickListener);
            mImagePager.setNoScroll(false);
        }

        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each page view carries a PageInfo tag whose own tag is the Banner stored in
                // bind; that Banner builds the intent to start.
                ImagePagerAdapter.PageInfo info = (ImagePagerAdapter.PageInfo) v.getTag();
                Banner banner = (Banner) info.getTag();
                Intent intent = banner.generateIntent(mContext);
                mContext.startActivity(intent);
            }
        };

        /**
         * Rebuilds the pager from the holder's banners on every bind: sets the adapter, refills
         * pages, returns to page 0 and restarts the timer when there are at least two banners.
         */
        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            mImagePager.setNestedpParent((ViewGroup) mImagePager.getParent(), false);
            mImagePager.setAdapter(mImageAdapter);
            List<Banner> banners = dataHolder.getBanners();
            // ListUtils.getSize counts a null list as 0, so null banners give an empty pager and
            // the fill loop does not run.
            final int size = ListUtils.getSize(banners);
            if (banners != null) {
                mAllLabel.setVisibility(View.VISIBLE);
            }
            // Clearing first stops pages from piling up when the same holder is bound again.
            mImageAdapter.clearPage();
            for (int i = 0; i < size; i++) {
                Banner banner = banners.get(i);
                // The cover URL becomes the page image, and the Banner rides along as the tag that
                // mItemClickListener reads.
                ImagePagerAdapter.PageInfo info = new ImagePagerAdapter.PageInfo(banner.getCover());
                info.setTag(banner);
                mImageAdapter.addPage(info);
            }
            mIndicator.setViewPager(mImagePager, size);

            // Resetting both the counter and the shown page means the first tick moves to page 1.
            mCounter = 0;
            mImagePager.setCurrentItem(0);
            // Zero or one banner needs no rotation, so the timer only starts for two or more;
            // removing first avoids a second chain when bind runs again.
            if (size > 1) {
                mIntervalHandler.removeMessages(1);
                mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
            }

            mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Landing on page 0 jumps to page size times 100, so with 3 banners the pager
                    // moves to page 300.
                    if (position == 0) {
                        mImagePager.setCurrentItem(size * 100);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // When a swipe settles, the timer carries on from the page the user
                            // stopped on, and the tick is re-posted only when the adapter has more
                            // than one page.
                            mCounter = mImagePager.getCurrentItem();
                            if (mImageAdapter.getCount() > 1) {
                                mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // Dragging cancels the pending tick so the timer does not change the
                            // page under the user's finger.
                            mIntervalHandler.removeMessages(1);
                            break;
                    }
                }
            });
        }

        /**
         * A category view opens the more screen only when it has exactly two children and the
         * second is a TextView; that text becomes the label_title extra, and any other shape of
         * view does nothing.
         */
        @OnClick({R.id.podcast_education, R.id.podcast_food,
                R.id.podcast_psychology, R.id.podcast_other})
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.podcast_education:
                case R.id.podcast_food:
                case R.id.podcast_psychology:
                case R.id.podcast_other:
                    // The four category ids are assumed to be ViewGroups; this cast fails
                    // otherwise.
                    ViewGroup containter = (ViewGroup) v;
                    if (containter.getChildCount() == 2 && (containter.getChildAt(1) instanceof TextView)) {
                        TextView label = (TextView) containter.getChildAt(1);
                        String text = label.getText().toString();
                        Intent intent = IntentGenerator.generateIntent(mContext, PodcastsMoreActivity.class);
                        intent.putExtra("label_title", text);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }

        /**
         * Clears the handler's queued messages and callbacks, which ends the banner loop until the
         * next bind starts it again.
         */
        public void removeCallbacksAndMessages() {
            if (mIntervalHandler != null) {
                mIntervalHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Section title row; bind shows the label string that init stored in its data holder.
     */
    public class PodcastTextViewHolder extends BaseViewHolder {
        @Bind(R.id.label)
        TextView mLabel;

        public PodcastTextViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            mLabel.setText(dataHolder.getLabel());
        }
    }

    /**
     * More-button row; bind ignores its data holder and sets a title click that opens the more
     * screen with a fixed title string.
     */
    public class PodcastMoreViewHolder extends BaseViewHolder {

        @Bind(R.id.title)
        TextView mTitle;

        public PodcastMoreViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(final Context context, PodcastsDataHolder dataHolder, int position) {
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IntentGenerator.generateIntent(mContext, PodcastsMoreActivity.class);
                    intent.putExtra("label_title", "精彩课程");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Hot-podcasts grid of four cells, filled from the holder's hot list.
     */
    public class PodcastsHotViewHolder extends BaseViewHolder {
        @Bind(R.id.item1)
        ViewGroup item1;
        @Bind(R.id.item2)
        ViewGroup item2;
        @Bind(R.id.item3)
        ViewGroup item3;
        @Bind(R.id.item4)
        ViewGroup item4;

        public PodcastsHotViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            FrameLayout image1 = (FrameLayout) item1.findViewById(R.id.image_layout);
            FrameLayout image2 = (FrameLayout) item2.findViewById(R.id.image_layout);
            FrameLayout image3 = (FrameLayout) item3.findViewById(R.id.image_layout);
            FrameLayout image4 = (FrameLayout) item4.findViewById(R.id.image_layout);
            DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(mContext);
            // Each image box is half the screen width less 30 dp, with height in a 99:172 ratio to
            // width. On a 1080 px screen where dpToPxInt gives 90 px for 30 dp: w = (1080 - 90) /
            // 2 = 495 and h = 495 * 99 / 172 = 284 after integer division.
            int w = (metrics.widthPixels - DisplayUtils.dpToPxInt(mContext, 30.0F)) / 2;
            int h = w * 99 / 172;
            image1.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            image2.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            image3.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            image4.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            List<Podcasts> hotPodcasts = dataHolder.getHotPodcasts();
            SimpleDraweeView image1 = (SimpleDraweeView) item1.findViewById(R.id.image);
            SimpleDraweeView icon1 = (SimpleDraweeView) item1.findViewById(R.id.icon);
            TextView title1 = (TextView) item1.findViewById(R.id.title);
            TextView podcastTime1 = (TextView) item1.findViewById(R.id.podcast_time);
            TextView text1 = (TextView) item1.findViewById(R.id.text);
            TextView name1 = (TextView) item1.findViewById(R.id.name);
            View line1 = item1.findViewById(R.id.podcast_divider);

            SimpleDraweeView image2 = (SimpleDraweeView) item2.findViewById(R.id.image);
            SimpleDraweeView icon2 = (SimpleDraweeView) item2.findViewById(R.id.icon);
            TextView title2 = (TextView) item2.findViewById(R.id.title);
            TextView podcastTime2 = (TextView) item2.findViewById(R.id.podcast_time);
            TextView text2 = (TextView) item2.findViewById(R.id.text);
            TextView name2 = (TextView) item2.findViewById(R.id.name);
            View line2 = item2.findViewById(R.id.podcast_divider);

            SimpleDraweeView image3 = (SimpleDraweeView) item3.findViewById(R.id.image);
            SimpleDraweeView icon3 = (SimpleDraweeView) item3.findViewById(R.id.icon);
            TextView title3 = (TextView) item3.findViewById(R.id.title);
            TextView podcastTime3 = (TextView) item3.findViewById(R.id.podcast_time);
            TextView text3 = (TextView) item3.findViewById(R.id.text);
            TextView name3 = (TextView) item3.findViewById(R.id.name);
            View line3 = item3.findViewById(R.id.podcast_divider);

            SimpleDraweeView image4 = (SimpleDraweeView) item4.findViewById(R.id.image);
            SimpleDraweeView icon4 = (SimpleDraweeView) item4.findViewById(R.id.icon);
            TextView title4 = (TextView) item4.findViewById(R.id.title);
            TextView podcastTime4 = (TextView) item4.findViewById(R.id.podcast_time);
            TextView text4 = (TextView) item4.findViewById(R.id.text);
            TextView name4 = (TextView) item4.findViewById(R.id.name);
            View line4 = item4.findViewById(R.id.podcast_divider);

            // The child views of each cell go into parallel arrays, so index i names the same cell
            // in every array and one loop can fill all four.
            SimpleDraweeView[] image = {image1, image2, image3, image4};
            SimpleDraweeView[] icon = {icon1, icon2, icon3, icon4};
            TextView[] title = {title1, title2, title3, title4};
            TextView[] podcastTime = {podcastTime1, podcastTime2, podcastTime3, podcastTime4};
            TextView[] price = {text1, text2, text3, text4};
            TextView[] name = {name1, name2, name3, name4};
            View[] line = {line1, line2, line3, line4};
            ViewGroup[] item = {item1, item2, item3, item4};
            // Only the first size cells are filled, up to the four cells of the grid. Cells beyond
            // the list size are hidden.
            final int size = Math.min(ListUtils.getSize(hotPodcasts), item.length);
            for (int i = 0; i < item.length; i++) {
                // INVISIBLE rather than GONE keeps an empty cell's space, so a short list leaves
                // the grid's shape unchanged.
                item[i].setVisibility(i < size ? View.VISIBLE : View.INVISIBLE);
            }
            for (int i = 0; i < size; i++) {
                final Podcasts hotPodcast = hotPodcasts.get(i);
                ImageUtils.setImageByUrl(image[i], hotPodcast.getCover());
                image[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                // An empty or null avatar falls back to a fixed default image address.
                if (!TextUtils.isEmpty(hotPodcast.getUser().getAvatar())) {
                    ImageUtils.setImageByUrl(icon[i], hotPodcast.getUser().getAvatar());
                } else {
                    ImageUtils.setImageByUrl(icon[i], "http://assets.avatars.example/userAvatar/default");
                }
                line[i].setVisibility(View.VISIBLE);
                title[i].setText(hotPodcast.getTitle());
                name[i].setText(hotPodcast.getUser().getNickname());
                podcastTime[i].setText(hotPodcast.getCreatedAtTime());
                // Only the exact strings "0.00" and "0" show the fixed label; anything else, such
                // as "19.90", goes through the currency formatter.
                if (!(hotPodcast.getPriceString().equals("0.00") || hotPodcast.getPriceString().equals("0"))) {
                    price[i].setText(FormatUtil.moneyCurrencyFormat(hotPodcast.getPriceString()));
                } else {
                    price[i].setText("免费");
                }
                // Listeners are replaced on every bind and capture this bind's podcast in a final
                // local, so a recycled cell opens the podcast it now shows.
                item[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                        intent.putExtra("title", hotPodcast.getTitle());
                        intent.putExtra("podcast_id", hotPodcast.getPodcastId());
                        mContext.startActivity(intent);
                    }
                });
                // Avatar and nickname both open the author's page, built from the user id and the
                // MasterUtils result for that user.
                icon[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = IntentGenerator.getOwnerIntent(mContext,
                                hotPodcast.getUser().getUserId(), MasterUtils.getUserMaster(hotPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
                name[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = IntentGenerator.getOwnerIntent(mContext,
                                hotPodcast.getUser().getUserId(), MasterUtils.getUserMaster(hotPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * The same four-cell grid as the hot row, fed from the recommended list, with the time field
     * hidden.
     */
    public class PodcastBestSellerViewHolder extends BaseViewHolder {
        @Bind(R.id.item1)
        ViewGroup item1;
        @Bind(R.id.item2)
        ViewGroup item2;
        @Bind(R.id.item3)
        ViewGroup item3;
        @Bind(R.id.item4)
        ViewGroup item4;

        public PodcastBestSellerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            FrameLayout image1 = (FrameLayout) item1.findViewById(R.id.image_layout);
            FrameLayout image2 = (FrameLayout) item2.findViewById(R.id.image_layout);
            FrameLayout image3 = (FrameLayout) item3.findViewById(R.id.image_layout);
            FrameLayout image4 = (FrameLayout) item4.findViewById(R.id.image_layout);
            DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(mContext);
            int w = (metrics.widthPixels - DisplayUtils.dpToPxInt(mContext, 30.0F)) / 2;
            int h = w * 99 / 172;
            image1.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            image2.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            image3.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            image4.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            List<Podcasts> recommendPodcasts = dataHolder.getRecommendPodcasts();
            SimpleDraweeView image1 = (SimpleDraweeView) item1.findViewById(R.id.image);
            SimpleDraweeView icon1 = (SimpleDraweeView) item1.findViewById(R.id.icon);
            TextView title1 = (TextView) item1.findViewById(R.id.title);
            TextView podcastTime1 = (TextView) item1.findViewById(R.id.podcast_time);
            TextView text1 = (TextView) item1.findViewById(R.id.text);
            TextView name1 = (TextView) item1.findViewById(R.id.name);
            View line1 = item1.findViewById(R.id.podcast_divider);

            SimpleDraweeView image2 = (SimpleDraweeView) item2.findViewById(R.id.image);
            SimpleDraweeView icon2 = (SimpleDraweeView) item2.findViewById(R.id.icon);
            TextView title2 = (TextView) item2.findViewById(R.id.title);
            TextView podcastTime2 = (TextView) item2.findViewById(R.id.podcast_time);
            TextView text2 = (TextView) item2.findViewById(R.id.text);
            TextView name2 = (TextView) item2.findViewById(R.id.name);
            View line2 = item2.findViewById(R.id.podcast_divider);

            SimpleDraweeView image3 = (SimpleDraweeView) item3.findViewById(R.id.image);
            SimpleDraweeView icon3 = (SimpleDraweeView) item3.findViewById(R.id.icon);
            TextView title3 = (TextView) item3.findViewById(R.id.title);
            TextView podcastTime3 = (TextView) item3.findViewById(R.id.podcast_time);
            TextView text3 = (TextView) item3.findViewById(R.id.text);
            TextView name3 = (TextView) item3.findViewById(R.id.name);
            View line3 = item3.findViewById(R.id.podcast_divider);

            SimpleDraweeView image4 = (SimpleDraweeView) item4.findViewById(R.id.image);
            SimpleDraweeView icon4 = (SimpleDraweeView) item4.findViewById(R.id.icon);
            TextView title4 = (TextView) item4.findViewById(R.id.title);
            TextView podcastTime4 = (TextView) item4.findViewById(R.id.podcast_time);
            TextView text4 = (TextView) item4.findViewById(R.id.text);
            TextView name4 = (TextView) item4.findViewById(R.id.name);
            View line4 = item4.findViewById(R.id.podcast_divider);

            SimpleDraweeView[] image = {image1, image2, image3, image4};
            SimpleDraweeView[] icon = {icon1, icon2, icon3, icon4};
            TextView[] title = {title1, title2, title3, title4};
            TextView[] podcastTime = {podcastTime1, podcastTime2, podcastTime3, podcastTime4};
            TextView[] price = {text1, text2, text3, text4};
            TextView[] name = {name1, name2, name3, name4};
            View[] line = {line1, line2, line3, line4};
            ViewGroup[] item = {item1, item2, item3, item4};
            // With 2 recommended podcasts, cells 1 and 2 are filled and cells 3 and 4 stay
            // invisible but keep their place; with 6, only the first 4 are shown.
            final int size = Math.min(ListUtils.getSize(recommendPodcasts), item.length);
            for (int i = 0; i < item.length; i++) {
                item[i].setVisibility(i < size ? View.VISIBLE : View.INVISIBLE);
            }
            for (int i = 0; i < size; i++) {
                final Podcasts bestPodcast = recommendPodcasts.get(i);
                ImageUtils.setImageByUrl(image[i], bestPodcast.getCover());
                image[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                if (!TextUtils.isEmpty(bestPodcast.getUser().getAvatar())) {
                    ImageUtils.setImageByUrl(icon[i], bestPodcast.getUser().getAvatar());
                } else {
                    ImageUtils.setImageByUrl(icon[i], "http://assets.avatars.example/userAvatar/default");
                }
                line[i].setVisibility(View.VISIBLE);
                title[i].setText(bestPodcast.getTitle());
                name[i].setText(bestPodcast.getUser().getNickname());
                // The time field is hidden in every filled cell of this row, where the hot row
                // fills it with the creation time.
                podcastTime[i].setVisibility(View.INVISIBLE);
                // Same price rule as the hot row: exactly "0.00" or "0" shows the fixed label,
                // every other string is formatted.
                if (!(bestPodcast.getPriceString().equals("0.00") || bestPodcast.getPriceString().equals("0"))) {
                    price[i].setText(FormatUtil.moneyCurrencyFormat(bestPodcast.getPriceString()));
                } else {
                    price[i].setText("免费");
                }
                // Each click target captures this bind's podcast, so recycled cells never open a
                // podcast from an earlier bind.
                item[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                        intent.putExtra("title", bestPodcast.getTitle());
                        intent.putExtra("podcast_id", bestPodcast.getPodcastId());
                        mContext.startActivity(intent);
                    }
                });
                icon[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = IntentGenerator.getOwnerIntent(mContext,
                                bestPodcast.getUser().getUserId(), MasterUtils.getUserMaster(bestPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
                name[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = IntentGenerator.getOwnerIntent(mContext,
                                bestPodcast.getUser().getUserId(), MasterUtils.getUserMaster(bestPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Builds the fixed row order: 0 header, 1 hot label, 2 hot grid, 3 best label, 4 best grid, 5
     * more button, six rows in all. Clearing first means a second call does not duplicate rows,
     * and the three kept holders still carry any lists set before.
     */
    public void init() {
        mDatas.clear();
        mDatas.add(mBannersHolder);

        PodcastsDataHolder hotLabel = new PodcastsDataHolder(TYPE_TEXT);
        hotLabel.setLabel("热门优选");
        mDatas.add(hotLabel);
        mDatas.add(mHotHolder);

        PodcastsDataHolder bestLabel = new PodcastsDataHolder(TYPE_TEXT);
        bestLabel.setLabel("畅销推荐");
        mDatas.add(bestLabel);
        mDatas.add(mBestHolder);

        PodcastsDataHolder moreHolder = new PodcastsDataHolder(TYPE_MORE);
        mDatas.add(moreHolder);
        notifyDataSetChanged();
    }

    /**
     * Each setter swaps one value in a kept holder and redraws every row with
     * notifyDataSetChanged; that rebinds the header too, which resets its pager to page 0.
     */
    public void setLabels(List<Labels> labels) {
        mBannersHolder.setLabels(labels);
        notifyDataSetChanged();
    }

    public void setBanners(List<Banner> banners) {
        mBannersHolder.setBanners(banners);
        notifyDataSetChanged();
    }

    public void setHotPodcasts(List<Podcasts> hotPodcasts) {
        mHotHolder.setHotPodcasts(hotPodcasts);
        notifyDataSetChanged();
    }

    public void setRecommendPodcasts(List<Podcasts> recommendPodcasts) {
        mBestHolder.setRecommendPodcasts(recommendPodcasts);
        notifyDataSetChanged();
    }

    /**
     * Data for one row; the type passed to the constructor goes to BaseDataHolder and comes back
     * through getType to pick the view type. Each row type reads only its own field: banners for
     * the header, the hot or recommended list for the grids, label for title rows.
     */
    public class PodcastsDataHolder extends BaseDataHolder {
        private Podcasts podcasts;
        private List<Banner> banners;
        private List<Podcasts> hotPodcasts;
        private List<Podcasts> recommendPodcasts;
        private String label;
        private List<Labels> labels;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public PodcastsDataHolder(int type) {
            super(type);
        }

        public Podcasts getPodcasts() {
            return podcasts;
        }

        public void setPodcasts(Podcasts podcasts) {
            this.podcasts = podcasts;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }

        public List<Podcasts> getHotPodcasts() {
            return hotPodcasts;
        }

        public void setHotPodcasts(List<Podcasts> hotPodcasts) {
            this.hotPodcasts = hotPodcasts;
        }

        public List<Podcasts> getRecommendPodcasts() {
            return recommendPodcasts;
        }

        public void setRecommendPodcasts(List<Podcasts> recommendPodcasts) {
            this.recommendPodcasts = recommendPodcasts;
        }

        public List<Labels> getLabels() {
            return labels;
        }

        public void setLabels(List<Labels> labels) {
            this.labels = labels;
        }
    }

    /**
     * Call this when the list goes away so the header's timer stops posting page changes; it does
     * nothing if no header has been bound yet.
     */
    public void removeCallbacksAndMessages() {
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.removeCallbacksAndMessages();
        }
    }
}
