/*
 * Feeds a RecyclerView a flat, mixed list of search results: users, events, podcasts, strategies
 * and topics, plus header, footer and empty-result rows. Callers append rows with the add methods,
 * and each one wraps its item in a SearchDataHolder tagged with an integer type. getItemViewType,
 * onCreateViewHolder, onBindViewHolder and onItemClick all switch on that same tag, so they must
 * be kept in step. Every holder is built with this adapter as its click listener. onItemClick then
 * either starts a detail screen for the clicked item or posts a "more results" ActionEvent on the
 * default EventBus.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.response.User;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Rows in display order, where the list index is the adapter position. Every add method and
     * clear mutates this list and then calls notifyDataSetChanged, which redraws all rows.
     */
    private final List<SearchDataHolder> mDatas = new ArrayList<>();
    /**
     * Used to inflate rows, to resolve cover thumbnails and to start activities from onItemClick,
     * so it must be able to start activities.
     */
    private Context mContext;
    /**
     * Every view holder reads this field from the enclosing adapter in its constructor, so it has
     * to be set before RecyclerView creates any holder.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public SearchResultAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super();
        mContext = context;
        // The field is set to this adapter, so clicks from every holder come back to onItemClick
        // below.
        mOnItemClickListener = this;
    }

    // View types: 0 user, 1 event, 2 podcasts, 3 strategy, 4 topic, 5 header, 6 footer, 7 empty
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For any type outside 0 to 7 this stays null and is returned as null, so every type an
        // add method can produce needs a case here.
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                // Inflating with a null parent drops the layout root's own params, so each case
                // sets RecyclerView.LayoutParams itself: full width, with height wrapping the
                // content.
                v = View.inflate(mContext, R.layout.layout_search_master, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new UserViewHolder(v);
                break;

            case 1:
                v = View.inflate(mContext, R.layout.layout_search_activity, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(v);
                break;

            case 2:
                // Podcast rows reuse the event layout; only the holder class differs.
                v = View.inflate(mContext, R.layout.layout_search_activity, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsViewHolder(v);
                break;

            case 3:
                v = View.inflate(mContext, R.layout.layout_search_method, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new StrategyViewHolder(v);
                break;

            case 4:
                v = View.inflate(mContext, R.layout.layout_search_topic, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new TopicViewHolder(v);
                break;

            case 5:
                v = View.inflate(mContext, R.layout.layout_search_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new HeaderViewHolder(v);
                break;

            case 6:
                v = View.inflate(mContext, R.layout.layout_search_footer, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new FooterViewHolder(v);
                break;

            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // Only the empty row matches the parent's height as well as its width, so the
                // no-results message fills the whole list area.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The row's own tag chooses the cast. It always agrees with the holder RecyclerView
        // created, because getItemViewType returns the same tag for this position, and a mismatch
        // would throw ClassCastException.
        SearchResultAdapter.SearchDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.bind(mContext, datHolder, position);
                break;

            case 1:
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;

            case 2:
                PodcastsViewHolder podcastViewHolder = (PodcastsViewHolder) holder;
                podcastViewHolder.bind(mContext, datHolder, position);
                break;

            case 3:
                StrategyViewHolder strategyViewHolder = (StrategyViewHolder) holder;
                strategyViewHolder.bind(mContext, datHolder, position);
                break;

            case 4:
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                topicViewHolder.bind(mContext, datHolder, position);
                break;

            case 5:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(mContext, datHolder, position);
                break;

            case 6:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.bind(mContext, datHolder, position);
                break;

            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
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
        // Returns the tag fixed when the row was added (0 to 7). RecyclerView uses it both to pick
        // a holder type and to reuse holders of the same type.
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mDatas directly, so it must be a current adapter position. For example,
        // addHeader, addUser and addFooter with type 0 give rows at positions 0, 1 and 2 with
        // types 5, 0 and 6. A click at position 1 opens that user's screen, a click at position 2
        // posts "search_user", and a click at position 0 does nothing, because type 5 falls to
        // default.
        switch (mDatas.get(position).getType()){
            case 0:{
                User user = mDatas.get(position).getUsers();
                // Each data case checks its item for null and skips the launch when it is null,
                // although the matching bind would already have failed on a null item.
                if (user != null){
                    // User rows take their intent from IntentGenerator.getOwnerIntent, built from
                    // the user id and a value computed by MasterUtils, instead of naming an
                    // activity class here.
                    Intent intent = IntentGenerator.getOwnerIntent(mContext , user.getUserId() , MasterUtils.getUserMaster(user));
                    mContext.startActivity(intent);
                }
                break;
            }

            case 1:{
                Event event = mDatas.get(position).getEvents();
                if (event != null){
                    Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                    // Detail screens receive only the item's id under a fixed extra key, so the
                    // key strings must match what each target activity reads.
                    intent.putExtra("event_id", event.getEventId());
                    mContext.startActivity(intent);
                }
                break;
            }

            case 2:{
                Podcasts podcasts = mDatas.get(position).getPodcasts();
                if (podcasts != null){
                    Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                    intent.putExtra("podcast_id",podcasts.getPodcastId());
                    // Podcast rows also pass the title next to the id.
                    intent.putExtra("title",podcasts.getTitle());
                    mContext.startActivity(intent);
                }
                break;
            }

            case 3:{
                Strategy strategy = mDatas.get(position).getStrategies();
                if (strategy != null){
                    Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                    intent.putExtra("strategy_id", strategy.getStrategyId());
                    mContext.startActivity(intent);
                }
                break;
            }

            case 4:{
                Topic topic = mDatas.get(position).getTopics();
                if (topic != null){
                    Intent intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
                    intent.putExtra("topic_id", topic.getTopicId());
                    mContext.startActivity(intent);
                }
                break;
            }

            case 6:{
                // The footer type reuses the data-row numbering 0 to 4 to say which category's
                // full results to request. Any other value posts nothing.
                int footerType = mDatas.get(position).getFooderType();
                switch (footerType){
                    case 0:
                        EventBus.getDefault().post(new ActionEvent("search_user"));
                        break;
                    case 1:
                        EventBus.getDefault().post(new ActionEvent("search_event"));
                        break;
                    case 2:
                        EventBus.getDefault().post(new ActionEvent("search_podcasts"));
                        break;
                    case 3:
                        EventBus.getDefault().post(new ActionEvent("search_strategy"));
                        break;
                    case 4:
                        EventBus.getDefault().post(new ActionEvent("search_topic"));
                        break;
                    default:
                        break;
                }

                break;
            }

            default:
                break;
        }
    }

    /**
     * Removes every row. Callers rebuild the list with the add methods afterwards, since nothing
     * else restores rows.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so call clear first if the empty row should stand alone.
     */
    public void addEmpty(){
        SearchDataHolder data = new SearchDataHolder(7);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The header text is shown as-is by HeaderViewHolder, and header rows ignore clicks.
     */
    public void addHeader(String header){
        SearchDataHolder data = new SearchDataHolder(5);
        data.setHeader(header);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * type is the category number that onItemClick maps to an ActionEvent name. For example, 3
     * posts "search_strategy".
     */
    public void addFooter(String footer , int type){
        SearchDataHolder data = new SearchDataHolder(6);
        data.setFooter(footer);
        data.setFooderType(type);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Like the other data adds, this does no null check. The item must be non-null, because the
     * holder's bind reads it without checking once the row is shown.
     */
    public void addUser(User user){
        SearchDataHolder data = new SearchDataHolder(0);
        data.setUsers(user);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEvent(Event event){
        SearchDataHolder data = new SearchDataHolder(1);
        data.setEvents(event);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addPodcasts(Podcasts podcasts){
        SearchDataHolder data = new SearchDataHolder(2);
        data.setPodcasts(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addStrategy(Strategy strategy){
        SearchDataHolder data = new SearchDataHolder(3);
        data.setStrategies(strategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addTopic(Topic topic){
        SearchDataHolder data = new SearchDataHolder(4);
        data.setTopics(topic);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * One row: the type tag kept by BaseDataHolder plus the single field that matches it. Each add
     * method sets only that field, so the others stay null, and fooderType stays 0 unless set.
     */
    public class SearchDataHolder extends BaseDataHolder {
        public String header;
        public String footer;
        /**
         * Read only for rows of type 6. Other rows keep 0, which would mean the user category if
         * it were ever read.
         */
        public int fooderType;
        public Podcasts podcasts;
        public Event events;
        public Strategy strategies;
        public Topic topics;
        public User users;

        public SearchDataHolder(int type) {
            super(type);
        }

        public int getFooderType() {
            return fooderType;
        }

        public void setFooderType(int fooderType) {
            this.fooderType = fooderType;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getFooter(){
            return footer;
        }

        public void setFooter(String footer){
            this.footer = footer;
        }

        public Podcasts getPodcasts() {
            return podcasts;
        }

        public void setPodcasts(Podcasts podcasts) {
            this.podcasts = podcasts;
        }

        public Event getEvents() {
            return events;
        }

        public void setEvents(Event events) {
            this.events = events;
        }

        public Strategy getStrategies() {
            return strategies;
        }

        public void setStrategies(Strategy strategies) {
            this.strategies = strategies;
        }

        public Topic getTopics() {
            return topics;
        }

        public void setTopics(Topic topics) {
            this.topics = topics;
        }

        public User getUsers() {
            return users;
        }

        public void setUsers(User users) {
            this.users = users;
        }
    }

    /**
     * Every holder passes the adapter's listener to BaseViewHolder and then binds its annotated
     * fields to the row view with ButterKnife, which uses the matching ViewBinder.
     */
    public class UserViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        UserViewHolder(View view) {
            super(view , mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {

            // mTitle is a section title inside the row, shown only when this row is at position 0,
            // the very first row of the whole list. A user row that follows a header at position 0
            // hides it.
            if (position == 0){
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }

            User user = dataHolder.getUsers();

            ImageUtils.setImageByUrl(mImage , user.getAvatar());
            // User rows tag both views with the user id, while the other data rows tag them with
            // the whole item.
            mImage.setTag(user.getUserId());
            ImageUtils.setRoundAsCircle(mImage);
            mName.setText(user.getNickname());
            mName.setTag(user.getUserId());
        }
    }

    public class EventViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.header_text)
        TextView mText;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        EventViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {

            if (position == 0){
                mTitle.setVisibility(View.VISIBLE);
                // The title label is set only when it becomes visible. When hidden, the view keeps
                // whatever text a recycled holder had, which is not seen.
                mText.setText("活动");
            } else {
                mTitle.setVisibility(View.GONE);
            }

            Event events = dataHolder.getEvents();

            ImageUtils.setImageByUrl(mImage , events.getCover());
            mName.setText(events.getTitle());
            mName.setTag(events);
            mImage.setTag(events);
        }
    }

    public class PodcastsViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.header_text)
        TextView mText;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        PodcastsViewHolder(View view) {
            super(view , mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {

            if (position == 0){
                mTitle.setVisibility(View.VISIBLE);
                // Same pattern as the event row, with its own fixed label.
                mText.setText("微课");
            } else {
                mTitle.setVisibility(View.GONE);
            }

            Podcasts podcasts = dataHolder.getPodcasts();

            ImageUtils.setImageByUrl(mImage , podcasts.getCover());
            mName.setText(podcasts.getTitle());
            mName.setTag(podcasts);
            mImage.setTag(podcasts);
        }
    }

    public class StrategyViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        StrategyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {

            if (position == 0){
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }

            Strategy strategy = dataHolder.getStrategies();

            // The strategy thumbnail needs the context to resolve. The placeholder drawable comes
            // from ColorUtils and shows while the image loads.
            ImageUtils.setImageByUrl(mImage , strategy.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mName.setText(strategy.getTitle());
            mName.setTag(strategy);
            mImage.setTag(strategy);
        }
    }

    public class TopicViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        TopicViewHolder(View view) {
            super(view , mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {

            if (position == 0){
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }

            Topic topics = dataHolder.getTopics();

            // Topic rows load a thumbnail here and then pass getCover to setImageByUrl on the same
            // view a few steps later.
            ImageUtils.setImageByUrl(mImage , topics.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mName.setText(topics.getTitle());
            ImageUtils.setImageByUrl(mImage , topics.getCover());
            mName.setTag(topics);
            mImage.setTag(topics);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {

        @Bind(R.id.header)
        TextView mHeader;

        HeaderViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {
            // Shows the string given to addHeader.
            mHeader.setText(dataHolder.getHeader());
        }
    }

    public class FooterViewHolder extends BaseViewHolder {

        @Bind(R.id.more_text)
        TextView mFooter;

        FooterViewHolder(View view) {
            super(view , mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SearchDataHolder dataHolder, int position) {
            // Shows the string given to addFooter. Clicking the row posts the ActionEvent chosen
            // by its footer type.
            mFooter.setText(dataHolder.getFooter());
        }
    }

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

        /**
         * Ignores the data holder and position. The icon and message are fixed, the container is
         * forced visible, and the secondary text is hidden.
         */
        public void bind(Context context, SearchDataHolder dataHolder, int position) {

            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(R.drawable.empty_search_words);
            mEmptyTitle.setText("未搜索到相关内容,请换个关键词试试吧!");
            mEmptyText.setVisibility(View.GONE);
        }
    }
}
