/*
 * Shows a list of events in a RecyclerView and opens an event screen when a row is tapped. Callers
 * fill the list with addEvent and empty it with clear. Each entry is wrapped in a type-0
 * EventDataHolder, and that type drives both view-holder creation and binding. EventViewHolder
 * fills one row from its Event, and taps come back to onItemClick through the listener handed to
 * BaseViewHolder. The shared isJoined flag and mUserId decide the row colouring and which screen a
 * tap opens.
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
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyActivityAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{

    /**
     * Rows in display order. A RecyclerView position indexes this list directly, with no header
     * offset.
     */
    private final List<EventDataHolder> mDatas = new ArrayList<>();
    private int mCounter = 0;
    private Context mContext;

    private EventDataHolder mHeaderDataHolder;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private boolean isJoined;
    private String mUserId;

    /**
     * Row clicks are routed to this adapter itself: mOnItemClickListener is set to this, and each
     * view holder passes it to BaseViewHolder.
     */
    public MyActivityAdapter(Context context,OnRecyclerViewItemClickListener itemClickListener,String userId) {
        mContext = context;
        mOnItemClickListener = this;
        mUserId = userId;
    }

    /**
     * Only view type 0 is built. Every entry added by addEvent has type 0, so this class's own
     * methods never reach the null result.
     */
    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // The layout is inflated with no parent, so its layout params are set by hand to
                // fill the width and wrap the height.
                View v = View.inflate(mContext, R.layout.layout_my_activity_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * The type is read again from the same entry that getItemViewType used, so the cast below
     * matches the holder that onCreateViewHolder built.
     */
    @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
        EventDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;
        }
    }

    @Override public int getItemCount() {
        return mDatas.size();
    }

    @Override public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }
    /**
     * The screen depends on who owns the list. When mUserId is the current user's id, isJoined
     * picks EventActivity for joined events and EventCreatedActivity otherwise. For any other
     * user, EventActivity opens. Every path passes the event id under "event_id". mUserId must be
     * non-null because equals is called on it.
     */
    @Override
    public void onItemClick(View view, int position) {
        User user = YZApplication.getInstance().getCurrentUser();
        Event event = mDatas.get(position).getEvent();
        if(mUserId.equals(user.getUserId())){
            if(isJoined){
                Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                intent.putExtra("event_id",event.getEventId());
                mContext.startActivity(intent);
            }else{
                Intent intent = IntentGenerator.generateIntent(mContext, EventCreatedActivity.class);
                intent.putExtra("event_id",event.getEventId());
                mContext.startActivity(intent);
            }
        }else{
            Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
            intent.putExtra("event_id",event.getEventId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Only stores the flag. Rows already on screen keep their old participant-count colour until
     * they are rebound, but onItemClick reads the new value on the next tap.
     */
    public void setJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

    /**
     * Pairs the view type passed to BaseDataHolder with the Event shown in that row.
     */
    public class EventDataHolder extends BaseDataHolder {
        public EventDataHolder(int type) {
            super(type);
        }

        public Event getEvent() {
            return event;
        }

        public void setEvent(Event event) {
            this.event = event;
        }

        public Event event;
    }

    /**
     * Holds the views of one row, filled by ButterKnife.bind in the constructor. As an inner class
     * it reads the adapter's isJoined, mContext and mOnItemClickListener.
     */
    public class EventViewHolder extends BaseViewHolder {
        @Bind(R.id.icon) SimpleDraweeView icon;
        @Bind(R.id.title) TextView title;
        @Bind(R.id.time) TextView time;
        @Bind(R.id.address) TextView address;
        @Bind(R.id.price) TextView price;
        @Bind(R.id.join_count) TextView joinCount;
        @Bind(R.id.activity_status) ImageView activityStatus;
        @Bind(R.id.er_count) TextView erCount;
        @Bind(R.id.collect_item_view) LinearLayout collectItemView;
        @Bind(R.id.icon_shadow) SimpleDraweeView iconShadow;
        public EventViewHolder(View itemView) {
            super(itemView,mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Sets every visual property, including visibility, because a recycled holder still
         * carries the previous row's state.
         */
        public void bind(Context context, EventDataHolder dataHolder, int position) {
            Event event = dataHolder.getEvent();
            // Status -1 and status 0 overlay the cover with shadow_refuse and review_shadow. Any
            // other value hides the overlay.
            if(event.getStatus() == -1){
                iconShadow.setVisibility(View.VISIBLE);
                iconShadow.setBackgroundResource(R.drawable.shadow_refuse);
            }else if(event.getStatus() == 0){
                iconShadow.setVisibility(View.VISIBLE);
                iconShadow.setBackgroundResource(R.drawable.review_shadow);
            }else{
                iconShadow.setVisibility(View.INVISIBLE);
            }
            // Statuses 1 to 4 each pick a badge drawable, and any other value, including -1 and 0,
            // hides the badge. Visibility is reset to VISIBLE first so that a badge hidden for an
            // earlier row comes back.
            activityStatus.setVisibility(View.VISIBLE);
            if(event.getStatus() == 1){
                activityStatus.setBackgroundResource(R.drawable.activity_sign_up);
            }else if(event.getStatus() == 2){
                activityStatus.setBackgroundResource(R.drawable.activity_going);
            }else if(event.getStatus() == 3){
                activityStatus.setBackgroundResource(R.drawable.activity_over);
            }else if(event.getStatus() == 4){
                activityStatus.setBackgroundResource(R.drawable.activity_cancle);
            }else{
                activityStatus.setVisibility(View.INVISIBLE);
            }
            ImageUtils.setImageByUrl(icon, event.getCover());
            icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            title.setText(event.getTitle());
            time.setText(event.getStartTime());
            address.setText(event.getLocation());
            // The count and its label appear only when there is at least one participant. Zero or
            // a negative count hides both.
            if(event.getParticipantCount()>0){
                joinCount.setVisibility(View.VISIBLE);
                erCount.setVisibility(View.VISIBLE);
                // Joined lists colour the count black_light, and other lists colour it user_pink.
                if(isJoined){
                    joinCount.setTextColor(mContext.getResources().getColor(R.color.black_light));
                }else{
                    joinCount.setTextColor(mContext.getResources().getColor(R.color.user_pink));
                }
                // Below 1000 the raw number is shown. From 1000 up, NumberFormatUtils formats it
                // and a trailing ".0k" is shortened, so a result such as "2.0k" shows as "2k"
                // while "2.5k" stays unchanged.
                if (event.getParticipantCount() < 1000) {
                    joinCount.setText(""+event.getParticipantCount());
                } else {
                    String number = NumberFormatUtils.intFormat(event.getParticipantCount());
                    joinCount.setText(number.endsWith(".0k") ? (number.substring(0, number.length() - 3) + "k") : number);
                }
                erCount.setText(" 人参与");
            }else{
                joinCount.setVisibility(View.INVISIBLE);
                erCount.setVisibility(View.INVISIBLE);
            }
            // Both "0.00" and "0" count as free and show the fixed free label. Any other string
            // goes through moneyCurrencyFormat. getPriceString must not return null here.
            if(!event.getPriceString().equals("0.00") && !event.getPriceString().equals("0")){
                price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
            }else{
                price.setText("免费");
            }
        }
    }

    /**
     * Every added event is type 0. notifyDataSetChanged rebinds the whole list on each call, so
     * adding n events causes n full refreshes.
     */
    public void addEvent(Event event){
        EventDataHolder data = new EventDataHolder(0);
        data.setEvent(event);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Tells the RecyclerView to refresh so that no row keeps a stale index into the emptied list.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Changes which user owns the list. onItemClick compares against the new value on the next
     * tap, without any rows being rebound.
     */
    public void setUserId(String uid) {
        this.mUserId = uid;
    }
}
