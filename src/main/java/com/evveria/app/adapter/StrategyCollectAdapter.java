/*
 * Adapts a list of saved topics, plus empty-state rows, for a RecyclerView. Each entry in mDatas
 * carries a type: 0 for a topic and 7 for an empty state. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all switch on that type, so the holder built for a position matches the cast
 * made when binding it. Topic rows are swipeable. Tapping a row opens the topic screen. Tapping
 * its delete button removes the entry, posts a cancel-collect event on the default EventBus, and
 * refreshes the list. checkItemOpen keeps a record of the row whose swipe menu is open.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.easydone.swipemenuviewholder.SwipeMenuViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.api.model.Topic;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StrategyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Holds both the content and the per-row type, in display order; every count and position the
     * adapter reports comes from this list.
     */
    private final List<StrategyDataHolder> mDatas = new ArrayList<>();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * The swipe holder whose menu was last recorded as open; null until checkItemOpen first runs.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public StrategyCollectAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        this.mContext = context;
        // The holders are built with this adapter as their listener, so their clicks reach the
        // empty onItemClick below.
        this.mOnItemClickListener = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than 0 or 7 matches no case, and the method then returns null.
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_collect_item, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                View swipeMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
                // The content and menu layouts are combined into one swipe holder. RecyclerView
                // receives the holder from getDragViewHolder, not the StrategyViewHolder itself.
                viewHolder = new StrategyViewHolder(mContext, (ViewGroup) swipeMenuView, (ViewGroup) v, 2).getDragViewHolder();
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StrategyDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            case 0:
                // The holder RecyclerView passes in is the drag holder, so getHolder maps it back
                // to the StrategyViewHolder built in onCreateViewHolder.
                StrategyViewHolder menuHeaderViewHolder = (StrategyViewHolder) StrategyViewHolder.getHolder(holder);
                menuHeaderViewHolder.bind(mContext, datHolder, position);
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
    }

    /**
     * Appends an empty-state entry of type 7 after any existing entries. Its image resource and
     * text are read later by EmptyViewHolder.bind.
     */
    public void addEmpty(int image, String des) {
        StrategyDataHolder holder = new StrategyDataHolder(7);
        holder.setEmpty(des);
        holder.setImage(image);
        mDatas.add(holder);
        // notifyDataSetChanged rebinds every row, so adding n items one by one triggers n full
        // refreshes.
        notifyDataSetChanged();
    }

    public void addTopic(Topic topic) {
        // Type 0 makes onCreateViewHolder build a swipeable strategy row for this entry.
        StrategyDataHolder holder = new StrategyDataHolder(0);
        holder.setTopic(topic);
        mDatas.add(holder);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows one saved topic in a row with a swipe-out delete menu. Its views are bound through the
     * generated binder that initView invokes.
     */
    public class StrategyViewHolder extends SwipeMenuViewHolder {

        @Bind(R.id.strategy_icon)
        SimpleDraweeView mImage;

        @Bind(R.id.strategy_name)
        TextView mNameText;

        @Bind(R.id.strategy_time)
        RelativeTimeTextView mTimeText;

        @Bind(R.id.delete_button)
        TextView mDeleteButton;

        @Bind(R.id.strategy_collect_item_view)
        View mItemView;

        public StrategyViewHolder(Context context, ViewGroup menuView, ViewGroup contentView, int trackEdges) {
            super(context, menuView, contentView, trackEdges);
        }


        @Override
        public void initView(View itemView) {
            // initView is the hook the swipe holder calls with the row view; binding happens here
            // rather than in the constructor.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, StrategyDataHolder dataHolder, int position) {
            Topic topic = dataHolder.getTopic();
            String time = topic.getCollectedAt();

            // A keyed tag stores the topic id on the image without taking over its plain tag.
            mImage.setTag(R.id.icon, topic.getTopicId());
            ImageUtils.setImageByUrl(mImage, topic.getCoverThumb(StrategyCollectAdapter.this.mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());

            // Titles longer than 18 characters are cut to their first 18 with "..." added, so a
            // 20-character title shows 21 characters; a title of exactly 18 is shown unchanged.
            String title = topic.getTitle().length() > 18 ? topic.getTitle().substring(0, 18) + "..." : topic.getTitle();
            mNameText.setText(title);

            // The delete handler reads this tag to learn which entry to remove, so it must be set
            // on every bind of a recycled row.
            mDeleteButton.setTag(dataHolder);

            // The relative time shown is computed from the topic's collected-at string.
            mTimeText.setReferenceTime(TimeUtils.parseDate(time).getTime());

            // collect_item_view reads this tag, so the click always opens the topic currently
            // bound to the row.
            mItemView.setTag(topic);
        }

        @OnClick(R.id.strategy_collect_item_view)
        public void collect_item_view(View view) {
            Topic topic = (Topic) view.getTag();
            Intent intent = IntentGenerator.generateIntent(StrategyCollectAdapter.this.mContext, TopicActivity.class);
            // The target screen receives only the topic id, under the key "topic_id".
            intent.putExtra("topic_id", topic.getTopicId());
            StrategyCollectAdapter.this.mContext.startActivity(intent);
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View view) {
            StrategyDataHolder dataHolder = (StrategyDataHolder) view.getTag();
            // List.remove(Object) removes the first entry equal to the tagged holder. The event
            // posted next still carries its topic.
            mDatas.remove(dataHolder);

            ActionEvent event = new ActionEvent("strategy_cancel_collect");
            event.setData(dataHolder.getTopic());
            EventBus.getDefault().post(event);

            // The full refresh runs after the event is posted, so subscribers see the event before
            // the list redraws.
            notifyDataSetChanged();
        }

    }

    /**
     * Closes the previously recorded row before recording the new one, so earlier menus are
     * scrolled shut. Passing the row already recorded also closes it.
     */
    public void checkItemOpen(SwipeMenuViewHolder item) {
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }
        mOpenedViewHolder = item;
    }

    /**
     * One list entry: topic is filled for type 0, while image and empty are filled for type 7.
     */
    public class StrategyDataHolder extends BaseDataHolder {

        public StrategyDataHolder(int type) {
            super(type);
        }

        public Topic topic;
        public int image;
        public String empty;

        public Topic getTopic() {
            return topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }
    }

    /**
     * Shows an icon and one line of text when there are no topics; the secondary text line is
     * always hidden.
     */
    public class EmptyViewHolder extends BaseViewHolder {

        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;

        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;

        @Bind(R.id.empty_title)
        TextView mEmptyTitle;

        @Bind(R.id.empty_text)
        TextView mEmptyText;


        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }


        public void bind(Context context, StrategyDataHolder dataHolder, int position) {

            mEmptyView.setVisibility(View.VISIBLE);
            // The stored value is used as a drawable resource id.
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);

        }
    }

}
