/*
 * Lists a folder's collected strategies as swipeable rows and can instead show an empty-state row.
 * Each entry in mDatas is a MethodDataHolder whose type picks the row: 0 for a strategy with a
 * swipe-out delete menu, 7 for the empty message. Type 0 rows are built as SwipeMenuViewHolder
 * instances, and the RecyclerView holds the drag holder each one exposes. Tapping a row opens
 * MethodActivity for that strategy. Tapping delete removes the row, posts an ActionEvent carrying
 * the Strategy on the default EventBus, and refreshes the list.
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

public class MethodCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Row models in display order, so an adapter position is an index here. Every add method
     * appends to the list and then refreshes the whole list.
     */
    private final List<MethodDataHolder> mDatas = new ArrayList<MethodDataHolder>();
    private Context mContext;
    /**
     * The constructor sets this to this adapter itself, and EmptyViewHolder hands it to
     * BaseViewHolder.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Holder last recorded by checkItemOpen, so that its menu can be closed when another one
     * opens. It is null until the first call.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public MethodCollectAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 7 are handled, so any other view type returns null.
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.layout_collect_item, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup swipeMenuView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The swipe holder pairs the menu view as background with the item view on top.
                // Its getDragViewHolder result is what RecyclerView manages, and onBindViewHolder
                // maps it back with getHolder.
                viewHolder = new MethodViewHolder(mContext, swipeMenuView, (ViewGroup) v, 2).getDragViewHolder();
                break;
            case 7:
                // Inflated without a parent, so the layout params are set explicitly on the next
                // line.
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the data holder's type, which is also what getItemViewType returned for
        // this position. That keeps each cast matched to the holder that onCreateViewHolder built.
        MethodDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                // getHolder recovers the MethodViewHolder that sits behind the drag holder created
                // in onCreateViewHolder.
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

    /**
     * Does nothing, so taps that reach BaseViewHolder's listener on empty-state rows have no
     * effect.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Appends a type 7 row holding an image resource and a title. Rows already in the list stay;
     * only clear removes them.
     */
    public void addEmpty(int image, String string) {
        MethodDataHolder data = new MethodDataHolder(7);
        data.setImage(image);
        data.setEmpty(string);
        mDatas.add(data);
        notifyDataSetChanged();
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
            super(view, MethodCollectAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            // Only the icon and the title are shown, while the secondary text line is hidden.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class MethodViewHolder extends SwipeMenuViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mNameText;
        @Bind(R.id.time)
        RelativeTimeTextView mTimeText;
        @Bind(R.id.delete_button)
        TextView mDeleteButton;
        @Bind(R.id.collect_item_view)
        View mItemView;
        @Bind(R.id.bg_divider)
        View mDivider;

        public MethodViewHolder(Context context, ViewGroup bgView, ViewGroup topView, int trackingEdges) {
            super(context, bgView, topView, trackingEdges);
        }

        @Override
        public void initView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {
            // The divider shows only on the first row. Other rows use INVISIBLE, so the divider
            // keeps its space and row heights stay equal.
            if (position == 0) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.INVISIBLE);
            }
            Folder.CollectStrategy collectStrategy = dataHolder.getCollectStrategy();
            String operatedAt = collectStrategy.getOperatedAt();
            ImageUtils.setImageByUrl(mIcon, collectStrategy.getStrategy().getCoverThumb(MethodCollectAdapter.this.mContext));
            mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // Titles longer than 25 characters are cut to their first 25 characters plus "...".
            // For example, a 30-character title becomes 28 characters, and a title of 25 or fewer
            // is unchanged.
            String title = (collectStrategy.getStrategy().getTitle().length() > 25 ? (collectStrategy.getStrategy().getTitle().substring(0, 25) + "...") : collectStrategy.getStrategy().getTitle());
            mNameText.setText(title);
            // Tags carry data to the click handlers: the delete button gets the whole data holder
            // and the item view gets the Strategy.
            mDeleteButton.setTag(dataHolder);
            // operatedAt is parsed into a Date and passed in milliseconds, which
            // RelativeTimeTextView shows as a time relative to now.
            mTimeText.setReferenceTime(TimeUtils.parseDate(operatedAt).getTime());
            mItemView.setTag(collectStrategy.getStrategy());
        }

        @OnClick(R.id.collect_item_view)
        public void collect_item_view(View v) {
            // Reads the Strategy that bind stored in the tag, so this relies on bind having run
            // for this row.
            Strategy strategy = (Strategy) v.getTag();
            Intent intent = IntentGenerator.generateIntent(MethodCollectAdapter.this.mContext, MethodActivity.class);
            intent.putExtra("strategy_id", strategy.getStrategyId());
            MethodCollectAdapter.this.mContext.startActivity(intent);
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View v) {
            MethodDataHolder dataHolder = (MethodDataHolder) v.getTag();
            // The holder is removed before the event is posted, and the list is refreshed last so
            // the row disappears. Subscribers receive the Strategy, not the row model.
            mDatas.remove(dataHolder);
            ActionEvent event = new ActionEvent("method_delete_collect");
            event.setData(dataHolder.getCollectStrategy().getStrategy());
            EventBus.getDefault().post(event);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a type 0 row for one collected strategy and refreshes the list.
     */
    public void addStrategy(Folder.CollectStrategy collectStrategy) {
        MethodDataHolder data = new MethodDataHolder(0);
        data.setCollectStrategy(collectStrategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps at most one swipe menu open by closing the previously recorded holder before recording
     * the new one. Passing the holder that is already recorded closes it as well.
     */
    public void checkItemOpen(SwipeMenuViewHolder data) {
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }
        mOpenedViewHolder = data;
    }

    /**
     * Model for one row. The type held by BaseDataHolder picks the layout. collectStrategy is read
     * only for type 0 rows, and image and empty only for type 7 rows.
     */
    public class MethodDataHolder extends BaseDataHolder {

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
}
