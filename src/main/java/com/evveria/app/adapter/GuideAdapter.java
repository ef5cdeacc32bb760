/*
 * Shows topic cards in a RecyclerView, together with an optional top divider and empty-state rows,
 * and opens a topic screen when a card is tapped. mDatas holds GuideDataHolder entries whose type
 * picks the row: 0 is a topic card, 1 an empty message, 2 a divider. addTopic and addEmpty append,
 * addDivider inserts at the front, and clear empties the list, and each refreshes the whole list.
 * onCreateViewHolder and onBindViewHolder switch on the same type, so each holder is cast to the
 * class built for that type. Every holder hands its clicks to the adapter's own onItemClick.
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
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Topic;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private final List<GuideDataHolder> mDatas;
    /**
     * User id given at construction; only whether it is empty matters, and that decides whether
     * addDivider adds anything.
     */
    private String mUserId;

    public GuideAdapter(Context context, OnRecyclerViewItemClickListener itemClick, String uid) {
        mDatas = new ArrayList<>();
        mContext = context;
        mOnItemClickListener = this;
        mUserId = uid;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_main_guide_item, null);
                // Cards and empty rows are a fixed 225 dp tall, converted to pixels for this
                // screen; the divider below is 5 dp.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 225)));
                viewHolder = new GuideViewHolder(v);
                break;

            case 1:
                v = View.inflate(mContext, R.layout.layout_empty_view, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 225)));
                viewHolder = new EmptyViewHolder(v);
                break;

            case 2:
                v = View.inflate(mContext, R.layout.layout_bg_divider, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5)));
                viewHolder = new DividerViewHolder(v);
                break;


            // Any other type leaves viewHolder null.
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        GuideDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                GuideViewHolder guideViewHolder = (GuideViewHolder)holder;
                guideViewHolder.bind(mContext, datHolder, position);
                break;

            case 1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder)holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;

            case 2:
                DividerViewHolder dividerViewHolder = (DividerViewHolder)holder;
                dividerViewHolder.bind(mContext, datHolder, position);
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

    @Override
    public void onItemClick(View view, int position) {
        GuideDataHolder dataHolder = mDatas.get(position);
        // Only topic cards react to taps, since empty and divider rows fall through the switch; a
        // card passes its topic id and title as extras to TopicActivity.
        switch (dataHolder.getType()) {
            case 0:
                Topic topic = dataHolder.getGuide();
                Intent intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
                intent.putExtra("topic_id", topic.getTopicId());
                intent.putExtra("topic_title", topic.getTitle());
                mContext.startActivity(intent);
                break;
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addTopic(Topic topic) {
        GuideDataHolder data = new GuideDataHolder(0);
        data.setGuide(topic);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEmpty(String title, String text) {
        GuideDataHolder data = new GuideDataHolder(1);
        data.setTitle(title);
        data.setText(text);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The divider goes to index 0, so it sits above every row already added; a null or empty user
     * id adds nothing, and each further call inserts another divider.
     */
    public void addDivider() {
        if (!TextUtils.isEmpty(mUserId)) {
            GuideDataHolder data = new GuideDataHolder(2);
            mDatas.add(0, data);
            notifyDataSetChanged();
        }
    }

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

        /**
         * Reused across binds of this holder, so each bind resets it instead of allocating a new
         * point.
         */
        private PointF mFocusPoint = new PointF();

        GuideViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, GuideDataHolder dataHolder, int position) {
            Topic guide = dataHolder.getGuide();
            String imgUrl = guide.getCoverThumb(mContext);
            mText.setText(guide.getTitle());
            // The image, placeholder and scaling are set only when a cover URL exists.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.setImageByUrl(mImage, imgUrl);
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                // A focus point of (0,0) with FOCUS_CROP keeps the top-left corner of the cover
                // visible when the image is cropped to fill the card.
                mFocusPoint.set(0f, 0f);
                mImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }

            // Shows the first label's title, or clears the text when there are no labels, so a
            // recycled card shows no earlier label.
            if (guide.getLabels() != null && guide.getLabels().size() > 0) {
                mTitle.setText(guide.getLabels().get(0).getTitle());
            } else {
                mTitle.setText("");
            }

            // When the collect count is zero or less, both the count and its icon are taken out of
            // the layout with GONE.
            if (guide.getCollectCount() > 0) {
                mTextCollect.setVisibility(View.VISIBLE);
                mImageCollect.setVisibility(View.VISIBLE);
                mTextCollect.setText(String.format("%1$d", guide.getCollectCount()));
            } else {
                mTextCollect.setVisibility(View.GONE);
                mImageCollect.setVisibility(View.GONE);
            }

            // View counts under 1000 are shown as they are; above that the intFormat text is used,
            // with a trailing ".0k" cut down to "k", so "3.0k" becomes "3k".
            if (guide.getViewCount() < 1000) {
                mTextLook.setText(guide.getViewCount() + "");
            } else {
                String number = NumberFormatUtils.intFormat(guide.getViewCount());
                mTextLook.setText(number.endsWith(".0k") ? number.substring(0, number.length() - 3) + "k" : number);
            }
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the title and text stored by addEmpty; the guide value is read but not used.
         */
        public void bind(Context context, GuideDataHolder dataHolder, int position) {
            dataHolder.getGuide();
            mEmptyTitle.setText(dataHolder.getTitle());
            mEmptyText.setText(dataHolder.getText());
        }
    }

    public class DividerViewHolder extends BaseViewHolder {
        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Divider rows have no content to bind.
         */
        public void bind(Context context, GuideDataHolder dataHolder, int position) {

        }
    }

    /**
     * Data for one row; only the fields its type needs are set: guide for cards, title and text
     * for empty rows, and none for dividers.
     */
    public class GuideDataHolder extends BaseDataHolder {
        public Topic guide;
        public String title;
        public String text;

        public GuideDataHolder(int type) {
            super(type);
        }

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
