/*
 * Feeds a RecyclerView a mixed list made of an optional topic header card followed by strategy
 * cards. Each row is a MethodDataHolder whose type, 0 for a strategy and 1 for a topic header,
 * decides both the layout created in onCreateViewHolder and the holder used in onBindViewHolder.
 * Callers fill the list through addStrategy, addTopicHeader (which inserts at the front) and
 * clear, each of which triggers a full refresh. Row taps come back to the adapter's own
 * onItemClick, which opens MethodActivity for strategy rows. Taps on a name or avatar open the
 * owner's page using the Owner stored in that view's tag.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Topic;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Rows in display order; an adapter position indexes straight into this list for the type, the
     * binding and the click handling.
     */
    private final List<MethodDataHolder> mDatas = new ArrayList<MethodDataHolder>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * When true, the header card hides its whole collect and view count block.
     */
    private boolean mRecommend;
    /**
     * Set through setHasHeader; when true, strategy rows ask the base holder to adjust their
     * layout for their position.
     */
    private boolean mHasHeader;

    public TopicAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener,boolean recommend) {
        mContext = context;
        // Every holder is handed this adapter as its item listener, so row taps reach onItemClick
        // below.
        mOnItemClickListener = this;
        mRecommend = recommend;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        // Types match the MethodDataHolder types. Layout params are set explicitly because
        // inflating with a null parent drops the layout root's own sizing, and this keeps each
        // card full width with a wrapped height.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_method_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new MethodViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.fragment_topic,null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new TopicHeaderHolder(v);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type read here comes from the same holder that getItemViewType reads, which keeps
        // the cast below matched to the holder created for that type.
        MethodDataHolder datHolder = mDatas.get(position);

        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                MethodViewHolder menuHeaderViewHolder = (MethodViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                TopicHeaderHolder headerHolder = (TopicHeaderHolder) holder;
                headerHolder.bind(mContext,datHolder,position);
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
        MethodDataHolder mMethodDataHolder = mDatas.get(position);
        Strategy strategy;
        Intent intent;
        switch (mMethodDataHolder.getType()) {
            case 0:
                strategy = mMethodDataHolder.getStrategy();
                intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                intent.putExtra("strategy_id", strategy.getStrategyId());
                mContext.startActivity(intent);

                break;
        }
    }

    /**
     * Strategy card showing the cover, a shortened title, the owner's nickname and an interest
     * count.
     */
    public class MethodViewHolder extends BaseViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitleText;
        @Bind(R.id.text)
        TextView mTextText;
        @Bind(R.id.name)
        TextView mNameText;
        @Bind(R.id.ex_name)
        TextView mExName;
        @Bind(R.id.author_name)
        LinearLayout mAuthorName;


        public MethodViewHolder(View view) {
            // An inner class, so it can pass the adapter's listener to the base holder and use
            // mContext directly.
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);

        }

        @OnClick(R.id.name)
        public void onNameClick(View view) {
            // Relies on bind having tagged the name view with the strategy's Owner. The tag is
            // read at click time, so a recycled holder opens the owner of the row it currently
            // shows.
            Owner user = (Owner) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext,user.getUserId(),MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            if (mHasHeader)
                updateItemViewParams(context, position);
            Strategy strategy = dataHolder.getStrategy();
            Owner owner = strategy.getOwner();
            ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mExName.setText("by  ");
            // Titles longer than 20 characters are cut to their first 20 plus an ellipsis: a
            // 25-character title shows as 20 characters and "...", while one of exactly 20 shows
            // unchanged.
            if (strategy.getTitle().length() > 20) {
                mTitleText.setText(strategy.getTitle().substring(0, 20) + "...");
            } else {
                mTitleText.setText(strategy.getTitle());
            }
            mNameText.setText(owner.getNickname());
            // Counts under 1000 show as the raw number. Larger ones go through NumberFormatUtils,
            // and a result ending in .0k loses its redundant decimal, so 2.0k becomes 2k while
            // 2.5k stays as it is.
            if (strategy.getTryCount() < 1000) {
                mTextText.setText(strategy.getTryCount() + " 人感兴趣");
            } else {
                String number = NumberFormatUtils.intFormat(strategy.getTryCount());
                if (number.endsWith(".0k")) {
                    number = number.substring(0, number.length() - 3) + "k";
                }
                mTextText.setText(number + " 人感兴趣");
            }
            // Tagging the name view lets onNameClick find the owner of this row.
            mNameText.setTag(owner);
        }
    }

    /**
     * Topic header card with a large cover, the owner's avatar and level badge, a title and an
     * optional subtitle, plus collect and view counts unless in recommend mode.
     */
    public class TopicHeaderHolder extends BaseViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mBigImage;
        @Bind(R.id.user_cover)
        SimpleDraweeView mUserImage;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.title)
        TextView mTitleText;
        @Bind(R.id.name)
        TextView mNameText;
        @Bind(R.id.text)
        TextView mTextText;
        @Bind(R.id.user_look)
        TextView mLookText;
        @Bind(R.id.user_collect)
        TextView mCollectText;
        @Bind(R.id.layout_count)
        LinearLayout mCollectLayout;
        @Bind(R.id.image_layout)
        FrameLayout mImageLayout;

        public TopicHeaderHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // The cover area is three fifths of the screen width tall, for example 648 px on a
            // 1080 px wide display, and is computed once when the holder is created.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getDisplayMetrics(mContext).widthPixels * 3 / 5);
            mImageLayout.setLayoutParams(linearParams);
        }

        @OnClick({R.id.name, R.id.user_cover})
        public void onNameClick(View view) {
            // Works for both name and avatar taps because bind puts the same Owner on both views.
            Owner user = (Owner) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext,user.getUserId(),MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            Topic mTopic = dataHolder.getTopic();
            Owner owner = mTopic.getOwner();
            mNameText.setTag(owner);
            mUserImage.setTag(owner);
            updateOwner(mTopic);
        }

        private void updateOwner(Topic topic) {
            ImageUtils.setImageByUrl(mBigImage, topic.getCover());
            ImageUtils.setImageByUrl(mUserImage, topic.getOwner().getAvatar());
            // Fallback avatar drawable, fit to the view, shown until the avatar image is
            // available.
            mUserImage.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.icon_user_avatar), ScalingUtils.ScaleType.FIT_CENTER);
            mUserImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            mTitleText.setText(topic.getTitle());
            mNameText.setText(topic.getOwner().getNickname());
            // An empty or null subtitle removes the text view from the layout (GONE) instead of
            // leaving a blank line.
            if (!TextUtils.isEmpty(topic.getSubTitle())) {
                mTextText.setVisibility(View.VISIBLE);
                mTextText.setText(topic.getSubTitle());
            } else {
                mTextText.setVisibility(View.GONE);
            }
            Owner owner = topic.getOwner();
            // With a positive level and zero or positive experience, the level image is shown;
            // with level 0 and positive experience, a grade image is chosen from the experience
            // value. Any other combination, such as both zero, hides the badge but keeps its
            // space. For example, level 3 with experience 0 and level 3 with experience 50 both
            // show the level 3 image.
            if (owner.getExperienceValue() == 0 && owner.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(owner.getLevel()));
            } else if (owner.getExperienceValue() > 0 && owner.getLevel() == 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getGradeImage(owner.getExperienceValue()));
            } else if (owner.getExperienceValue() > 0 && owner.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(owner.getLevel()));
            } else {
                mUserLevel.setVisibility(View.INVISIBLE);
            }
            // Outside recommend mode the counts block shows, and the collect count appears only
            // when it is above zero.
            if (!mRecommend) {
                mCollectLayout.setVisibility(View.VISIBLE);
                if (topic.getCollectCount() > 0) {
                    mCollectText.setVisibility(View.VISIBLE);
                    mCollectText.setText(topic.getCollectCount() + " 人收藏");
                } else {
                    mCollectText.setVisibility(View.GONE);
                }
                // Same formatting as strategy cards: a count under 1000 is shown raw, otherwise it
                // is formatted and a trailing .0k is shortened to k.
                if (topic.getViewCount() < 1000) {
                    mLookText.setText(topic.getViewCount() + " 人感兴趣");
                } else {
                    String number = NumberFormatUtils.intFormat(topic.getViewCount());
                    if (number.endsWith(".0k")) {
                        number = number.substring(0, number.length() - 3) + "k";
                    }
                    mLookText.setText(number + " 人感兴趣");
                }
            } else {
                mCollectLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does not refresh the list, so rows already bound keep their layout until they are rebound.
     */
    public void setHasHeader(boolean hasHeader){
        mHasHeader = hasHeader;
    }
    public void addStrategy(Strategy strategy) {
        // Appended at the end. Each add calls notifyDataSetChanged, so adding many strategies one
        // by one refreshes the whole list every time.
        MethodDataHolder data = new MethodDataHolder(0);
        data.setStrategy(strategy);
        mDatas.add(data);
        this.notifyDataSetChanged();
    }
    /**
     * 添加话题头部
     */
    public void addTopicHeader(Topic topic){
        // Inserted at index 0 so the header becomes the first row; calling this twice leaves two
        // header rows.
        MethodDataHolder data = new MethodDataHolder(1);
        data.setTopic(topic);
        mDatas.add(0, data);
        this.notifyDataSetChanged();
    }
    /**
     * Removes header and strategy rows alike.
     */
    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Data for one row. The type given at construction picks the layout, and the add methods fill
     * only the matching field, strategy for type 0 and topic for type 1, leaving the other null.
     */
    public class MethodDataHolder extends BaseDataHolder {
        public Strategy strategy;
        public Topic topic;

        public MethodDataHolder(int type) {
            super(type);
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }

        public Topic getTopic() {
            return topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }
    }
}
