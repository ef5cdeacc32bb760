/*
 * Feeds a RecyclerView a flat list of row holders built from Topic objects: each added topic
 * yields an image card row followed by a title row, and a divider row can be put at the top. A
 * row's type picks both the layout in onCreateViewHolder and the holder whose bind fills it in
 * onBindViewHolder, so both rely on getItemViewType reading the same list. The adapter hands
 * itself to every holder as the click listener, and a click on a card row opens TopicActivity for
 * that topic. Every change to the list calls notifyDataSetChanged, which redraws all rows.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.api.model.Topic;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private Context mContext;
    private final List<GuideDataHolder> mDatas = new ArrayList<>();
    /**
     * Passed to every holder's constructor; it holds this adapter, so row clicks arrive in
     * onItemClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Only tested for emptiness in addDivider; null or empty means no divider is ever added.
     */
    private String mUserId;

    public TopicListAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String userId) {
        this.mContext = context;
        this.mOnItemClickListener = this;
        this.mUserId = userId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case GuideDataHolder.TYPE_GUIDE:
                // Inflating with a null parent drops the layout params of the XML root, so
                // explicit RecyclerView params are set right after.
                v = View.inflate(mContext, R.layout.layout_main_topic_item, null);
                // Card height is three fifths of the screen width with integer division, e.g. a
                // 1080 px wide screen gives 1080 * 3 / 5 = 648 px.
                int wh = DisplayUtils.getDisplayMetrics(mContext).widthPixels * 3 / 5;
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wh));
                viewHolder = new GuideViewHolder(v);
                break;
            case GuideDataHolder.TYPE_TOPIC_TITLE:
                v = View.inflate(mContext, R.layout.layout_main_topic_text_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new TopicTitleViewHolder(v);
                break;
            case GuideDataHolder.TYPE_DIVIDER:
                v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
                // Divider rows are 5 dp tall, converted to pixels for this display.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5)));
                viewHolder = new DividerViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions index mDatas directly, so list order is display order.
        GuideDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case GuideDataHolder.TYPE_GUIDE:
                // The cast holds because RecyclerView built this holder from the type
                // getItemViewType gave for the same position.
                GuideViewHolder GuideViewHolder = (GuideViewHolder) holder;
                GuideViewHolder.bind(mContext, datHolder, position);
                break;
            case GuideDataHolder.TYPE_TOPIC_TITLE:
                TopicTitleViewHolder topicTitleViewHolder = (TopicTitleViewHolder) holder;
                topicTitleViewHolder.bind(mContext, datHolder, position);
                break;
            case GuideDataHolder.TYPE_DIVIDER:
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                dividerViewHolder.bind(mContext, datHolder, position);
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
        // Only card rows react; clicking the title row of the same topic does nothing.
        GuideDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case GuideDataHolder.TYPE_GUIDE:
                Topic topic = dataHolder.getGuide();
                Intent intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
                intent.putExtra("topic_id", topic.getTopicId());
                mContext.startActivity(intent);
                break;
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Each topic takes two consecutive positions, card then title, both sharing one Topic; e.g.
     * the second topic added lands at 2 and 3, or at 3 and 4 if a divider was added first.
     */
    public void addTopic(Topic topic) {
        GuideDataHolder data = new GuideDataHolder(GuideDataHolder.TYPE_GUIDE);
        data.setGuide(topic);
        mDatas.add(data);
        GuideDataHolder title_data = new GuideDataHolder(GuideDataHolder.TYPE_TOPIC_TITLE);
        title_data.setGuide(topic);
        mDatas.add(title_data);
        notifyDataSetChanged();
    }

    /**
     * add divider
     */
    public void addDivider() {
        // The divider goes in at index 0 and shifts every row down by one; each call adds another
        // divider.
        if (!TextUtils.isEmpty(mUserId)) {
            GuideDataHolder data = new GuideDataHolder(GuideDataHolder.TYPE_DIVIDER);
            mDatas.add(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * Card row showing the cover image, the first label, view and collect counts, and the topic
     * title.
     */
    public class GuideViewHolder extends BaseViewHolder {

        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.text_look)
        TextView mTextLook;
        @Bind(R.id.text_collect)
        TextView mTextCollect;
        @Bind(R.id.image_collect)
        ImageView mImageCollect;
        @Bind(R.id.text)
        TextView mText;

        private PointF mFocusPoint = new PointF();

        GuideViewHolder(View view) {
            // The inner class reads the adapter's listener; ButterKnife.bind then fills the @Bind
            // fields through the binder for this holder.
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, GuideDataHolder dataHolder, int position) {
            Topic guide = dataHolder.getGuide();
            // The cover URL is taken using the adapter's context, not the context argument.
            String imgUrl = guide.getCoverThumb(mContext);
            mText.setText(guide.getTitle());
            // Image, placeholder and crop settings are applied only when a cover URL exists.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.setImageByUrl(mImage, imgUrl);
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                // 从View的顶部顶部开始
                mFocusPoint.set(0.0f, 0.0f);
                // Fresco focus points are fractions of the image size, so (0, 0) keeps the
                // top-left corner in view when cropping.
                mImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }

            // The first label's title is shown; with no labels the text is blanked so a reused row
            // shows no label.
            if (guide.getLabels() != null && guide.getLabels().size() > 0) {
                mTitle.setText(guide.getLabels().get(0).getTitle());
            } else {
                mTitle.setText("");
            }
            // Count and icon are shown or hidden together; a count of zero or less hides both.
            if (guide.getCollectCount() > 0) {
                mTextCollect.setVisibility(View.VISIBLE);
                mImageCollect.setVisibility(View.VISIBLE);
                mTextCollect.setText(String.format("%1$d", guide.getCollectCount()));
            } else {
                mTextCollect.setVisibility(View.GONE);
                mImageCollect.setVisibility(View.GONE);
            }
            // Counts under 1000 are shown as is; larger ones use NumberFormatUtils, and text
            // ending in ".0k" loses the ".0", e.g. "3.0k" becomes "3k" while "3.4k" stays.
            if (guide.getViewCount() < 1000) {
                mTextLook.setText(guide.getViewCount() + "");
            } else {
                String number = NumberFormatUtils.intFormat(guide.getViewCount());
                mTextLook.setText(number.endsWith(".0k") ? number.substring(0, number.length() - 3) + "k" : number);
            }
        }
    }

    /**
     * Divider rows have no views to fill, so bind does nothing.
     */
    public class DividerViewHolder extends BaseViewHolder {

        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, GuideDataHolder dataHolder, int position) {
        }
    }

    public class TopicTitleViewHolder extends BaseViewHolder {
        @Bind(R.id.title)
        TextView mTitle;

        public TopicTitleViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the same topic title that the card row above it also shows.
         */
        public void bind(Context context, GuideDataHolder dataHolder, int position) {
            mTitle.setText(dataHolder.getGuide().getTitle());
        }
    }

    /**
     * Row model: its type is fixed at construction, and the adapter only reads guide from it.
     */
    public class GuideDataHolder extends BaseDataHolder {

        /**
         * These values serve both as the row kind and as RecyclerView view types, so each must
         * stay distinct.
         */
        final static int TYPE_GUIDE = 0;
        final static int TYPE_TOPIC_TITLE = 1;
        final static int TYPE_DIVIDER = 2;

        public GuideDataHolder(int type) {
            super(type);
        }

        public Topic guide;
        public String title;
        public String text;

        public Topic getGuide() {
            return guide;
        }

        public void setGuide(Topic guide) {
            this.guide = guide;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
