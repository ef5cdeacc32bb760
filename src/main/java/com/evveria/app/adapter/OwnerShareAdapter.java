/*
 * Feeds a RecyclerView from a flat list of rows whose type picks the layout: type 0 is a shared
 * item with cover, title, source label and relative time, and type 7 is an empty-state row.
 * Callers fill the list with addOwnerShare or addEmpty and reset it with clear, and each change
 * refreshes the whole list. getItemViewType, onCreateViewHolder and onBindViewHolder all switch on
 * the same type value, so a new type needs a case in each. The adapter is also the click listener
 * handed to every holder.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.api.model.Additional;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.URLParse;

import java.util.ArrayList;
import java.util.List;

public class OwnerShareAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{

    /**
     * Rows in display order; the position passed to each adapter callback indexes this list.
     */
    private final List<OwnerShareDataHolder> mDatas = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Empty-row height in pixels, set by addEmpty; zero means wrap content.
     */
    private int mHight;

    public OwnerShareAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        // Clicks from every holder are routed to this adapter's onItemClick.
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_owner_share_item, null);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Params are set here because a view
                // inflated with a null parent gets none from its layout.
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                viewHolder = new OwnerShareViewHolder(v);
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty , null);
                // For example, addEmpty(icon, text, 600) gives a full-width empty row 600 px tall,
                // while a height of 0 falls back to wrap content.
                if (mHight != 0) {
                    v.setLayoutParams(new RecyclerView.LayoutParams(-1, mHight));
                } else {
                    v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                }
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // The holder was created for this row's type, so the casts below hold as long as
        // getItemViewType and this switch agree.
        OwnerShareDataHolder DataHolder = mDatas.get(i);
        int itemViewType = DataHolder.getType();
        switch (itemViewType) {
            case 0:
                OwnerShareViewHolder podcastsViewHolder = (OwnerShareViewHolder) viewHolder;
                podcastsViewHolder.bind(mContext, DataHolder, i);
                break;
            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
                emptyViewHolder.bind(mContext, DataHolder, i);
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
        // Only share rows respond, and a click on an empty row does nothing.
        OwnerShareDataHolder holder = mDatas.get(position);
        if (holder.getType() == 0) {
            Additional additional = mDatas.get(position).getAdditional();
            URLParse.parseUrl(mContext, additional.getUrl());
        }

    }

    public class OwnerShareViewHolder extends BaseViewHolder {

        @Bind(R.id.divider)View mDivider;
        @Bind(R.id.owner_share_icon)SimpleDraweeView mOwnerShareIcon;
        @Bind(R.id.owner_share_title)TextView mOwnerOwnerShareTitle;
        @Bind(R.id.come_name)TextView mComeName;
        @Bind(R.id.owner_share_time)RelativeTimeTextView mOwnerShareTime;

        public OwnerShareViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, OwnerShareDataHolder dataHolder, int position){

            // Both branches are set because holders are recycled; only position 0 shows the
            // divider.
            if (position == 0) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.GONE);
            }

            Additional additional = dataHolder.getAdditional();
            ImageUtils.setImageByUrl(mOwnerShareIcon, additional.getCover());
            mOwnerShareIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());

            mOwnerOwnerShareTitle.setText(additional.getTitle());
            // createdAt is parsed to a Date, and its milliseconds become the time the view counts
            // from.
            mOwnerShareTime.setReferenceTime(TimeUtils.parseDate(additional.getCreatedAt()).getTime());
            mComeName.setText("来自");
            // The label gets the source name from format, wrapped in a font color tag so only the
            // name is tinted.
            mComeName.append(pink(format(additional.getType())));
        }

        private Spanned pink(String text) {
            return Html.fromHtml(String.format("<font color='#ff989e'>%1$s</font>", text));
        }

        /**
         * Maps the item's type to a display name for types 1 to 3; any other type yields an empty
         * string, so the label ends with no name.
         */
        public String format(int type) {
            String name = "";
            switch (type) {
                case 1: name = "妙招";
                    break;
                case 2: name = "微课";
                    break;
                case 3: name = "活动";
                    break;
            }
            return name;
        }
    }

    public class EmptyViewHolder extends BaseViewHolder  {

        @Bind(R.id.empty_icon)ImageView mEmptyIcon;
        @Bind(R.id.empty_title)TextView mEmptyTitle;
        @Bind(R.id.empty_text)TextView mEmptyText;
        @Bind(R.id.empty_view)LinearLayout mEmptyView;

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * The detail text is always hidden, so only the icon resource and title given to addEmpty
         * show.
         */
        public void bind(Context context, OwnerShareDataHolder dataHolder, int position){
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class OwnerShareDataHolder extends BaseDataHolder{

        public Additional additional;
        public int Image;
        public String empty;

        public OwnerShareDataHolder(int viewType) {
            super(viewType);
        }

        public Additional getAdditional() {
            return additional;
        }

        public void setAdditional(Additional additional) {
            this.additional = additional;
        }

        public int getImage() {
            return Image;
        }

        public void setImage(int image) {
            Image = image;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }
    }

    /**
     * Appends one share row and refreshes the whole list, so adding n items triggers n full
     * refreshes.
     */
    public void addOwnerShare(Additional additional){
        OwnerShareDataHolder data = new OwnerShareDataHolder(0);
        data.setAdditional(additional);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The height is read when an empty row's view is created, so a later call changes the height
     * of empty rows created after it.
     */
    public void addEmpty(int image, String empty, int hight) {
        this.mHight = hight;
        OwnerShareDataHolder data = new OwnerShareDataHolder(7);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }


    /**
     * Removes every row, including empty rows, while mHight keeps its last value.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
    }
}
