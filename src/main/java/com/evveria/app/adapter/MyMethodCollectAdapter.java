/*
 * Backs a RecyclerView that lists a user's collected strategies, with an optional empty-state row.
 * Callers fill mDatas through addStrategy (type 0) and addEmpty (type 7) and reset it with clear;
 * each of these calls triggers a full refresh. getItemViewType returns the stored type,
 * onCreateViewHolder builds a swipeable MethodViewHolder or an EmptyViewHolder for it, and
 * onBindViewHolder fills that holder from the entry at the same position. Row taps open the
 * strategy screen, and the delete action announces the strategy id on the default EventBus.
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
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的－－攻略收藏列表适配器
 */
public class MyMethodCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Holds the rows in display order; its size is the item count, and each entry's type decides
     * the view type at that index.
     */
    private final List<MethodDataHolder> mDatas = new ArrayList<>();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Records the swipe row last passed to checkItemOpen; it is closed when another row takes its
     * place.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    /**
     * Holders are created with this adapter as their click listener, and its onItemClick does
     * nothing, so navigation and deletion come only from the holders' own click handlers.
     */
    public MyMethodCollectAdapter(Context context, OnRecyclerViewItemClickListener itemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // The item is inflated against the parent without attaching and then given
                // full-width, full-height params; it becomes the row's visible top layer.
                View method = LayoutInflater.from(mContext).inflate(R.layout.layout_collect_item, parent, false);
                method.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                layout.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Passes the menu layout as the background and the item as the top view, with
                // tracking edge 2. getDragViewHolder supplies the RecyclerView.ViewHolder that the
                // list keeps, which onBindViewHolder maps back with getHolder.
                viewHolder = new MethodViewHolder(mContext, (ViewGroup) layout, (ViewGroup) method, 2).getDragViewHolder();
                break;
            case 7:
                // View.inflate with a null parent leaves the root without layout params, so they
                // are set explicitly to make the empty row fill the list.
                View empty = View.inflate(mContext, R.layout.layout_empty, null);
                empty.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(empty);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the same entry that getItemViewType used, so the cast below
        // matches the holder that onCreateViewHolder built for this position.
        MethodDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                MethodViewHolder menuHeaderViewHolder = (MethodViewHolder) MethodViewHolder.getHolder(holder);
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
     * 数据对象，用于绑定数据的时候
     */
    public class MethodDataHolder extends BaseDataHolder {
        /**
         * Set only for strategy rows (type 0); image and empty are set only for the empty row
         * (type 7).
         */
        public Folder.CollectStrategy collectStrategy;
        public int image;
        public String empty;

        public MethodDataHolder(int type) {
            super(type);
        }

        public Folder.CollectStrategy getCollectStrategy() {
            return collectStrategy;
        }

        public void setCollectStrategy(Folder.CollectStrategy collectStrategy) {
            this.collectStrategy = collectStrategy;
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
            super(view, MyMethodCollectAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * The secondary text is hidden, so the empty row shows only the icon and the title taken
         * from the data holder.
         */
        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class MethodViewHolder extends SwipeMenuViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time)
        RelativeTimeTextView mTimeText;
        @Bind(R.id.bg_divider)
        View mDivider;

        @Bind(R.id.delete_button)
        TextView mDeleteButton;

        @Bind(R.id.method_collect_item)
        LinearLayout mMethodCollectItem;

        public MethodViewHolder(Context context, ViewGroup bgView, ViewGroup topView, final int trackingEdge) {
            super(context, bgView, topView, trackingEdge);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            // Only the first row shows its divider. INVISIBLE keeps the divider's space on the
            // other rows, so every row keeps the same height; for example, positions 0, 1 and 2
            // give visible, invisible and invisible.
            if (position == 0) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.INVISIBLE);
            }
            Folder.CollectStrategy collectStrategy = dataHolder.getCollectStrategy();
            Strategy strategy = collectStrategy.getStrategy();
            String operatedAt = collectStrategy.getOperatedAt();
            ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(MyMethodCollectAdapter.this.mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // operatedAt is parsed into a date, and its millisecond value becomes the reference
            // time from which the relative time text is shown.
            mTimeText.setReferenceTime(TimeUtils.parseDate(operatedAt).getTime());
            mTitle.setText(strategy.getTitle());
            // Both clickable views carry the strategy id as their tag, because the click handlers
            // receive only the view and read the id back from it.
            mMethodCollectItem.setTag(strategy.getStrategyId());
            mDeleteButton.setTag(strategy.getStrategyId());
        }

        @Override
        public void initView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.method_collect_item)
        public void onItemButton(View v) {
            String strategyId = (String) v.getTag();
            Intent intent = IntentGenerator.generateIntent(MyMethodCollectAdapter.this.mContext, MethodActivity.class);
            intent.putExtra("strategy_id", strategyId);
            MyMethodCollectAdapter.this.mContext.startActivity(intent);
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View v) {
            String strategyId = (String) v.getTag();
            // Deletion is announced as an ActionEvent named method_collect_delete that carries the
            // strategy id on the default EventBus. mDatas is not changed here, so
            // notifyDataSetChanged only rebinds the existing rows.
            ActionEvent event = new ActionEvent("method_collect_delete");
            event.setData(strategyId);
            EventBus.getDefault().post(event);
            MyMethodCollectAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row of type 7 holding a drawable resource id and a title after any
     * rows already present. A caller that wants only the empty state calls clear first; for
     * example, clear then addEmpty leaves one row of type 7.
     */
    public void addEmpty(int image, String empty) {
        MethodDataHolder data = new MethodDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends one strategy row of type 0 and refreshes the whole list, so adding n strategies
     * triggers n full refreshes.
     */
    public void addStrategy(Folder.CollectStrategy collectStrategy) {
        MethodDataHolder data = new MethodDataHolder(0);
        data.setCollectStrategy(collectStrategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Closes the previously recorded swipe row before recording the new one, so if every opened
     * row is reported here, at most one menu stays open at a time. Passing the same holder twice
     * closes it and then records it again.
     */
    public void checkItemOpen(SwipeMenuViewHolder swipeMenuViewHolder) {
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }
        mOpenedViewHolder = swipeMenuViewHolder;
    }
}
