/*
 * Feeds a RecyclerView a list of three kinds of rows: podcast cards, an empty-state message and a
 * thin divider. Each row is a PodcastMoreDataHolder whose type number picks both the layout and
 * the binder. Callers fill the list with addPodcast, addEmpty and addDivider and reset it with
 * clear, and every change calls notifyDataSetChanged. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the type numbers. A click on a podcast card opens the podcast
 * detail screen.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Podcast More RecyclerView Adapter
 */
public class PodcastMoreAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{
    private Context mContext;
    private final List<PodcastMoreDataHolder> mDatas = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public PodcastMoreAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener){
        this.mContext = context;
        // The adapter itself is the click listener, so every holder built below reports clicks to
        // onItemClick in this class.
        this.mOnItemClickListener = PodcastMoreAdapter.this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewholder = null;
        View v = null;
        // Type 0 is a podcast card, 1 is the empty state and 2 is the divider, matching the
        // numbers set in addPodcast, addEmpty and addDivider.
        switch (viewType) {
            case 0:
                // Inflating with a null root drops the layout's own root params, so
                // RecyclerView.LayoutParams are set explicitly: full width and content height.
                v = View.inflate(mContext, R.layout.layout_podcast_more_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                viewholder = new PodcastMoreViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT));
                viewholder = new EmptyViewHolder(v);
                break;
            case 2:
                v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
                // The divider is a fixed 5dp strip across the full width.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPxInt(mContext,5)));
                viewholder = new DividerViewHolder(v);
                break;
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object dat = mDatas.get(position);
        PodcastMoreDataHolder datHolder = (PodcastMoreDataHolder) dat;
        // The type comes from the data, and getItemViewType returns that same value, so the holder
        // created for this position has the matching class and the cast holds.
        int itemViewType=datHolder.getType();
        switch (itemViewType) {
            case 0:
                PodcastMoreViewHolder podcastMoreViewHolder =(PodcastMoreViewHolder) holder;
                podcastMoreViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            case 2:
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
        PodcastMoreDataHolder viewHolder = mDatas.get(position);
        return viewHolder.getType();
    }

    /**
     * This is an inner, non-static class that reads the adapter's mContext and
     * mOnItemClickListener, so it can only be created through an adapter instance.
     */
    public class PodcastMoreViewHolder extends BaseViewHolder {

        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.text)
        TextView mPrice;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.author_name)
        LinearLayout mAuthorName;
        @Bind(R.id.podcast_time)
        TextView mPodcastTime;
        @Bind(R.id.podcast_divider)
        View mPodcastDivider;
        @Bind(R.id.image_layout)
        FrameLayout mImageLayout;

        public PodcastMoreViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);

            ImageUtils.setRoundAsCircle(mIcon);

            // The cover size is set once per holder: half of the screen width minus 30dp, with the
            // height at a 172:99 ratio. For widthPixels 1080 and a 30dp value of 90 px, w = 495
            // and h = 495 * 99 / 172 = 284 after integer division.
            DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(mContext);
            int w = (displayMetrics.widthPixels - DisplayUtils.dpToPxInt(mContext, 30)) / 2;
            int h = w * 99 / 172;
            mImage.setLayoutParams(new FrameLayout.LayoutParams(w, h));

        }
        public void bind(Context context, PodcastMoreDataHolder dataHolder, int position) {
            updatePodcastViewParams(context, position);
            Podcasts podcasts = dataHolder.getPodcasts();
            mTitle.setText(podcasts.getTitle());
            mPodcastDivider.setVisibility(View.VISIBLE);
            ImageUtils.setImageByUrl(mImage, podcasts.getCover());
            // The avatar falls back to a fixed default image address when the user has none.
            if (!TextUtils.isEmpty(podcasts.getUser().getAvatar())) {
                ImageUtils.setImageByUrl(mIcon, podcasts.getUser().getAvatar());
            } else {
                ImageUtils.setImageByUrl(mIcon, "http://assets.podcasts.example/userAvatar/default");
            }
            mName.setText(podcasts.getUser().getNickname());

            long now = System.currentTimeMillis();
            podcasts.getCreatedAt();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // If the text does not parse, the catch only logs, and mPodcastTime keeps whatever
                // visibility and text an earlier binding of this recycled holder left.
                long timeStart = sdf.parse(podcasts.getCreatedAtTime()).getTime();
                // Only show the time for podcasts that have not started yet
                if (now > timeStart) {
                    // INVISIBLE rather than GONE keeps the time's space in the row, so cards line
                    // up whether or not a time is shown.
                    mPodcastTime.setVisibility(View.INVISIBLE);
                } else {
                    mPodcastTime.setVisibility(View.VISIBLE);
                    mPodcastTime.setText(podcasts.getCreatedAtTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only the exact strings "0.00" and "0" count as free and get a fixed label. Any other
            // text, such as "0.0", goes through moneyCurrencyFormat.
            if (podcasts.getPriceString().equals("0.00") || podcasts.getPriceString().equals("0")) {
                mPrice.setText("免费");
            } else {
                mPrice.setText(FormatUtil.moneyCurrencyFormat(podcasts.getPriceString()));
            }
        }
    }
    /**
     * Holds the divider row, which has no bound fields and shows no data.
     */
    public class DividerViewHolder extends BaseViewHolder {
        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastMoreDataHolder dataHolder, int position) {
        }

    }

    public class EmptyViewHolder extends BaseViewHolder {
        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView  mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView  mEmptyText;
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;


        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the container, sets the icon from the drawable resource id and the title from the
         * stored message, and always hides the secondary text line.
         */
        public void bind(Context context, PodcastMoreDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);

        }
    }

    /**
     * One row of the list. Only the fields for its type are set: podcasts for type 0, image and
     * empty for type 1, and none for type 2.
     */
    public class PodcastMoreDataHolder extends BaseDataHolder {

        public Podcasts podcasts;
        public int image;
        public String empty;

        public PodcastMoreDataHolder(int dataType) {
            super(dataType);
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


    @Override
    public void onItemClick(View view, int position) {
        PodcastMoreDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case 0:
                Podcasts podcasts = mDatas.get(position).getPodcasts();
                Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                intent.putExtra("title", podcasts.getTitle());
                intent.putExtra("podcast_id", podcasts.getPodcastId());
                mContext.startActivity(intent);
                break;
        }

    }

    /**
     * Appends to the end, so cards appear in the order they were added.
     */
    public void addPodcast(Podcasts podcasts) {
        PodcastMoreDataHolder data = new PodcastMoreDataHolder(0);
        data.setPodcasts(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();
    }
    public void addEmpty(int image, String empty) {
        PodcastMoreDataHolder data = new PodcastMoreDataHolder(1);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }
    /**
     * Inserts at index 0, so the divider goes to the top of the list whatever the call order, and
     * every existing row shifts down by one.
     */
    public void addDivider() {
        PodcastMoreDataHolder data = new PodcastMoreDataHolder(2);
        mDatas.add(0, data);
        notifyDataSetChanged();
    }
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
