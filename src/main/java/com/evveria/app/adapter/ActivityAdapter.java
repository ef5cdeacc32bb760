/*
 * Feeds a RecyclerView a list made of an optional banner header followed by event rows, where each
 * entry is a data holder whose type picks the row layout: 1 for the header and 0 for events.
 * Callers set up the header with initHeader, give it banners with setBanners and append rows with
 * addEvent, and every change triggers a full refresh. Row taps come back to the adapter itself,
 * which opens the event screen for event rows. The header runs its own timer that advances the
 * banner pager every 3000 ms, and opens the tapped banner's event. removeCallbacksAndMessages is
 * there to stop that timer.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;
import com.evveria.app.utils.WeakHandler;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Used for inflating rows, reading the screen width and starting activities.
     */
    private Context mContext;
    /**
     * Backing list whose order is the adapter position order; when a header exists, it sits at
     * index 0.
     */
    private final List<EventDataHolder> mDatas = new ArrayList<EventDataHolder>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Kept so that clear() can put the header back and setBanners can reach it; it stays null
     * until initHeader runs.
     */
    private EventDataHolder mHeaderDataHolder;
    /**
     * The last header holder created, used only to stop its banner timer.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Index of the banner page shown by the auto-advance, shared by the header's timer handler,
     * its page-change listener and its bind.
     */
    private int mCounter = 0;


    public ActivityAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        // Row clicks are always routed to this adapter's own onItemClick.
        this.mOnItemClickListener = this;
    }
    
    // View types: 0 = event item, 1 = banner header
    public void initHeader()
    {
    	// Clears the existing rows first so the header always lands at position 0, ahead of any
    	// events added later.
    	mDatas.clear();
        mHeaderDataHolder = new EventDataHolder(1);
        mDatas.add(mHeaderDataHolder);
        notifyDataSetChanged();
    }

    public void removeCallbacksAndMessages()
    {
        if(headerViewHolder != null)
            headerViewHolder.removeCallbacksAndMessages();
    }


    /**
     * Type 0 inflates an event row and type 1 the banner header; any other type returns null. Both
     * get match-parent width params, because a view inflated without a parent has no layout
     * params.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_activity_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.fragment_activity, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                HeaderViewHolder holder = new HeaderViewHolder(v);
                viewHolder = holder;
                // Remembered so that removeCallbacksAndMessages can reach the header's timer.
                headerViewHolder = holder;
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the data holder, just as getItemViewType reads it, so each cast
        // below matches the holder onCreateViewHolder built for that type.
        EventDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(mContext, datHolder, position);
                break;
            default:
                break;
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
        // Only event rows react. A tap on the header row does nothing here, because banner pages
        // handle their own clicks.
        EventDataHolder holder = mDatas.get(position);
        if (holder.getType() == 0) {
            Event event = mDatas.get(position).getEvent();
            Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
            // EventActivity receives the event's id under the key event_id.
            intent.putExtra("event_id", event.getEventId());
            mContext.startActivity(intent);
        } 
    }



    public class EventViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView icon;
        @Bind(R.id.event_title)
        TextView         title;
        @Bind(R.id.time)
        TextView         time;
        @Bind(R.id.address)
        TextView         address;
        @Bind(R.id.price)
        TextView         price;
        @Bind(R.id.join_count)
        TextView         joinCount;
        @Bind(R.id.activity_line)
        View mActivityLine;

        public EventViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }


        public void bind(Context context, EventDataHolder dataHolder, int position) {
            Event event = dataHolder.getEvent();
            mActivityLine.setVisibility(View.VISIBLE);
            ImageUtils.setImageByUrl(icon, event.getCover());
            icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            title.setText(event.getTitle());
            time.setText(event.getCreatedAtTime());
            address.setText(event.getLocation());
            // Zero or fewer participants hide the count with INVISIBLE, which keeps its space in
            // the layout.
            if (event.getParticipantCount() > 0) {
                joinCount.setVisibility(View.VISIBLE);
                if(event.getParticipantCount() < 1000) {
                    joinCount.setText(event.getParticipantCount() + " 人参与");
                } else {
                    // From 1000 up, the count is shortened by NumberFormatUtils. If that returns
                    // 2.0k, dropping the last three characters and appending k gives 2k.
                    String number = NumberFormatUtils.intFormat(event.getParticipantCount());
                    if(number.endsWith(".0k")) {
                        number = number.substring(0, number.length()-3) + "k";
                    }
                    joinCount.setText(number + " 人参与");
                }
            } else {
                joinCount.setVisibility(View.INVISIBLE);
            }
            // Only the exact strings 0.00 and 0 count as free and show a fixed label; anything
            // else, such as 0.0, goes through moneyCurrencyFormat.
            if(event.getPriceString().equals("0.00") || event.getPriceString().equals("0")) {
                price.setText("免费");
            } 
            else{
            	price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
            }
        }

    }

    public class HeaderViewHolder extends BaseViewHolder {
        @Bind(R.id.pager)
        CustomViewPager   mImagePager;
        @Bind(R.id.indicator)
        CircleIndicator   mIndicator;
        @Bind(R.id.image_pager_layout)
        FrameLayout mImagePagerContainer;

        ImagePagerAdapter mImageAdapter;
        /**
         * Drives the auto-advance: each message of type 1 re-arms itself for INTERVAL later and
         * moves the pager on one page, wrapping to the first. With three pages, a counter of 2
         * becomes 3, reaches the count and wraps to 0.
         */
        private final WeakHandler mIntervalHandler = new WeakHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Dropping any queued tick before re-arming means the cycle carries on
                        // with a single pending tick, even when bind or the idle listener also
                        // queued one.
                        removeMessages(1);
                        mIntervalHandler.sendEmptyMessageDelayed(1,INTERVAL);
                        mCounter ++;
                        if(mCounter >= mImageAdapter.getCount()) {
                            mCounter = 0;
                        }
                        mImagePager.setCurrentItem(mCounter);
                        break;
                    default:
                        break;
                }
            }
        };
        /**
         * 3000 between automatic page changes, passed as the delay of each tick.
         */
        private static final int INTERVAL = 3000;

        public HeaderViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // The banner's height is two fifths of the screen width, so a 1080-pixel-wide screen
            // gives a 432-pixel-tall banner.
            mImagePagerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getDisplayMetrics(mContext).widthPixels * 2 /5));
            mImageAdapter = new ImagePagerAdapter(mContext);
            // Banner page taps go to mItemClickListener instead of the row click path.
            mImageAdapter.setOnItemClickListener(mItemClickListener);
            mImagePager.setNoScroll(false);
        }

        /**
         * Rebuilds the pages from the holder's banners on every bind, goes back to page 0 and
         * restarts the timer. Every adapter change calls notifyDataSetChanged, so adding an event
         * also sends the carousel back to its first page.
         */
        public void bind(final Context context, EventDataHolder dataHolder, int position) {
            mImagePager.setNestedpParent((ViewGroup) mImagePager.getParent(), false);
            mImagePager.setAdapter(mImageAdapter);
            List<Event> mBanner = dataHolder.getBanners();
            int size = ListUtils.getSize(mBanner);
            // Old pages are cleared so that rebinding does not append duplicates.
            mImageAdapter.clearPage();
            for (int i = 0; i < size; i++) {
                Event event = mBanner.get(i);
                ImagePagerAdapter.PageInfo page = new  ImagePagerAdapter.PageInfo(event.getCover());
                // The Event is stored on the page so the click listener can read its id back.
                page.setTag(event);
                mImageAdapter.addPage(page);
            }
            mIndicator.setViewPager(mImagePager, size);
            mCounter = 0;
            mImagePager.setCurrentItem(0);
            // Removing before sending leaves a single pending tick after each rebind.
            mIntervalHandler.removeMessages(1);
            mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);

            mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // A drag cancels the pending tick so the timer does not move the page under
                    // the finger. On idle, the counter takes the page the user landed on and the
                    // timer restarts from there.
                    switch (i) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            mCounter = mImagePager.getCurrentItem();
                            mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            mIntervalHandler.removeMessages(1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        public void removeCallbacksAndMessages()
        {
            if(mIntervalHandler != null)
                mIntervalHandler.removeCallbacksAndMessages(null);
        }
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expects the clicked view's tag to be a PageInfo whose own tag is the Event
                // stored in bind.
                ImagePagerAdapter.PageInfo page = (ImagePagerAdapter.PageInfo) v.getTag();
                Event event = (Event) page.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                intent.putExtra("event_id", event.getEventId());
                mContext.startActivity(intent);
            }
        };
    }

    /**
     * Appends an event row after the existing rows, so with a header the first event sits at
     * position 1.
     */
    public void addEvent(Event event) {
        EventDataHolder data = new EventDataHolder(0);
        data.setEvent(event);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes all events but keeps the header if initHeader has run.
     */
    public void clear()
    {
        mDatas.clear();
        if (mHeaderDataHolder != null)
        {
            mDatas.add(mHeaderDataHolder);
        }
        notifyDataSetChanged();
    }

    /**
     * Needs initHeader to have run first, because it writes to the header holder.
     */
    public void setBanners(List<Event> banners)
    {
        mHeaderDataHolder.setBanners(banners);
        notifyDataSetChanged();
    }

    /**
     * One list entry: type 0 entries carry an event, and type 1 entries carry the banner list.
     */
    public class EventDataHolder extends BaseDataHolder {
        public Event event;
        
        private List<Event> banners;

        public EventDataHolder(int type) {
            super(type);
        }

        public Event getEvent() {
            return event;
        }

        public void setEvent(Event event) {
            this.event = event;
        }



        public void setBanners(List<Event> banners)
        {
            this.banners = banners;
        }

        public List<Event> getBanners()
        {
            return banners;
        }

    }

}
