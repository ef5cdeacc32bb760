/*
 * Feeds a RecyclerView with strategy search results and opens MethodActivity for the clicked one.
 * addStrategy and clear are the only ways to change the private mDatas list. RecyclerView reads
 * that list through getItemViewType, onCreateViewHolder and onBindViewHolder. Every entry is a
 * StrategyDataHolder of type 0, the only type a holder is built for. StrategyViewHolder shows a
 * thumbnail over a colour placeholder, and each holder is handed this adapter as its click
 * listener.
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
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchStrategyAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Backing list for all rows: an adapter position is an index into this list.
     */
    private final List<StrategyDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * mOnItemClickListener is set to this adapter itself, so every holder created later is handed
     * this adapter, whose onItemClick opens MethodActivity.
     */
    public SearchStrategyAdapter(Context mContext, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.mOnItemClickListener = this;
    }

    /**
     * Uses layout_search_method, unlike the event and podcast adapters, and returns null for any
     * viewType other than 0. addStrategy creates only type 0 entries, so that branch is not
     * reached.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View viewA = View.inflate(mContext, R.layout.layout_search_method, null);
                // The row is inflated without a parent, so RecyclerView layout params for full
                // width and wrapped height are set by hand.
                viewA.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new StrategyViewHolder(viewA);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * The type comes from the same mDatas entry that getItemViewType used, so the cast to
     * StrategyViewHolder matches the created holder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        StrategyDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                StrategyViewHolder strategyViewHolder = (StrategyViewHolder) holder;
                strategyViewHolder.bind(mContext, datHolder, position);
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
     * position must be a current index into mDatas. A null Strategy is skipped; otherwise only the
     * strategy id is passed, under "strategy_id".
     */
    @Override
    public void onItemClick(View view, int position) {
        Strategy strategy = mDatas.get(position).getStrategys();
        if (strategy != null) {
            Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
            intent.putExtra("strategy_id", strategy.getStrategyId());
            mContext.startActivity(intent);
        }
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Each single add notifies a full data change, so adding n items one at a time rebinds the
     * visible rows n times.
     */
    public void addStrategy(Strategy strategy) {
        StrategyDataHolder data = new StrategyDataHolder(0);
        data.setStrategys(strategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public class StrategyViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        StrategyViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The header row is shown only at position 0 and hidden elsewhere, which also resets
         * holders recycled from position 0. Unlike the event and podcast holders, no header text
         * is set here, so the header shows whatever the layout contains.
         */
        public void bind(Context context, StrategyDataHolder dataHolder, int position) {
            if (position == 0) {
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            Strategy strategys = dataHolder.getStrategys();
            // The image URL comes from getCoverThumb, which needs a Context, and the item must not
            // be null.
            ImageUtils.setImageByUrl(mImage, strategys.getCoverThumb(mContext));
            // The placeholder shown until the image loads is set from
            // ColorUtils.getColorResource() on every bind.
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mName.setText(strategys.getTitle());
            // Both views carry the Strategy as their tag.
            mName.setTag(strategys);
            mImage.setTag(strategys);
        }
    }

    /**
     * Wraps one search-result Strategy together with the row type passed to BaseDataHolder.
     */
    public class StrategyDataHolder extends BaseDataHolder {

        public Strategy strategys;

        public StrategyDataHolder(int type) {
            super(type);
        }

        public Strategy getStrategys() {
            return strategys;
        }

        public void setStrategys(Strategy strategys) {
            this.strategys = strategys;
        }
    }


}
