/*
 * Feeds a RecyclerView with podcast search results, one row per Podcasts item, and opens the
 * detail screen when a row is clicked. Callers fill the list with addPodcasts and empty it with
 * clear. RecyclerView then calls getItemViewType, onCreateViewHolder and onBindViewHolder, which
 * all read the private mDatas list. Every row is a PodcastsDataHolder of type 0, the only type a
 * holder is built for. Each PodcastsViewHolder is handed this adapter as its click listener, and
 * onItemClick maps the clicked position back to its item.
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
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPodcastsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Backing list for all rows: an adapter position is an index into this list. Only addPodcasts
     * and clear change it.
     */
    private final List<PodcastsDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * mOnItemClickListener is set to this adapter itself, so every holder created later is handed
     * this adapter, whose onItemClick opens the detail screen.
     */
    public SearchPodcastsAdapter(Context mContext, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = this;
    }

    /**
     * Returns null for any viewType other than 0. addPodcasts creates only type 0 items, so data
     * added here never reaches that branch.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View viewA = View.inflate(mContext, R.layout.layout_search_activity, null);
                // A view inflated with a null parent has no RecyclerView layout params. They are
                // set here to full width and wrapped height.
                viewA.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsViewHolder(viewA);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * The type is read again from the same mDatas entry that getItemViewType used, so the cast to
     * PodcastsViewHolder matches the holder created for that position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PodcastsDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                PodcastsViewHolder podcastsViewHolder = (PodcastsViewHolder) holder;
                podcastsViewHolder.bind(mContext, datHolder, position);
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
     * position must be a current index into mDatas. A null item is skipped; otherwise both the
     * podcast id and its title are passed to PodcastsDetailedActivity under "podcasts_id" and
     * "title".
     */
    @Override
    public void onItemClick(View view, int position) {
        Podcasts podcasts = mDatas.get(position).getPodcasts();
        if (podcasts != null) {
            Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
            intent.putExtra("podcasts_id", podcasts.getPodcastId());
            intent.putExtra("title", podcasts.getTitle());
            mContext.startActivity(intent);
        }
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Notifies a full data change on every single add, so appending five items one by one rebinds
     * the visible rows five times.
     */
    public void addPodcasts(Podcasts podcasts) {
        PodcastsDataHolder data = new PodcastsDataHolder(0);
        data.setPodcasts(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();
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

        PodcastsViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only position 0 shows the section header, with a fixed label. The else branch hides it
         * on every other row, so a recycled holder first used at position 0 does not carry its
         * header further down the list.
         */
        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            if (position == 0) {
                mTitle.setVisibility(View.VISIBLE);
                mText.setText("微课");
            } else {
                mTitle.setVisibility(View.GONE);
            }
            // The item must not be null here, since getCover is called on it without the check
            // that onItemClick makes.
            Podcasts podcasts = dataHolder.getPodcasts();
            ImageUtils.setImageByUrl(mImage, podcasts.getCover());
            mName.setText(podcasts.getTitle());
            // Both views carry the Podcasts item as their tag, so either view is enough to get
            // back to the item.
            mName.setTag(podcasts);
            mImage.setTag(podcasts);
        }
    }

    /**
     * Wraps one search-result Podcasts item together with the row type passed to BaseDataHolder.
     */
    public class PodcastsDataHolder extends BaseDataHolder {

        public Podcasts podcasts;

        public PodcastsDataHolder(int type) {
            super(type);
        }

        public Podcasts getPodcasts() {
            return podcasts;
        }

        public void setPodcasts(Podcasts podcasts) {
            this.podcasts = podcasts;
        }
    }


}
