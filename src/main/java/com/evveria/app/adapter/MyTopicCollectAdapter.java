/*
 * Feeds a RecyclerView with a user's collected topics, plus an empty-state row. Callers fill
 * mDatas through addTopic, addEmpty and clear. getItemViewType reads each entry's type code, and
 * onCreateViewHolder and onBindViewHolder switch on that same code: 0 gives a swipeable topic row
 * and 7 gives the empty row. A topic row's click opens TopicActivity with the topic id. A delete
 * click posts an ActionEvent on the default EventBus, and checkItemOpen keeps track of the one
 * swipe menu left open.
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

public class MyTopicCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Holds every row in display order. The index here is the adapter position, and each entry's
     * type decides which holder it uses.
     */
    private final List<StrategyDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * The swipe row whose menu is currently open, or null before any row has been reported.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public MyTopicCollectAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        // The holders' listener is always this adapter, not the onItemClickListener argument.
        this.mOnItemClickListener = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // Only codes 0 and 7 are handled; any other type falls through and returns null.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_collect_item, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                View swipeMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
                // The swipe holder takes the inflated menu as its background and the topic row as
                // its top layer. The RecyclerView receives the holder from getDragViewHolder,
                // which onBindViewHolder maps back.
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
        // The branch is chosen from the data's type, not the holder's. This only works because
        // getItemViewType returns that same type for the position.
        StrategyDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                // holder is the drag holder made in onCreateViewHolder, so getHolder is needed to
                // reach the StrategyViewHolder and its bound views.
                StrategyViewHolder menuHeaderViewHolder = (StrategyViewHolder) StrategyViewHolder.getHolder(holder);
                menuHeaderViewHolder.bind(mContext, datHolder, position);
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

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Each call appends one row and redraws the whole list, so adding 10 topics in a loop triggers
     * 10 full rebinds.
     */
    public void addTopic(Topic topic) {
        StrategyDataHolder data = new StrategyDataHolder(0);
        data.setTopic(topic);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The row's type is 7. image is a drawable resource id, and empty is shown as the title.
     */
    public void addEmpty(int image, String empty){
        StrategyDataHolder data = new StrategyDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes topic and empty rows alike.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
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
            super(view, MyTopicCollectAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Only the icon and the title carry content; the secondary text is hidden each time.
         */
        public void bind(Context context, StrategyDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class StrategyViewHolder extends SwipeMenuViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time)
        RelativeTimeTextView mTimeText;
        @Bind(R.id.delete_button)
        TextView mDeleteButton;
        @Bind(R.id.topic_collect_item)
        LinearLayout mTopicCollectItem;
        @Bind(R.id.bg_divider)
        View mDivider;

        public StrategyViewHolder(Context context, ViewGroup bgView, ViewGroup topView, int trackingEdges) {
            super(context, bgView, topView, trackingEdges);
        }

        public void bind(Context context, StrategyDataHolder dataHolder, int position) {
            // Both branches set visibility because recycled holders keep their earlier state.
            // Position 0 shows the divider, and positions 1, 2 and onward hide it.
            if (position == 0){
                mDivider.setVisibility(View.VISIBLE);
            }else{
                mDivider.setVisibility(View.INVISIBLE);
            }
            Topic topic = dataHolder.getTopic();
            String collectedAt = topic.getCollectedAt();
            ImageUtils.setImageByUrl(mImage, topic.getCoverThumb(MyTopicCollectAdapter.this.mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // The collected time, parsed to epoch milliseconds, becomes the reference the
            // relative-time text counts from.
            mTimeText.setReferenceTime(TimeUtils.parseDate(collectedAt).getTime());
            mTitle.setText(topic.getTitle());
            // Both clickable views carry the topic id in their tag, so the handlers read it from
            // the clicked view instead of an adapter position.
            mTopicCollectItem.setTag(topic.getTopicId());
            mDeleteButton.setTag(topic.getTopicId());
        }

        @Override
        public void initView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.topic_collect_item)
        public void onItemButton(View v) {
            // The tag is the topic id set in bind, so this cast expects a String id.
            String topicId = (String) v.getTag();
            Intent intent = IntentGenerator.generateIntent(MyTopicCollectAdapter.this.mContext, TopicActivity.class);
            intent.putExtra("topic_id", topicId);
            MyTopicCollectAdapter.this.mContext.startActivity(intent);
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View v) {
            String topicId = (String) v.getTag();
            // The click only announces the id through the event. This handler leaves mDatas
            // unchanged, so the redraw below repaints the same rows.
            ActionEvent event = new ActionEvent("topic_collect_delete");
            event.setData(topicId);
            EventBus.getDefault().post(event);
            notifyDataSetChanged();
        }
    }

    /**
     * One entry of mDatas. A type-0 entry uses only topic, and a type-7 entry uses only image and
     * empty.
     */
    public class StrategyDataHolder extends BaseDataHolder {
        public int image;
        public String empty;
        public Topic topic;

        public StrategyDataHolder(int type) {
            super(type);
        }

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
     * Keeps at most one swipe menu open. The previously recorded row is closed, then data is
     * recorded in its place. Passing the same row again closes it, and it stays recorded.
     */
    public void checkItemOpen(SwipeMenuViewHolder data) {
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }
        mOpenedViewHolder = data;
    }
}
