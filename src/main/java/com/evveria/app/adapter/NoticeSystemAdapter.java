/*
 * Lists system notices in a RecyclerView, with an optional empty-state row. addNotice appends a
 * data holder of type 0 and addEmpty appends one of type 7. getItemViewType returns that type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder calls the matching
 * holder's bind. Holders report clicks to this adapter. For a notice row, onItemClick opens
 * WebActivity with the notice's URL. clear empties the list, for example before swapping notices
 * for the empty row.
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

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.api.model.Notice;
import com.evveria.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeSystemAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private final List<SystemNoticeDataHolder> mDatas = new ArrayList<>();

    /**
     * The listener parameter is ignored. Holders receive this adapter, so every row click goes to
     * onItemClick below.
     */
    public NoticeSystemAdapter(Context context, OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View view;
        // Type 0 is a notice row and type 7 is the empty state. Any other type yields a null
        // holder, so data holders must use only these two values.
        switch (viewType) {
            case 0:
                view = View.inflate(mContext, R.layout.layout_notice_system_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new SystemNoticeViewHolder(view);
                break;
            case 7:
                view = View.inflate(mContext, R.layout.layout_empty, null);
                // Unlike a notice row, the empty view takes the full height as well as the width,
                // so it fills the list area.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Switches on the data holder's own type, which matches the holder class created for that
        // position.
        SystemNoticeDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                SystemNoticeViewHolder systemViewHolder = (SystemNoticeViewHolder) holder;
                systemViewHolder.bind(mContext, datHolder, position);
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
        // Only notice rows react to a click. A click on the empty row (type 7) falls through the
        // switch and does nothing.
        SystemNoticeDataHolder holder = mDatas.get(position);
        switch (holder.getType()) {
            case 0:
                // Uses the first entry of the notice's system list, the same entry bind shows, so
                // that list must be non-empty.
                Notice.System system = mDatas.get(position).getNotice().getSystem().get(0);
                Intent intent = new Intent(mContext, WebActivity.class);
                // Passes a fixed title and the notice's URL to WebActivity under the extras
                // "title" and "url".
                intent.putExtra("title", "系统详情").putExtra("url", system.getUrl());
                mContext.startActivity(intent);
                break;

        }
    }

    public class SystemNoticeViewHolder extends BaseViewHolder {

        @Bind(R.id.system_title)
        TextView mSystemTitle;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.system_content)
        TextView mSystemDecs;
        @Bind(R.id.system_go)
        ImageView mSystemGo;

        public SystemNoticeViewHolder(View view) {
            super(view, NoticeSystemAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);

        }

        /**
         * Shows the first system entry's text and description. The notice's creation string is
         * parsed by TimeUtils and its milliseconds become the reference time, which
         * RelativeTimeTextView displays as time relative to now.
         */
        public void bind(Context context, SystemNoticeDataHolder dataHolder, int position) {
            Notice notice = dataHolder.getNotice();
            Notice.System systemNotice = notice.getSystem().get(0);
            String noticeAt = notice.getCreatedAt();
            mSystemTitle.setText(systemNotice.getText());
            mTime.setReferenceTime(TimeUtils.parseDate(noticeAt).getTime());
            mSystemDecs.setText(systemNotice.getDesc());
        }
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
            super(view, NoticeSystemAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Re-shows the container and hides the secondary text on every bind, then sets the icon
         * resource and title stored by addEmpty.
         */
        public void bind(Context context, SystemNoticeDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a notice row and refreshes every row. Any empty row already in the list stays, so
     * callers clear first when switching between the two.
     */
    public void addNotice(Notice notice) {
        SystemNoticeDataHolder data = new SystemNoticeDataHolder(0);
        data.setNotice(notice);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * The image value is used as a drawable resource id when the row is bound.
     */
    public void addEmpty(int image, String empty) {
        SystemNoticeDataHolder data = new SystemNoticeDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes every row, notice or empty, and refreshes the list.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * One class serves both row types. A notice row sets only notice, and an empty row sets only
     * empty and image; the other fields keep their defaults.
     */
    public class SystemNoticeDataHolder extends BaseDataHolder {

        public String empty;
        public Notice notice;
        public int image;

        public SystemNoticeDataHolder(int type) {
            super(type);
        }

        public Notice getNotice() {
            return notice;
        }

        public void setNotice(Notice mGuide) {
            this.notice = mGuide;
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
