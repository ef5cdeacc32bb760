/*
 * Shows a list of events in a RecyclerView and opens an event screen when a row is tapped. Callers
 * fill the list with addEvent and empty it with clear, and each call refreshes the whole list. The
 * view type of each position is the type of its data holder, which picks the row layout in
 * onCreateViewHolder and the bind path in onBindViewHolder. Every holder receives the adapter
 * itself as its click listener, and onItemClick looks up the event at the clicked position.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private Context mContext;
    /**
     * Set to the adapter itself in the constructor; holders read it when they are built, so it
     * must be assigned before any holder exists.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Rows in display order; its size is the item count and every position index reads from it.
     */
    private final List<EventDataHolder> mDatas;
    private static final int INTERVAL = 3000;

    /**
     * Clicks are handled by the adapter itself, which becomes the listener for every row.
     */
    public EventListAdapter(Context context, OnRecyclerViewItemClickListener itemClick) {
        mDatas = new ArrayList<>();
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        View v;
        // Only type 0, the event row, builds a holder; any other type leaves viewHolder null.
        switch (viewType) {

            case 0:
                v = View.inflate(mContext, R.layout.layout_activity_item, null);
                // Layout params are set here because the row is inflated with no parent; the width
                // fills the list and the height follows the content.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(v);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        EventDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                EventViewHolder eventViewHolder = (EventViewHolder)holder;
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

    /**
     * Returns the data holder's type, so the value passed to onCreateViewHolder matches the one
     * onBindViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mDatas directly, and the event's id travels to EventActivity as the
        // "event_id" extra.
        EventDataHolder dataHolder = mDatas.get(position);
        Event event = dataHolder.getEvent();
        Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
        intent.putExtra("event_id", event.getEventId());
        mContext.startActivity(intent);
    }

    /**
     * Each event becomes a type-0 holder at the end of the list; the event is set before
     * notifyDataSetChanged, so the rebind already sees it.
     */
    public void addEvent(Event event) {
        EventDataHolder data = new EventDataHolder(0);
        mDatas.add(data);
        data.setEvent(event);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public class EventViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView icon;
        @Bind(R.id.event_title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.join_count)
        TextView joinCount;
        @Bind(R.id.activity_line)
        View mActivityLine;

        public EventViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills a row from the event's cover, title, time, location, participant count and price.
         */
        public void bind(Context context, EventDataHolder dataHolder, int position) {
            Event event = dataHolder.getEvent();
            mActivityLine.setVisibility(View.VISIBLE);
            ImageUtils.setImageByUrl(icon, event.getCover());
            icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            title.setText(event.getTitle());
            time.setText(event.getCreatedAtTime());
            address.setText(event.getLocation());
            // With no participants the label is made INVISIBLE rather than GONE, so the row keeps
            // the label's space.
            if (event.getParticipantCount() > 0) {
                joinCount.setVisibility(View.VISIBLE);
                // Counts below 1000 are shown as they are; larger ones go through intFormat, and a
                // result ending in ".0k" loses that part, so "1.0k" becomes "1k" before the
                // participant suffix is added.
                if (event.getParticipantCount() < 1000) {
                    joinCount.setText(event.getParticipantCount() + " 人参与");
                } else {
                    String number = NumberFormatUtils.intFormat(event.getParticipantCount());
                    if (number.endsWith(".0k")) {
                        joinCount.setText(number.substring(0, number.length() - 3) + "k 人参与");
                    } else {
                        joinCount.setText(number + " 人参与");
                    }
                }
            } else {
                joinCount.setVisibility(View.INVISIBLE);
            }
            // A price string of "0.00" or "0" shows the free label; any other string is formatted
            // as money.
            if (!event.getPriceString().equals("0.00") && !event.getPriceString().equals("0")) {
                price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
            } else {
                price.setText("免费");
            }
        }
    }

    public class EventDataHolder extends BaseDataHolder {
        public Event event;

        public EventDataHolder(int type) {
            super(type);
        }

        public Event getEvent() {
            return event;
        }

        public void setEvent(Event event) {
            this.event = event;
        }
    }
}
