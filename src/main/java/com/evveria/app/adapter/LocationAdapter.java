/*
 * Lists places as fixed-height rows and lets the user pick one. address appends a PoiInfo row and
 * refreshes the list, and each row shows the place's name and address with a check mark on the
 * selected position. Tapping a row posts a "select_location" ActionEvent carrying that PoiInfo on
 * the default EventBus, then finishes the hosting LocationActivity.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.activity.LocationActivity;
import com.evveria.app.api.model.PoiInfo;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.DisplayUtils;

import de.greenrobot.event.EventBus;

public class LocationAdapter extends BaseAdapter<LocationAdapter.DataHolder> {
    /**
     * Position of the checked row; nothing in this class changes it, so the first row is the one
     * marked.
     */
    private int select = 0;

    /**
     * mContext, mOnItemClickListener and mDatas come from BaseAdapter; the context has to be a
     * LocationActivity because a row click casts it in order to finish the screen.
     */
    public LocationAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        mContext = context;
        mOnItemClickListener = listener;
    }

    /**
     * Only type 0 exists, so any other type gives a null holder. Rows are a fixed 50 dp tall.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View v = View.inflate(mContext, R.layout.layout_location_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 50)));
                viewHolder = new LoactionItmeViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();

        switch (itemViewType) {
            case 0:
                LoactionItmeViewHolder eventViewHolder = (LoactionItmeViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;

        }
    }

    /**
     * Appends one place as a type-0 row, and the whole list is refreshed on each call.
     */
    public void address(PoiInfo info) {
        DataHolder data = new DataHolder(0);
        data.setInfo(info);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public class LoactionItmeViewHolder extends BaseViewHolder {

        @Bind(R.id.city)
        TextView mCity;

        @Bind(R.id.address)
        TextView mAddress;

        @Bind(R.id.check_mark)
        ImageView mCheckMark;


        @Bind(R.id.linearlayout)
        LinearLayout mlinearlayout;

        public LoactionItmeViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, DataHolder dataHolder, int position ) {



            final PoiInfo info =dataHolder.getInfo();
            mCity.setText(info.getName());
            mAddress.setText(info.getAddress());

            if(position == select){
                mCheckMark.setVisibility(View.VISIBLE);
            }else{
                mCheckMark.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind so it always captures the PoiInfo this
            // recycled holder currently shows.
            mlinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen place leaves this screen only through this event, so it is posted
                    // before the activity is finished.
                    ActionEvent actionEvent = new ActionEvent("select_location");
                    actionEvent.setData(info);
                    EventBus.getDefault().post(actionEvent);

                    ((LocationActivity)mContext).finish();


                }
            });
        }
    }

    /**
     * Row data holding the place that one location row displays.
     */
    public class DataHolder extends BaseDataHolder {

        public PoiInfo info;

        public DataHolder(int type) {
            super(type);
        }

        public PoiInfo getInfo() {
            return info;
        }

        public void setInfo(PoiInfo info) {
            this.info = info;
        }
    }
}
