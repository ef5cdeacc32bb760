/*
 * Feeds a RecyclerView of hot circles, one tile per Circle. setCircles rebuilds mDatas from a
 * list, wrapping each circle in a type-0 CircleDataHolder, and refreshes the view. Binding fills a
 * tile's title and cover. Tapping a tile opens the circle detail screen with the circle's id, name
 * and joined flag. Only type 0 is ever created, so every row shares one layout.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.api.model.Circle;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HotCirclesAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private Context mContext;
    private final List<CircleDataHolder> mDatas = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public HotCirclesAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super();
        mContext = context;
        // The listener argument is ignored; tile taps come back to this adapter's own onItemClick.
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_circle_hot_item, null);
                // Tiles get a fixed size from 160 by 70 passed through DisplayUtils.dpToPxInt,
                // rather than wrapping their content.
                v.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dpToPxInt(mContext, 160), DisplayUtils.dpToPxInt(mContext, 70)));
                viewHolder = new CircleViewHolder(v);
                break;
        }
        return viewHolder;
    }

    public class CircleViewHolder extends BaseViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        TextView mTitle;

        CircleViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            // The position-dependent step runs before the title and cover are filled in.
            updateMainCircleOneParams(context, position);
            Circle circle = dataHolder.getCircle();
            mTitle.setText(circle.getName());
            ImageUtils.setImageByUrl(mImage, circle.getCover());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CircleDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case 0:
                CircleViewHolder hotCircleViewHolder = (CircleViewHolder) holder;
                hotCircleViewHolder.bind(mContext, dataHolder, position);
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
        CircleDataHolder dataHolder = mDatas.get(position);
        int type = dataHolder.getType();
        switch (type) {
            case 0:
                Circle circle = dataHolder.getCircle();
                // The detail screen receives the circle as three separate extras rather than as
                // the Circle object.
                Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
                intent.putExtra("circle_id", circle.getCircleId());
                intent.putExtra("circle_name", circle.getName());
                intent.putExtra("circle_isjoin", circle.isJoined());
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * setCircles also clears first, so this is needed only to show no tiles at all.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 更新热门圈子列表
     */
    public void setCircles(List<Circle> circle) {
        // Clearing first makes each call a full replacement. For example, five circles after an
        // earlier ten leave getItemCount at 5, not 15.
        mDatas.clear();
        // ListUtils.getSize returns 0 for a null list, so a null argument just leaves the adapter
        // empty.
        int size = ListUtils.getSize(circle);
        for (int i = 0; i < size; i++) {
            CircleDataHolder data = new CircleDataHolder(0);
            data.setCircle(circle.get(i));
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Wraps one Circle together with its row type; setCircles always uses type 0.
     */
    public class CircleDataHolder extends BaseDataHolder {
        public Circle circle;

        public CircleDataHolder(int type) {
            super(type);
        }

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }
    }
}
