/*
 * Shows a list of coupons in which at most one is marked as chosen, and draws the chosen row with
 * its own layout. Each CouponDataHolder's type picks the layout, 0 for an ordinary row and 1 for
 * the chosen one, and getItemViewType, onCreateViewHolder and onBindViewHolder all switch on it.
 * Tapping an ordinary row, or calling setCoupon, flips types and records the choice in
 * couponPosition and couponSelected. It then redraws the whole list and posts a coupon_code
 * ActionEvent carrying the Coupon on the default EventBus. clear resets the list and the choice
 * together.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Coupon;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{

    private static final String TAG = CouponAdapter.class.getSimpleName();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Index and holder of the chosen coupon. couponSelected is null until a choice is made, and
     * clear resets both.
     */
    private int couponPosition;
    private CouponDataHolder couponSelected;

    /**
     * Row data in display order, so a list index equals an adapter position.
     */
    private List<CouponDataHolder> mDatas = new ArrayList<>();

    public class CouponDataHolder extends BaseDataHolder {

        Coupon coupon;
        boolean selected;

        public CouponDataHolder(int type) {
            super(type);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * Every holder gets this adapter as its item-click listener, so row-level clicks are ignored.
     * Choosing happens through the coupon container's own click handler.
     */
    @Override
    public void onItemClick(View view, int position) {
        // do nothing
    }

    public class CouponViewHolder extends BaseViewHolder {
        @Bind(R.id.term_of_validity)
        TextView mTermOfValidity;

        @Bind(R.id.coupon)
        LinearLayout mCoupon;

        /**
         * Adapter position from the last bind, which onClick uses to replace the right list entry.
         */
        int position;

        CouponViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the expiry time after the validity label and tags the container with its data
         * holder so the click handler can read it back.
         */
        public void bind(final Context context, CouponDataHolder data, int position) {
            mTermOfValidity.setText("有效期至:" + data.getCoupon().getExpiredTime());
            mCoupon.setTag(data);
            this.position = position;
        }

        @Override @OnClick(R.id.coupon)
        public void onClick(View view) {
            CouponDataHolder coupon = (CouponDataHolder) view.getTag();
            if (coupon != null) {
                // Demote the previous choice first. Example: with rows A, B, C and A chosen,
                // tapping C puts A back to type 0 at index 0, then makes C type 1 at index 2,
                // leaving couponPosition at 2.
                if(couponSelected != null) {
                    mDatas.remove(couponPosition);
                    couponSelected.setType(0);
                    mDatas.add(couponPosition, couponSelected);
                }

                // Removing and reinserting the same object at the same index keeps the order, so
                // only its type changes. notifyDataSetChanged then rebuilds the row with the
                // selected layout.
                mDatas.remove(position);
                coupon.setType(1);
                mDatas.add(position, coupon);
                notifyDataSetChanged();
                couponPosition = position;
                couponSelected = coupon;

                ActionEvent actionEvent = new ActionEvent("coupon_code");
                actionEvent.setData(coupon.getCoupon());
                EventBus.getDefault().post(actionEvent);
            }
        }
    }

    /**
     * 选中优惠券
     */
    public class CouponSelectedViewHolder extends BaseViewHolder {
        @Bind(R.id.term_of_validity)
        TextView mTermOfValidity;

        @Bind(R.id.coupon)
        LinearLayout mCoupon;

        int position;

        /**
         * No click handler is bound on this row, so a chosen coupon stays chosen until another row
         * is tapped.
         */
        CouponSelectedViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(final Context context, CouponDataHolder data, int position) {
            mTermOfValidity.setText("有效期至:" + data.getCoupon().getExpiredTime());
            mCoupon.setTag(data);
            this.position = position;
        }
    }

    /**
     * Sets this adapter as the listener handed to every holder.
     */
    public CouponAdapter(Context context, OnRecyclerViewItemClickListener itemClickListener){
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View itemView = null;
        // viewType is the data holder's type from getItemViewType. Both row kinds fill the width
        // and wrap their height.
        switch (viewType) {
            case 0:
                itemView = View.inflate(mContext, R.layout.layout_coupon_item, null);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CouponAdapter.CouponViewHolder(itemView);
                break;
            case 1:
                itemView = View.inflate(mContext, R.layout.layout_coupon_selected, null);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CouponAdapter.CouponSelectedViewHolder(itemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast follows the data holder's type, which matches the holder onCreateViewHolder
        // built for the same type.
        CouponDataHolder datHolder = mDatas.get(position);
        final int itemViewType = datHolder.getType();

        switch (itemViewType) {
            case 0:
                CouponAdapter.CouponViewHolder couponViewHolder = (CouponAdapter.CouponViewHolder) holder;
                couponViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                CouponAdapter.CouponSelectedViewHolder couponSelectedViewHolder = (CouponAdapter.CouponSelectedViewHolder) holder;
                couponSelectedViewHolder.bind(mContext, datHolder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Resetting couponSelected keeps the next tap from writing an old holder back into the emptied
     * list.
     */
    public void clear() {
        mDatas.clear();
        couponSelected = null;
        couponPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * New rows are appended at the end as ordinary, unselected type 0 entries.
     */
    public void addCoupon(Coupon coupon) {
        CouponDataHolder couponDataHolder = new CouponDataHolder(0);
        couponDataHolder.setCoupon(coupon);
        couponDataHolder.setSelected(false);
        mDatas.add(couponDataHolder);
        notifyDataSetChanged();
    }

    /**
     * Marks the first coupon as chosen and announces it, as a tap on row 0 would. The list must
     * hold at least one entry, otherwise get(0) throws IndexOutOfBoundsException.
     */
    public void setCoupon() {
        CouponDataHolder couponDataHolder = mDatas.get(0);
        mDatas.remove(0);
        couponDataHolder.setType(1);
        mDatas.add(0, couponDataHolder);
        notifyDataSetChanged();
        couponPosition = 0;
        couponSelected = couponDataHolder;

        ActionEvent actionEvent = new ActionEvent("coupon_code");
        actionEvent.setData(couponDataHolder.getCoupon());
        EventBus.getDefault().post(actionEvent);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

}
