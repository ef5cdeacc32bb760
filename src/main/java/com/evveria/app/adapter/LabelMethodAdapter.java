/*
 * Shows a list of strategies in a RecyclerView, mixed with an empty-state row and a thin divider.
 * Each row's kind is fixed by the integer type stored in its MethodDataHolder: 0 for a strategy, 1
 * for the empty message and 2 for the divider. The add methods change mDatas and refresh the whole
 * list, while getItemViewType, onCreateViewHolder and onBindViewHolder all switch on that same
 * type so each position gets the matching holder. Tapping a strategy row opens MethodActivity with
 * its id, and tapping the author's name opens that owner's page.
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

public class LabelMethodAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Backing list for every row; RecyclerView positions are indexes into it, so getItemCount,
     * getItemViewType and onBindViewHolder all read this one list.
     */
    private final List<MethodDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * When true, strategy rows call updateItemViewParams before filling their views; it stays
     * false until setHasHeader is called.
     */
    private boolean mHasHeader;

    /**
     * The listener argument is not stored; the adapter puts itself in mOnItemClickListener, which
     * each view holder constructor hands to BaseViewHolder, so this assignment has to happen
     * before any holder is created.
     */
    public LabelMethodAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    /**
     * Inflates the layout for the requested type, and any type other than 0, 1 or 2 returns null.
     * Rows get explicit RecyclerView.LayoutParams because they are inflated without a parent.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_method_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new MethodViewHolder(v);
                break;
            //空位提示
            case 1:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row matches the parent's height so the message fills the list area
                // when it is the only row.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            //分割线
            case 2:
                v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
                // Divider rows are a fixed 5 dp tall, converted to pixels for the current screen
                // density.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5)));
                viewHolder = new DividerViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the data at this position, which is the same value getItemViewType
        // returned when the holder was created, so the casts below match the holder's class.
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

    /**
     * Only strategy rows (type 0) respond: the row's strategy id goes into the "strategy_id" extra
     * of an intent built for MethodActivity. Empty and divider rows do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        MethodDataHolder dataHolder = mDatas.get(position);
        Strategy strategy;
        Intent intent;
        switch (dataHolder.getType()) {
            case 0:
                strategy = dataHolder.getStrategy();
                intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                intent.putExtra("strategy_id", strategy.getStrategyId());
                mContext.startActivity(intent);
                break;
        }
    }

    public void setHasHeader(boolean has) {
        mHasHeader = has;
    }

    /**
     * Appends a strategy row at the end, and each call refreshes the entire list rather than
     * notifying a single insertion.
     */
    public void addStrategy(Strategy strategy) {
        MethodDataHolder data = new MethodDataHolder(0);
        data.setStrategy(strategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * image is a drawable resource id later passed to setImageResource, and empty becomes the
     * title text of the empty-state row.
     */
    public void addEmpty(int image, String empty) {
        MethodDataHolder data = new MethodDataHolder(1);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other add methods, the divider is inserted at index 0, shifting every existing
     * row down by one; calling it twice puts two dividers at the top.
     */
    public void addDivider() {
        MethodDataHolder data = new MethodDataHolder(2);
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Removes every row, including empty-state rows and dividers.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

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

        /**
         * Reads the Owner that bind stored in the name view's tag, so the handler depends on bind
         * having run for this row first.
         */
        @OnClick(R.id.name)
        public void onNameClick(View v) {
            Owner user = (Owner) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }

        /**
         * Fills one strategy row from its holder; the strategy and its owner are both
         * dereferenced, so neither may be null.
         */
        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            if (mHasHeader) {
                updateItemViewParams(context, position);
            }

            Strategy strategy = dataHolder.getStrategy();
            Owner owner = strategy.getOwner();
            ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));

            // Sets the placeholder shown until the cover thumbnail loads.
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());

            mExName.setText("by  ");

            // Titles longer than 20 characters are cut to their first 20 and given "...": a
            // 25-character title shows 20 characters plus the ellipsis, while one of exactly 20 is
            // shown whole.
            if (strategy.getTitle().length() > 20) {
                mTitleText.setText(strategy.getTitle().substring(0, 20) + "...");
            } else {
                mTitleText.setText(strategy.getTitle());
            }

            mNameText.setText(owner.getNickname());

            // Counts under 1000 show as plain numbers. Larger ones go through NumberFormatUtils,
            // and a result ending in ".0k" loses the ".0", so "2.0k" becomes "2k" while "2.5k" is
            // kept as is.
            if (strategy.getTryCount() < 1000) {
                mTextText.setText(strategy.getTryCount() + " 人感兴趣");
            } else {
                String number = NumberFormatUtils.intFormat(strategy.getTryCount());
                if (number.endsWith(".0k")) {
                    mTextText.setText(number.substring(0, number.length() - 3) + "k 人感兴趣");
                } else {
                    mTextText.setText(number + " 人感兴趣");
                }
            }
            // The tag is set on every bind so onNameClick recovers the owner of whatever strategy
            // this recycled holder currently shows.
            mNameText.setTag(owner);
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {

        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;

        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;

        @Bind(R.id.empty_title)
        TextView mEmptyTitle;

        @Bind(R.id.empty_text)
        TextView mEmptyText;


        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the empty message: the icon and title come from the holder, and the secondary text
         * line is always hidden.
         */
        @SuppressWarnings("deprecation")
        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class DividerViewHolder extends BaseViewHolder {


        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Divider rows carry no data, so there is nothing to fill.
         */
        public void bind(Context context, MethodDataHolder dataHolder, int position) {

        }
    }

    /**
     * One row's data: strategy is used only by type 0, image and empty only by type 1, and type 2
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
}
