/*
 * Feeds a RecyclerView with event search results, one row per Event, and opens the event's screen
 * when a row is clicked. Callers fill the list with addEvent and empty it with clear. RecyclerView
 * then calls getItemViewType, onCreateViewHolder and onBindViewHolder, which all read the same
 * private mDatas list. Every row is wrapped in an EventDataHolder of type 0, the only type
 * onCreateViewHolder builds a holder for. Each EventViewHolder is handed this adapter as its click
 * listener, and onItemClick maps the clicked position back to its Event.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchEventAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Backing list for all rows: an adapter position is an index into this list. Only addEvent and
     * clear change it.
     */
    private final List<EventDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * mOnItemClickListener is set to this adapter itself, so every holder built later is handed
     * this adapter, whose onItemClick opens the event.
     */
    public SearchEventAdapter(Context mContext, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = this;
    }

    /**
     * Returns null for any viewType other than 0. addEvent creates only type 0 items, so data
     * added through this class never reaches that branch.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View viewA = View.inflate(mContext, R.layout.layout_search_activity, null);
                // View.inflate with a null parent gives the row no RecyclerView layout params.
                // They are set here so the row fills the list's width and wraps its own height.
                viewA.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(viewA);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * The type is read again from the same mDatas entry that getItemViewType used. This makes the
     * cast to EventViewHolder match the holder created for that position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        EventDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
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

    /**
     * position indexes mDatas directly, so it must be a current adapter position. A null Event is
     * skipped; otherwise the event id is sent to EventActivity under the extra "event_id".
     */
    @Override
    public void onItemClick(View view, int position) {
        Event event = mDatas.get(position).getEvents();
        if (event != null) {
            Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
            intent.putExtra("event_id", event.getEventId());
            mContext.startActivity(intent);
        }
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Each single add triggers a full data-change notification, so adding three events one by one
     * rebinds the visible rows three times.
     */
    public void addEvent(Event event) {
        EventDataHolder data = new EventDataHolder(0);
        data.setCircles(event);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public class EventViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.title)
        RelativeLayout mTitle;
        @Bind(R.id.header_text)
        TextView mText;

        EventViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the row at position 0 shows the section header, with a fixed label; every other
         * position hides it. The else branch is needed because holders are recycled: without it, a
         * holder first bound at position 0 would keep its header visible when reused further down.
         */
        public void bind(Context context, EventDataHolder dataHolder, int position) {
            if (position == 0) {
                mTitle.setVisibility(View.VISIBLE);
                mText.setText("活动");
            } else {
                mTitle.setVisibility(View.GONE);
            }
            // The Event must not be null here, because getCover is called on it without the null
            // check that onItemClick makes.
            Event events = dataHolder.getEvents();
            ImageUtils.setImageByUrl(mImage, events.getCover());

            mName.setText(events.getTitle());
            // The Event is stored as the tag of both the name and image views, so code holding
            // either view can get back to the item.
            mName.setTag(events);
            mImage.setTag(events);
        }
    }

    /**
     * Wraps one search-result Event together with the row type passed to BaseDataHolder.
     */
    public class EventDataHolder extends BaseDataHolder {

        public Event events;

        public EventDataHolder(int type) {
            super(type);
        }

        public Event getEvents() {
            return events;
        }

        public void setCircles(Event events) {
            this.events = events;
        }
    }


}
