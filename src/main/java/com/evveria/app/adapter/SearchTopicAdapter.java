/*
 * Feeds a RecyclerView with topic search results and opens TopicActivity for the clicked one.
 * addTopic and clear are the only ways to change the private mDatas list. RecyclerView reads that
 * list through getItemViewType, onCreateViewHolder and onBindViewHolder. Every entry is a
 * TopicDataHolder of type 0, the only type for which a holder is built. Each TopicViewHolder is
 * handed this adapter as its click listener, and onItemClick maps a position back to its Topic.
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
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.api.model.Topic;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Backing list for all rows: an adapter position is an index into this list.
     */
    private final List<TopicDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * mOnItemClickListener is set to this adapter itself, so every holder created later is handed
     * this adapter, whose onItemClick opens TopicActivity.
     */
    public SearchTopicAdapter(Context mContext, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = this;
    }

    /**
     * Uses layout_search_raiders and returns null for any viewType other than 0. addTopic creates
     * only type 0 entries, so that branch is not reached.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View viewA = View.inflate(mContext, R.layout.layout_search_raiders, null);
                // The row is inflated without a parent, so RecyclerView layout params for full
                // width and wrapped height are set by hand.
                viewA.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new TopicViewHolder(viewA);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * The type comes from the same mDatas entry that getItemViewType used, so the cast to
     * TopicViewHolder matches the created holder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TopicDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                topicViewHolder.bind(mContext, datHolder, position);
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
     * position must be a current index into mDatas. A null Topic is skipped; otherwise the topic
     * id and title are passed under "topic_id" and "topic_title".
     */
    @Override
    public void onItemClick(View view, int position) {
        Topic topic = mDatas.get(position).getTopics();
        if (topic != null) {
            Intent intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
            intent.putExtra("topic_id", topic.getTopicId());
            intent.putExtra("topic_title", topic.getTitle());
            mContext.startActivity(intent);
        }
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Each single add notifies a full data change, so adding n topics one at a time rebinds the
     * visible rows n times.
     */
    public void addTopic(Topic topic) {
        TopicDataHolder data = new TopicDataHolder(0);
        data.setTopics(topic);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public class TopicViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        TopicViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The header row shows only at position 0 and is hidden elsewhere, which also resets
         * holders recycled from position 0. No header text is set, so the header keeps the
         * layout's own content.
         */
        public void bind(Context context, TopicDataHolder dataHolder, int position) {
            if (position == 0) {
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            // The Topic must not be null, because its getters are called without the check that
            // onItemClick makes.
            Topic topics = dataHolder.getTopics();
            ImageUtils.setImageByUrl(mImage, topics.getCoverThumb(mContext));
            // Sets a colour placeholder from ColorUtils.getColorResource() on every bind.
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mName.setText(topics.getTitle());
            ImageUtils.setImageByUrl(mImage, topics.getCover());
            // Both views carry the Topic as their tag.
            mName.setTag(topics);
            mImage.setTag(topics);
        }
    }

    /**
     * Wraps one search-result Topic together with the row type passed to BaseDataHolder.
     */
    public class TopicDataHolder extends BaseDataHolder {

        public Topic topics;

        public TopicDataHolder(int type) {
            super(type);
        }

        public Topic getTopics() {
            return topics;
        }

        public void setTopics(Topic topics) {
            this.topics = topics;
        }
    }


}
