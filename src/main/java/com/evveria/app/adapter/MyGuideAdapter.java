/*
 * Lists topics in a RecyclerView. Each row shows a cover, a shortened title, the author and the
 * view and collect counts. addStrategy appends a topic wrapped in a type-0 MyGuideDataHolder,
 * clear empties the list, and both refresh the whole list. Tapping a row opens TopicActivity
 * through onItemClick. Tapping the author name opens that owner's page through onNameClick, which
 * reads the owner from the view tag that bind sets.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Topic;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGuideAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{

    private final List<MyGuideDataHolder> mDatas = new ArrayList<>();
    private Context mContext;

    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private boolean mHasHeader;

    /**
     * Row clicks are routed to this adapter itself: mOnItemClickListener is set to this, and each
     * view holder passes it to BaseViewHolder.
     */
    public MyGuideAdapter(Context context, OnRecyclerViewItemClickListener itemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    /**
     * Only type 0 is built, and type 0 is the only type that addStrategy creates.
     */
    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View v = View.inflate(mContext, R.layout.layout_user_guide_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new MyGuideViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
        MyGuideDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                MyGuideViewHolder menuHeaderViewHolder = (MyGuideViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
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
     * The position indexes mDatas directly, and the topic id is passed under "topic_id".
     */
    @Override
    public void onItemClick(View view, int position) {
        Topic topic = mDatas.get(position).getTopic();
        Intent intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
        intent.putExtra("topic_id",topic.getTopicId());
        mContext.startActivity(intent);
    }

    public void setHasHeader(boolean hasHeader) {
        this.mHasHeader = hasHeader;
    }

    public class MyGuideDataHolder extends BaseDataHolder {
        public MyGuideDataHolder(int type) {
            super(type);
        }

        public Topic getTopic() {
            return topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }

        public Topic topic;
    }

    public class MyGuideViewHolder extends BaseViewHolder {
        @Bind(R.id.image)SimpleDraweeView mImage;
        @Bind(R.id.title)TextView mTitleText;
        @Bind(R.id.text)TextView mTextText;
        @Bind(R.id.name) TextView mNameText;
        @Bind(R.id.ex_name)TextView mExName;
        @Bind(R.id.author_name) LinearLayout mAuthorName;
        public MyGuideViewHolder(View itemView) {
            super(itemView,mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Sets every text field on each call because holders are recycled. The topic and its owner
         * must be non-null.
         */
        public void bind(Context context, MyGuideDataHolder dataHolder, int position) {
            Topic topic = dataHolder.getTopic();
            Owner owner = topic.getOwner();
            ImageUtils.setImageByUrl(mImage, topic.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mExName.setText("by  ");
            // Titles longer than 20 characters are cut to the first 20 plus "...", so a
            // 25-character title shows 20 characters followed by the ellipsis.
            if(topic.getTitle().length() > 20){
                mTitleText.setText(topic.getTitle().substring(0, 20) + "...");
            }else{
                mTitleText.setText(topic.getTitle());
            }
            mNameText.setText(owner.getNickname());
            // Fills the counts into a fixed pattern. For example, 120 views and 8 collects give
            // "120人看过  /  8人收藏".
            mTextText.setText(String.format("%1$d人看过" + "  /  " + "%2$d人收藏", topic.getViewCount(), topic.getCollectCount()));
            // The owner is stored on the name view so that onNameClick can read it back without
            // knowing the row position.
            mNameText.setTag(owner);
        }
        /**
         * Casts the tag set in bind back to Owner and opens that owner's page with the user id and
         * the result of MasterUtils.getOwnerMaster.
         */
        @OnClick(R.id.name) public void onNameClick(View view){
            Owner user = (Owner)view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }
    }

    /**
     * Appends one topic as a type-0 entry. Each call refreshes the whole list.
     */
    public void addStrategy(Topic topic){
        MyGuideDataHolder data = new MyGuideDataHolder(0);
        data.setTopic(topic);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }

}
