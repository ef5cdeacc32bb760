/*
 * Feeds a RecyclerView a flat list of rows of three kinds: strategy rows (type 0), an empty-state
 * row (type 1) and a fixed-height divider (type 2). Each row is a MethodDataHolder whose type
 * drives getItemViewType, which picks the layout in onCreateViewHolder and the matching holder
 * cast in onBindViewHolder. The add methods build holders and refresh the whole list. Clicks on a
 * strategy row open MethodActivity for that strategy, and taps on the author name open the owner's
 * screen.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the item click listener that every holder receives.
 */
public class LabelAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {


    private Context mContext;
    /**
     * Backing rows in display order; positions passed in by RecyclerView index straight into this
     * list.
     */
    private final List<MethodDataHolder> mDatas = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private boolean mHasHeader; // when set, item layout params are adjusted on bind

    public LabelAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        // Holders receive mOnItemClickListener at construction, so any item click a holder
        // forwards arrives at this adapter's onItemClick.
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        // viewType comes from getItemViewType, that is, the type of the row's MethodDataHolder.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_method_item, null);
                // Inflating with a null parent leaves the view without layout params, so each
                // branch sets them; strategy rows are full width with wrapped height.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new MethodViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty state fills the list in both directions.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            case 2:
                v = View.inflate(mContext, R.layout.layout_bg_divider, null);
                // Dividers are 5 dp tall, converted to pixels for the current screen density.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5.0F)));
                viewHolder = new DividerViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holder and data share the type that getItemViewType returned for this position, which
        // keeps each cast below matching the holder built in onCreateViewHolder.
        MethodDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                MethodViewHolder menuHeaderViewHolder = (MethodViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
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
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
        MethodDataHolder dataHolder = mDatas.get(position);
        // Only strategy rows react; empty and divider rows fall through without action.
        switch (dataHolder.getType()) {
            case 0:
                Strategy strategy = mDatas.get(position).getStrategy();
                Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                // The strategy is passed by its id under the extra key "strategy_id", not as an
                // object.
                intent.putExtra("strategy_id", strategy.getStrategyId());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Takes effect on the next bind of each strategy row; nothing is refreshed here.
     */
    public void setHasHeader(boolean hasHeader) {
        this.mHasHeader = hasHeader;
    }

    /**
     * Row for one Strategy: cover thumbnail, truncated title, interest count and author name.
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
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            if (mHasHeader) {
                // Receives the adapter position, so the adjustment can depend on where the row
                // sits.
                updateItemViewParams(context, position);
            }
            Strategy strategy = dataHolder.getStrategy();
            Owner owner = strategy.getOwner();
            ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
            // Sets the placeholder shown in the image view while the cover loads.
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mExName.setText("by  ");
            // Titles over 20 characters are cut to their first 20 plus an ellipsis: a 25-character
            // title shows 20 characters then "...", while a title of exactly 20 is shown whole.
            if (strategy.getTitle().length() > 20) {
                mTitleText.setText(strategy.getTitle().substring(0, 20) + "...");
            } else {
                mTitleText.setText(strategy.getTitle());
            }
            mNameText.setText(owner.getNickname());
            // Counts under 1000 appear as the raw number, so 999 gives "999 人感兴趣"; larger counts
            // are formatted by NumberFormatUtils.
            if (strategy.getTryCount() < 1000) {
                mTextText.setText(strategy.getTryCount() + " 人感兴趣");
            } else {
                String number = NumberFormatUtils.intFormat(strategy.getTryCount());
                // drop the trailing ".0" of counts such as "1.0k"
                if (number.endsWith(".0k")) {
                    // Removing the last three characters and re-adding "k" turns "1.0k" into "1k";
                    // other forms such as "1.5k" are kept as they are.
                    number = number.substring(0, number.length() - 3) + "k";
                    mTextText.setText(number + " 人感兴趣");
                } else {
                    mTextText.setText(number + " 人感兴趣");
                }
            }
            // onNameClick reads the owner back from this tag, so the tag is set on every bind,
            // reused holders included.
            mNameText.setTag(owner);
        }

        @OnClick(R.id.name)
        public void onNameClick(View v) {
            // The tag holds the Owner of the strategy last bound to this row.
            Owner user = (Owner) v.getTag();
            // Opens the owner's screen with their user id and the master value that MasterUtils
            // derives from the Owner.
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }
    }


    /**
     * Shows a single empty-state message with an icon and title from the data holder; the
     * secondary text is always hidden.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;

        EmptyViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            // Visibility is set on every bind, so the container shows even when the holder is
            // reused.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }


    }

    /**
     * Holds only the divider view; it has no bound fields and nothing to fill per row.
     */
    public class DividerViewHolder extends BaseViewHolder {


        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {

        }
    }

    /**
     * Row data for all three types: type 0 uses strategy, type 1 uses image and empty, and type 2
     * uses none of them.
     */
    public class MethodDataHolder extends BaseDataHolder {
        public Strategy strategy;
        public int image;
        public String empty;

        public MethodDataHolder(int type) {
            super(type);
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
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
     * Appends one strategy row at the end and redraws the whole list; call it once per strategy,
     * in the order the rows should appear.
     */
    public void addStrategy(Strategy strategy) {
        MethodDataHolder data = new MethodDataHolder(0);
        data.setStrategy(strategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row; image is a drawable resource id passed to setImageResource, and
     * empty becomes its title.
     */
    public void addEmpty(int image, String empty) {
        MethodDataHolder data = new MethodDataHolder(1);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addDivider() {
        MethodDataHolder data = new MethodDataHolder(2);
        // The divider goes to index 0, ahead of any rows already added, which shifts each of them
        // down by one.
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Removes every row, including dividers and empty rows, so the list can be filled again from
     * the start.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
