/*
 * Feeds a RecyclerView a list of saved podcasts, each shown as a row with a swipe-out delete
 * button, or an empty-state row with an icon and message. Callers fill the list through
 * addPodcasts and addEmpty, and each call refreshes the whole list. Every entry records its view
 * type, 0 for a podcast row and 7 for the empty row, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder all switch on that number. Tapping a row opens the podcast detail screen, and
 * tapping delete posts a cancel event on the default EventBus.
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
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyClassCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Row model: podcasts is filled for type 0 rows, while image (a drawable resource id) and
     * empty (the title text) are filled for type 7 rows.
     */
    public class ClassDataHolder extends BaseDataHolder {
        public Podcasts podcasts;
        public int image;
        public String empty;

        public ClassDataHolder(int type) {
            super(type);
        }

        public Podcasts getPodcasts() {
            return podcasts;
        }

        public void setPodcasts(Podcasts podcasts) {
            this.podcasts = podcasts;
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

    private final List<ClassDataHolder> mDatas = new ArrayList<ClassDataHolder>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public MyClassCollectAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        // item clicks are routed to this adapter, not to the passed listener
        this.mOnItemClickListener = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.layout_strategy_collect_item, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                // The second layer of a type 0 row: this view is as wide as its content and as
                // tall as the row, and it goes to ClassViewHolder together with the content view.
                View swipeMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
                // RecyclerView receives the holder returned by getDragViewHolder rather than the
                // ClassViewHolder itself; onBindViewHolder gets back to the ClassViewHolder
                // through getHolder.
                viewHolder = new ClassViewHolder(mContext, (ViewGroup) swipeMenuView, (ViewGroup) v, 2).getDragViewHolder();
                break;

            case 7:
                // Inflated without a parent, so layout params are set by hand to fill the list in
                // both directions.
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type comes from the data entry, the same value getItemViewType returned for this
        // position, so the cast below fits the holder created for it.
        ClassDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                ClassViewHolder menuHeaderViewHolder = (ClassViewHolder) ClassViewHolder.getHolder(holder);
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
     * Appends at the end; for example, after two calls the list has rows at positions 0 and 1, and
     * only position 0 shows the divider.
     */
    public void addPodcasts(Podcasts podcasts) {
        ClassDataHolder data = new ClassDataHolder(0);
        data.setPodcasts(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The empty row is appended after any existing rows, so calling clear first is what makes it
     * the only row shown.
     */
    public void addEmpty(int image, String empty) {
        ClassDataHolder data = new ClassDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The ClassViewHolder last reported as opened, or null before the first report.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public void checkItemOpen(SwipeMenuViewHolder data) {
        // Closing the previous holder before recording the new one keeps at most one row open when
        // each opening is reported here; passing the already-recorded holder again closes it and
        // keeps it recorded.
        if (this.mOpenedViewHolder != null) {
            this.mOpenedViewHolder.scrollToClose();
        }
        this.mOpenedViewHolder = data;
    }

    public class ClassViewHolder extends SwipeMenuViewHolder {

        @Bind(R.id.topic_collect_item)
        LinearLayout mTopicCollectItem;
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time)
        RelativeTimeTextView mTimeText;
        @Bind(R.id.delete_button)
        TextView mDeleteButton;
        @Bind(R.id.bg_divider)
        View mDivider;

        public ClassViewHolder(Context context, ViewGroup bgView, ViewGroup topView, int trackingEdges) {
            super(context, bgView, topView, trackingEdges);
        }

        @Override
        public void initView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, ClassDataHolder dataHolder, int position) {
            // Only the first row shows the top divider; other positions hide it but keep its
            // space, since INVISIBLE views still take part in layout.
            if (position == 0) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.INVISIBLE);
            }
            Podcasts podcasts = dataHolder.getPodcasts();

            ImageUtils.setImageByUrl(mImage, podcasts.getCover());
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // The operatedAt string is parsed into a Date, and its epoch milliseconds become the
            // reference that the view displays relative to.
            mTimeText.setReferenceTime(TimeUtils.parseDate(podcasts.getOperatedAt()).getTime());
            mTitle.setText(podcasts.getTitle());

            // The podcast id goes into both clickable views' tags, which is where the click
            // handlers read it back from.
            mTopicCollectItem.setTag(podcasts.getPodcastId());
            mDeleteButton.setTag(podcasts.getPodcastId());
        }

        @OnClick(R.id.topic_collect_item)
        public void onItemButton(View v) {
            String podcastId = (String) v.getTag();
            Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
            intent.putExtra("podcast_id", podcastId);
            mContext.startActivity(intent);
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View v) {
            // Only an event with the cancel action and the podcast id is posted; mDatas is left as
            // it is, so the refresh below rebinds the same rows.
            String podcastId = (String) v.getTag();
            ActionEvent event = new ActionEvent("podcasts_collect_cancel");
            event.setData(podcastId);
            EventBus.getDefault().post(event);
            MyClassCollectAdapter.this.notifyDataSetChanged();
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
            // The listener handed to the base holder is the adapter itself, as set in the
            // constructor.
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * image is used as a drawable resource id and empty as the title text; the secondary text
         * line is always hidden.
         */
        public void bind(Context context, ClassDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }
}
