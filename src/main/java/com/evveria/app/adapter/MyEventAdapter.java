/*
 * Shows a user's event list in a RecyclerView with three kinds of row: event cards, an empty-state
 * placeholder and a thin divider. Callers fill it through clear, addEvent, addEmpty and
 * addDivider, and each of these wraps its input in an EventDataHolder whose type number picks the
 * row kind. getItemViewType, onCreateViewHolder and onBindViewHolder all switch on that same
 * number: 0 for events, 1 for empty and 2 for dividers. Row clicks come back to this adapter's
 * onItemClick. It opens an event screen chosen by whether the list's user is the signed-in user
 * and by the isJoined flag set through setJoined.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.EventCreatedActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyEventAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Holds the rows in display order, and RecyclerView positions index straight into this list.
     */
    private final List<EventDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Set to the adapter itself in the constructor and handed to every holder, so all row clicks
     * arrive at onItemClick below.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Owner of the listed events, compared with the signed-in user's id when a row is clicked.
     */
    private String mUserId;
    /**
     * Joined-event mode changes the participant-count color in rows bound later and, for the
     * owner, which screen a click opens. Changing it does not rebind rows already on screen.
     */
    private boolean isJoined;

    public MyEventAdapter(Context context, OnRecyclerViewItemClickListener listener, String userId) {
        mContext = context;
        mOnItemClickListener = this;
        mUserId = userId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // These type numbers must match the ones the add methods assign: 0 is an event card with
        // wrap-content height, 1 is an empty state that fills the list, and 2 is a divider.
        switch (viewType) {
            case 0: {
                View v = View.inflate(mContext, R.layout.layout_my_activity_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(v);
                break;
            }
            case 1: {
                View v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            }
            case 2: {
                View v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
                // The divider height is 5 dp converted to pixels for this context, so it looks the
                // same across screen densities.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5)));
                viewHolder = new DividerViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The holder was created for this position's type, so the casts below match as long as the
        // types in mDatas and the cases in onCreateViewHolder agree.
        EventDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0: {
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;
            }
            case 1: {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            }
            case 2: {
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                dividerViewHolder.bind(mContext, datHolder, position);
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in the data holder drives both holder creation and binding.
        return mDatas.get(position).getType();
    }

    public void setJoined(boolean isJoined){
        this.isJoined = isJoined ;
    }


    /**
     * Card for one Event. Its views are injected in the constructor, and bind sets visibility on
     * every branch so a recycled holder does not keep the previous event's overlays.
     */
    public class EventViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.join_count)
        TextView joinCount;
        @Bind(R.id.activity_status)
        ImageView activityStatus;
        @Bind(R.id.er_count)
        TextView erCount;
        @Bind(R.id.collect_item_view)
        LinearLayout collectItemView;
        @Bind(R.id.icon_shadow)
        SimpleDraweeView iconShadow;

        public EventViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, EventDataHolder dataHolder, int position) {
            Event event = dataHolder.getEvent();
            // Status -1 and status 0 each show the cover shadow with its own drawable; any other
            // status hides it with INVISIBLE, which keeps its space in the layout.
            if (event.getStatus() == -1) {
                iconShadow.setVisibility(View.VISIBLE);
                iconShadow.setBackgroundResource(R.drawable.icon_create_event_shadow_refuse);
            }else if(event.getStatus() == 0){
                iconShadow.setVisibility(View.VISIBLE);
                iconShadow.setBackgroundResource(R.drawable.icon_create_event_review_shadow);
            } else {
                iconShadow.setVisibility(View.INVISIBLE);
            }

            // Made visible first so that a holder recycled from a row where the badge was hidden
            // shows it again. Statuses 1 to 4 each pick a badge, and any other status hides it.
            activityStatus.setVisibility(View.VISIBLE);

            if (event.getStatus() == 1) {
                activityStatus.setBackgroundResource(R.drawable.icon_evnet_status_sign_up);
            } else if (event.getStatus() == 2) {
                activityStatus.setBackgroundResource(R.drawable.icon_evnet_status_going);
            } else if (event.getStatus() == 3) {
                activityStatus.setBackgroundResource(R.drawable.icon_evnet_status_ending);
            } else if (event.getStatus() == 4) {
                activityStatus.setBackgroundResource(R.drawable.icon_event_status_cancle);
            }else {
                activityStatus.setVisibility(View.INVISIBLE);
            }

            ImageUtils.setImageByUrl(icon, event.getCover());
            // The drawee shows this placeholder, taken from ColorUtils, until the cover loads.
            icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            title.setText(event.getTitle());
            time.setText(event.getStartTime());
            address.setText(event.getLocation());

            // The count and its suffix label appear only when there is at least one participant.
            // With zero, both are hidden but still take space.
            if (event.getParticipantCount() > 0) {
                joinCount.setVisibility(View.VISIBLE);
                erCount.setVisibility(View.VISIBLE);
                if(isJoined){
                    joinCount.setTextColor(mContext.getResources().getColor(R.color.black_light));
                }else{
                    joinCount.setTextColor(mContext.getResources().getColor(R.color.user_pink));
                }
                // Below 1000 the raw number is shown. From 1000 up NumberFormatUtils shortens it,
                // and a trailing ".0k" is trimmed: "2.0k" loses its last three characters, leaving
                // "2", and "k" is added back to give "2k", while "2.5k" stays as it is.
                if (event.getParticipantCount() < 1000) {
                    joinCount.setText(event.getParticipantCount() + "");
                } else {
                    String number = NumberFormatUtils.intFormat(event.getParticipantCount());
                    if (number.endsWith(".0k")) {
                        number = number.substring(0, number.length() - 3) + "k";
                        joinCount.setText(number);
                    } else {
                        joinCount.setText(number);
                    }

                }
                erCount.setText(" 人参与");
            } else {
                joinCount.setVisibility(View.INVISIBLE);
                erCount.setVisibility(View.INVISIBLE);
            }

            // Only the exact strings "0.00" and "0" count as free and show the fixed free label;
            // any other value, such as "0.0", goes through moneyCurrencyFormat. getPriceString
            // must not return null, because equals is called on it.
            if (event.getPriceString().equals("0.00") || event.getPriceString().equals("0")) {
                price.setText("免费");
            } else {
                price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
            }
        }
    }


    /**
     * Placeholder row shown instead of events. Its icon resource and title come from the data
     * holder built by addEmpty, and the secondary text line is always hidden.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, EventDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Spacer row with no bound views; bind has nothing to set because the layout does not change.
     */
    public class DividerViewHolder extends BaseViewHolder {
        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, EventDataHolder dataHolder, int position) {

        }
    }


    /**
     * Data for one row. Which fields are filled depends on the type given to the constructor:
     * event for type 0, image and empty text for type 1, and none for type 2.
     */
    public class EventDataHolder extends BaseDataHolder {
        public Event event;
        public String empty;
        /**
         * Drawable resource id for the empty-state icon, passed to setImageResource.
         */
        public int Image;

        public EventDataHolder(int type) {
            super(type);
        }

        public Event getEvent() {
            return event;
        }

        public void setEvent(Event event) {
            this.event = event;
        }

        public int getImage() {
            return Image;
        }

        public void setImage(int image) {
            Image = image;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only event rows react to a click; clicks on empty or divider rows fall through the
        // switch.
        EventDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case 0: {
                Event event = dataHolder.getEvent();
                User user = YZApplication.getInstance().getCurrentUser();
                // With no signed-in user the empty string is compared instead, so isMe is false
                // for any non-empty mUserId and EventActivity opens. A null mUserId also gives
                // false.
                boolean isMe = (user == null ? "" : user.getUserId()).equals(mUserId);
                // The owner viewing joined events and any other viewer both go to EventActivity.
                // Only the owner with isJoined false goes to EventCreatedActivity. Every path
                // passes the event id under "event_id".
                if (isMe) {
                    if(isJoined){
                        Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                        intent.putExtra("event_id", event.getEventId());
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = IntentGenerator.generateIntent(mContext, EventCreatedActivity.class);
                        intent.putExtra("event_id", event.getEventId());
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                    intent.putExtra("event_id", event.getEventId());
                    mContext.startActivity(intent);
                }
                break;
            }
        }

    }

    /**
     * Empties the list and redraws it; callers then rebuild it by adding rows.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end. Each add method calls notifyDataSetChanged, so loading many items
     * rebinds the visible rows once per item.
     */
    public void addEvent(Event event) {
        EventDataHolder data = new EventDataHolder(0);
        data.setEvent(event);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEmpty(int image, String empty) {
        EventDataHolder data = new EventDataHolder(1);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addDivider() {
        EventDataHolder data = new EventDataHolder(2);
        // Unlike the other add methods, the divider is inserted at index 0, so it sits above all
        // rows already added and above rows appended later.
        mDatas.add(0, data);
        notifyDataSetChanged();
    }
}
