/*
 * Adapts system notices, plus empty-state rows, for a RecyclerView. Each entry in mDatas has type
 * 0 for a notice or 7 for an empty state. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all switch on that type, so every cast in binding matches the holder built for that position.
 * Each holder is given the adapter as its click listener. onItemClick opens a web screen on the
 * URL of a notice's first system entry.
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

public class SystemNoticeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * The single source of row order, count and type for every adapter callback.
     */
    private final List<SystemNoticeDataHolder> mDatas = new ArrayList<>();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public SystemNoticeAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        this.mContext = context;
        // The listener handed to every holder is this adapter, whose onItemClick opens the notice
        // page.
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_system_item, null);
                // Notice rows fill the width and wrap their height, while empty rows below fill
                // the whole parent.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new SystemNoticeViewHolder(v);
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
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
        SystemNoticeDataHolder holder = mDatas.get(position);
        // Only notice rows react to a tap; taps on empty-state rows are ignored.
        if (holder.getType() == 0) {
            // Only the first system entry is used; an empty list makes get(0) throw.
            Notice.System system = mDatas.get(position).getNotice().getSystem().get(0);
            Intent intent = new Intent(mContext, WebActivity.class);
            // The web screen gets a fixed title and the entry's URL.
            intent.putExtra("title", "系统详情")
                    .putExtra("url", system.getUrl());
            mContext.startActivity(intent);
        }
    }

    /**
     * Appends a notice row of type 0 and refreshes the whole list.
     */
    public void addNotice(Notice system) {
        SystemNoticeDataHolder holder = new SystemNoticeDataHolder(0);
        holder.setNotice(system);
        mDatas.add(holder);
        notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row of type 7; bind later uses the image as a resource id and des as
     * the title.
     */
    public void addEmpty(int image, String des) {
        SystemNoticeDataHolder holder = new SystemNoticeDataHolder(7);
        holder.setEmpty(des);
        holder.setImage(image);
        mDatas.add(holder);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows one notice as a title, a relative time and a description; tapping it is handled by the
     * adapter's onItemClick.
     */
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
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, SystemNoticeDataHolder dataHolder, int position) {

            Notice mNoticeSystem = dataHolder.getNotice();
            // As in onItemClick, only the first system entry is shown, and an empty list throws
            // here.
            Notice.System systemNotice = mNoticeSystem.getSystem().get(0);
            String notice_at = mNoticeSystem.getCreatedAt();
            String url = systemNotice.getUrl();
            mSystemTitle.setText(systemNotice.getText());
            // The relative time is computed from the notice's created-at string, not from the
            // system entry.
            mTime.setReferenceTime(TimeUtils.parseDate(notice_at).getTime());
            mSystemDecs.setText(systemNotice.getDesc());

        }

    }

    /**
     * One list entry: notice is filled for type 0, while image and empty are filled for type 7.
     */
    public class SystemNoticeDataHolder extends BaseDataHolder {

        public SystemNoticeDataHolder(int type) {
            super(type);
        }

        public Notice notice;
        public int image;
        public String empty;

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

    /**
     * Shows an icon and a single text line for an empty notice list; the secondary text is always
     * hidden.
     */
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


        public void bind(Context context, SystemNoticeDataHolder dataHolder, int position) {

            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);

        }
    }

}
