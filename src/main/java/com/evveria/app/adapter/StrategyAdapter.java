/*
 * Shows strategies as list rows, each with a cover image, a shortened title, the owner's name and
 * an interest count. addStrategy wraps each strategy in a type-0 holder and appends it, so view
 * type lookup, holder creation and binding all use MethodViewHolder. Taps are split: a row tap
 * reaches onItemClick and opens the strategy page by its id, while a tap on the owner name reaches
 * onNameClick and opens that owner's page. bind reads the header flag on every call, so
 * setHasHeader only affects rows bound after it is set.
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
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class StrategyAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements OnRecyclerViewItemClickListener {
    private final List<MethodDataHolder> mDatas;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Read on every bind; when it is true, each row also calls updateItemViewOneParams with its
     * position.
     */
    private boolean mHasHeader;

    public StrategyAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        super();
        this.mDatas = new ArrayList<MethodDataHolder>();
        this.mContext = context;
        // Holders receive this adapter as their click listener, so row taps arrive at onItemClick.
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // The row is inflated with no parent, so full width and content height are set
                // here by hand.
                v = View.inflate(mContext, R.layout.layout_method_item, null);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
                viewHolder = new MethodViewHolder(v);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Since addStrategy only ever adds type 0, every row takes the MethodViewHolder branch.
        MethodDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                MethodViewHolder menuHeaderViewHolder = (MethodViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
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

    public class MethodViewHolder extends BaseViewHolder {
        public MethodViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);

        }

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

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            if (mHasHeader) {
                updateItemViewOneParams(context, position);
            }
            Strategy strategy = dataHolder.getStrategy();
            Owner owner = strategy.getOwner();
            // The placeholder from ColorUtils shows until the cover image loads.
            ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mExName.setText("by  ");
            // Titles longer than 20 characters are cut: a 25-character title shows its first 20
            // characters followed by "...", while titles of 20 or fewer show in full.
            if (strategy.getTitle().length() > 20) {
                mTitleText.setText(strategy.getTitle().substring(0, 20) + "...");
            } else {
                mTitleText.setText(strategy.getTitle());
            }
            mNameText.setText(owner.getNickname());
            // Counts under 1000 are shown as they are; larger ones go through intFormat.
            if (strategy.getTryCount() < 1000) {
                mTextText.setText(strategy.getTryCount() + " 人感兴趣");
            } else {
                String number = NumberFormatUtils.intFormat(strategy.getTryCount());
                // Drop a redundant ".0" before the "k" suffix
                if (number.endsWith(".0k")) {
                    // For example, if intFormat gives "2.0k", the last three characters are
                    // dropped and "k" is added back, giving "2k"; "2.5k" is left as it is.
                    String k = number.substring(0, number.length() - 3) + "k";
                    mTextText.setText(k + " 人感兴趣");
                } else {
                    mTextText.setText(number + " 人感兴趣");
                }

            }
            // The owner is stored on the name view so onNameClick can read it back from the
            // clicked view.
            mNameText.setTag(owner);
        }


        @OnClick(R.id.name)
        public void onNameClick(View v) {
            // Relies on bind having tagged this view with an Owner.
            Owner user = (Owner) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Strategy strategy = mDatas.get(position).getStrategy();
        // Only the strategy id is passed, under the "strategy_id" extra, not the strategy object
        // itself.
        Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
        intent.putExtra("strategy_id", strategy.getStrategyId());
        mContext.startActivity(intent);
    }

    public void setHasHeader(boolean hasHeader) {
        this.mHasHeader = hasHeader;
    }

    /**
     * Each call refreshes the whole list rather than just the new row.
     */
    public void addStrategy(Strategy strategy) {
        MethodDataHolder data = new MethodDataHolder(0);
        data.setStrategy(strategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public class MethodDataHolder extends BaseDataHolder {
        public Strategy strategy;

        public MethodDataHolder(int type) {
            super(type);
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }
    }
}
