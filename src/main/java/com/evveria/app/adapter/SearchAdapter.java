/*
 * Shows mixed search results in a RecyclerView as one flat list of SearchDataHolder rows, each
 * tagged with an int type: 0 user, 1 event, 2 podcasts, 3 strategy, 4 topic, 5 section header, 6
 * more-results footer and 7 empty-result placeholder. Rows are appended through the add methods,
 * so the order of those calls is the order on screen. getItemViewType returns a row's stored type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts back to
 * that holder and fills it from the row. Each holder gets the adapter itself as its click
 * listener, so taps come back to onItemClick, which opens a detail screen for entity rows or posts
 * an ActionEvent on the default EventBus for footer rows.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{

    /**
     * The single backing list, owned by the adapter and never replaced. clear and the add methods
     * are its only writers, and each adapter position indexes straight into it.
     */
    private final List<SearchDataHolder>    mDatas = new ArrayList<>();
    private Context                         mContext;
    /**
     * This is the click target handed to every holder's BaseViewHolder constructor. It is set to
     * the adapter itself, so item taps land in onItemClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The context is kept for inflating rows, reading the display size and starting activities
     * when a row is clicked.
     */
    public SearchAdapter(Context context,OnRecyclerViewItemClickListener onItemClickListener){
        this.mContext = context;
        this.mOnItemClickListener = this;
    }


    /**
     * Maps each type code to a layout and holder class. The codes must match the ones stored by
     * the add methods and switched on in onBindViewHolder. A code outside 0 to 7 leaves viewHolder
     * null, and null is returned.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType){

            case 0:
                // Inflating with a null root drops the layout's own root layout parameters. Each
                // row therefore sets RecyclerView parameters explicitly: full width, with height
                // taken from the content.
                view = View.inflate(mContext, R.layout.layout_search_master,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new UserViewHolder(view);
                break;

            case 1:
                view = View.inflate(mContext, R.layout.layout_search_activity,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new EventViewHolder(view);
                break;

            case 2:
                // Podcasts rows reuse the event layout. Only the holder class differs, and with it
                // the bind logic and section label.
                view = View.inflate(mContext, R.layout.layout_search_activity,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsViewHolder(view);
                break;

            case 3:
                view = View.inflate(mContext,R.layout.layout_search_method,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new StrategyViewHolder(view);
                break;

            case 4:
                view = View.inflate(mContext,R.layout.layout_search_raiders,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new TopicViewHolder(view);
                break;

            case 5:
                view = View.inflate(mContext,R.layout.layout_search_header,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new HeaderViewHolder(view);
                break;

            case 6:
                view = View.inflate(mContext,R.layout.layout_search_footer,null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new FooterViewHolder(view);
                break;

            case 7:
                view = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row's height comes from the window manager's default display.
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int height = wm.getDefaultDisplay().getHeight();
                // A third of the display height is passed to DisplayUtils.dpToPxInt as the row
                // height. For example, a display height of 1920 gives 640 as the argument.
                int realHeight = height/3;
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext,realHeight)));
                viewHolder = new EmptyViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Picks the branch from the row's stored type. This is the same value getItemViewType returned
     * when the holder was created, so each cast meets the holder class built for that code. The
     * position is passed on because holders show their section title only at position 0.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The position indexes mDatas directly, so it must lie between 0 and getItemCount() minus
        // 1.
        SearchDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.bind(mContext, datHolder, position);
                break;

            case 2:
                PodcastsViewHolder podcastsViewHolder = (PodcastsViewHolder) holder;
                podcastsViewHolder.bind(mContext, datHolder, position);
                break;

            case 1:
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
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
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * RecyclerView uses this code to choose or recycle a holder, so it is what links a row to the
     * holder class built in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    /**
     * Called through the holders' listener with an adapter position. Entity rows start a detail
     * screen and footer rows post an event. Header rows (5) and empty rows (7) have no case, so a
     * tap on them does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

        int itemViewType = mDatas.get(position).getType();
        switch (itemViewType) {

            case 0:
                User masterInfo = mDatas.get(position).getUsers();
                // Each entity branch does nothing when the row's model is null, so a tap on such a
                // row is ignored.
                if (masterInfo != null) {
                    // User rows are built through IntentGenerator.getOwnerIntent, using the user
                    // id and the result of MasterUtils.getUserMaster, rather than a plain activity
                    // intent.
                    Intent intent = IntentGenerator.getOwnerIntent(mContext, masterInfo.getUserId(), MasterUtils.getUserMaster(masterInfo));
                    mContext.startActivity(intent);
                }
                break;
            case 1:
                Event event = mDatas.get(position).getEvents();
                if (event != null) {
                    Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                    // The extra keys here and in the branches below are plain strings. A receiving
                    // activity has to read them under the same names, so renaming one on either
                    // side breaks the hand-off.
                    intent.putExtra("event_id", event.getEventId());
                    mContext.startActivity(intent);
                }
                break;
            case 2:
                Podcasts podcasts = mDatas.get(position).getPodcasts();
                if (podcasts != null) {
                    Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                    intent.putExtra("podcasts_id", podcasts.getPodcastId());
                    // Podcasts rows also pass their title along with the id.
                    intent.putExtra("title", podcasts.getTitle());
                    mContext.startActivity(intent);
                }
                break;
            case 3:
                Strategy strategy = mDatas.get(position).getStrategys();
                if (strategy != null) {
                    Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                    intent.putExtra("strategy_id", strategy.getStrategyId());
                    mContext.startActivity(intent);
                }
                break;
            case 4:
                Topic topic = mDatas.get(position).getTopics();
                if (topic != null) {
                    Intent intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
                    intent.putExtra("topic_id", topic.getTopicId());
                    intent.putExtra("topic_title", topic.getTitle());
                    mContext.startActivity(intent);
                }
                break;
            case 6:
                // The footer's sub-type reuses the entity codes 0 to 4. For example, a footer
                // added with addFooter(text, 2) posts ActionEvent with search_podcasts. Any other
                // sub-type posts nothing.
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

                }
                break;
        }

    }

    /**
     * Removes every row and redraws, so the next rows appended start again from position 0, the
     * only position where holders show their section title.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the type 7 placeholder row. Like each add method, it appends at the end and calls
     * notifyDataSetChanged, which redraws the whole list instead of inserting one item.
     */
    public void addEmpty(){
        SearchDataHolder data = new SearchDataHolder(7);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The header text is shown as-is by HeaderViewHolder, and tapping a header does nothing.
     */
    public void addHeader(String header){
        SearchDataHolder data = new SearchDataHolder(5);
        data.setHeader(header);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The footer stores its text plus a sub-type from 0 to 4, which onItemClick turns into the
     * name of the ActionEvent to post.
     */
    public void addFooter(String footer,int type){
        SearchDataHolder data = new SearchDataHolder(6);
        data.setFooter(footer);
        data.setFooderType(type);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The model passed to each entity add method is bound without a null check. A null user,
     * event, podcasts, strategy or topic therefore fails when its row is bound, even though
     * onItemClick skips it.
     */
    public void addUser(User users){
        SearchDataHolder data = new SearchDataHolder(0);
        data.setUsers(users);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEvent(Event events){
        SearchDataHolder data = new SearchDataHolder(1);
        data.setEvents(events);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addPodcasts(Podcasts podcasts){
        SearchDataHolder data = new SearchDataHolder(2);
        data.setPodcasts(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addStrategy(Strategy strategys){
        SearchDataHolder data = new SearchDataHolder(3);
        data.setStrategys(strategys);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addTopic(Topic topics){
        SearchDataHolder data = new SearchDataHolder(4);
        data.setTopics(topics);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public class UserViewHolder extends BaseViewHolder{

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.title)
        RelativeLayout mTitle;

        UserViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this,view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {

            // position is the adapter position, so the section title shows only on the very first
            // row of the whole list. A user row placed after a header row never shows it.
            if(position == 0){
                mTitle.setVisibility(View.VISIBLE);
            }else{
                mTitle.setVisibility(View.GONE);
            }

            // Fills the avatar, shown as a circle, and the nickname from the row's User.
            User users = dataHolder.getUsers();
            ImageUtils.setImageByUrl(mImage, users.getAvatar());
            ImageUtils.setRoundAsCircle(mImage);
            mName.setText(users.getNickname());
            // User rows tag the name and image with the user id, while the other entity rows tag
            // them with the whole model object.
            mName.setTag(users.getUserId());
            mImage.setTag(users.getUserId());
        }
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

        EventViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {

            if(position == 0){
                mTitle.setVisibility(View.VISIBLE);
                // Events and podcasts share a layout, so the fixed section label is written here
                // to tell the two apart.
                mText.setText("活动");
            }else{
                mTitle.setVisibility(View.GONE);
            }

            // The image comes from the event's cover URL and the text from its title.
            Event events = dataHolder.getEvents();
            ImageUtils.setImageByUrl(mImage, events.getCover());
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

        @Bind(R.id.title)
        RelativeLayout mTitle;

        @Bind(R.id.header_text)
        TextView mText;

        PodcastsViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {

            if(position == 0){
                mTitle.setVisibility(View.VISIBLE);
                mText.setText("微课");
            }else{
                mTitle.setVisibility(View.GONE);
            }

            // Mirrors the event holder, but with the podcasts model and its own label.
            Podcasts podcasts = dataHolder.getPodcasts();
            ImageUtils.setImageByUrl(mImage, podcasts.getCover());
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
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {

            if(position == 0){
                mTitle.setVisibility(View.VISIBLE);
            }else{
                mTitle.setVisibility(View.GONE);
            }

            Strategy strategys = dataHolder.getStrategys();
            // The strategy thumbnail URL is derived with the adapter's context. The placeholder
            // from ColorUtils.getColorResource is set on the drawee hierarchy and shows until the
            // image is loaded.
            ImageUtils.setImageByUrl(mImage, strategys.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mName.setText(strategys.getTitle());
            mName.setTag(strategys);
            mImage.setTag(strategys);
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
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {

            // The title block follows the same position 0 rule as the other entity holders.
            if(position == 0){
                mTitle.setVisibility(View.VISIBLE);
            }else{
                mTitle.setVisibility(View.GONE);
            }

            Topic topics = dataHolder.getTopics();
            ImageUtils.setImageByUrl(mImage, topics.getCoverThumb(mContext));
            // This uses the same placeholder source as strategy rows.
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mName.setText(topics.getTitle());
            ImageUtils.setImageByUrl(mImage, topics.getCover());
            mName.setTag(topics);
            mImage.setTag(topics);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {

        @Bind(R.id.header)
        TextView mHeader;

        HeaderViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the text given to addHeader.
         */
        public void bind(Context context,SearchDataHolder dataHolder, int position) {
            mHeader.setText(dataHolder.getHeader());
        }
    }

    public class FooterViewHolder extends BaseViewHolder {

        @Bind(R.id.more_text)
        TextView mFooter;

        FooterViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {
            // Shows the text given to addFooter. The footer's action depends on its sub-type, not
            // on this text.
            mFooter.setText(dataHolder.getFooter());
        }
    }

    /**
     * Fills the type 7 row with a fixed icon and message and ignores the row's data.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        @Bind(R.id.empty_icon)
        ImageView                       mEmptyIcon;

        @Bind(R.id.empty_title)
        TextView                        mEmptyTitle;

        @Bind(R.id.empty_text)
        TextView                        mEmptyText;

        @Bind(R.id.empty_view)
        LinearLayout                   mEmptyView;

        EmptyViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this,view);
        }

        public void bind(Context context,SearchDataHolder dataHolder, int position) {

            // The empty view is made visible explicitly, so the row shows its content whatever the
            // layout's initial visibility is.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(R.drawable.empty_search_words);
            mEmptyTitle.setText("未搜索到相关内容,请换个关键词试试吧!");
            // The secondary text line is hidden, so only the icon and the title message appear.
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * One row of the list. The int type passed to BaseDataHolder decides which field is
     * meaningful: header for 5, footer and fooderType for 6, and one entity field for 0 to 4. The
     * rest stay null or 0.
     */
    public class SearchDataHolder extends BaseDataHolder{

        public String header;
        public String footer;
        /**
         * Used only by footer rows, with a sub-type from 0 to 4 matching the entity codes. It
         * stays 0 on every other row.
         */
        public int fooderType;
        public Podcasts podcasts;
        public Event events;
        public Strategy strategys;
        public Topic topics;
        /**
         * Set only by addUser. Unlike the other entity fields, it holds a response model, and
         * clicks read its user id.
         */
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

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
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

        public Strategy getStrategys() {
            return strategys;
        }

        public void setStrategys(Strategy strategys) {
            this.strategys = strategys;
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
}
