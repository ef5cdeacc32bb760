/*
 * Backs a RecyclerView that lists the user's strategy collection folders, with an optional
 * empty-state row. addFolder appends type 0 rows and addEmpty appends type 1 rows to mDatas, each
 * followed by a full refresh, and clear empties the list. getItemViewType and onBindViewHolder
 * both read the type stored at a position, so each holder created in onCreateViewHolder is bound
 * with data of its own kind. Holders report taps to this adapter, whose onItemClick hands a tapped
 * folder to the application messenger and opens the collected-strategies screen.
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
import com.evveria.app.activity.MethodCollectActivity;
import com.evveria.app.api.model.Folder;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的－－攻略收藏夹文件夹列表适配器
 */
public class MyMethodFolderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Holds the row data in display order; the type of the entry at a position decides both the
     * view type and how onItemClick reacts.
     */
    private final List<MethodFolderDataHolder> mDatas = new ArrayList<>();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public MyMethodFolderAdapter(Context context, OnRecyclerViewItemClickListener itemClickListener) {
        this.mContext = context;
        // Holders are created with this adapter as their click listener, so taps reach onItemClick
        // below.
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // View.inflate without a parent gives the root no layout params, so full width and
                // content height are set here.
                View folder = View.inflate(mContext, R.layout.layout_method_folder_item, null);
                folder.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new MethodFolderViewHolder(folder);
                break;
            case 1:
                View empty = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row fills the list in both directions.
                empty.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(empty);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MethodFolderDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                // Type 0 rows are always created as MethodFolderViewHolder in onCreateViewHolder,
                // so this cast matches.
                MethodFolderViewHolder menuHeaderViewHolder = (MethodFolderViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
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
     * 数据对象，用于绑定数据的时候
     */
    public class MethodFolderDataHolder extends BaseDataHolder {
        public Folder folder;
        public int image;
        public String empty;

        public MethodFolderDataHolder(int type) {
            super(type);
        }

        public Folder getFolder() {
            return folder;
        }

        public void setFolder(Folder folder) {
            this.folder = folder;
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

    public class MethodFolderViewHolder extends BaseViewHolder {
        @Bind(R.id.folder_title)
        TextView mFolderTitle;
        @Bind(R.id.method_folder_count)
        TextView mMethodFolderCount;

        public MethodFolderViewHolder(View view) {
            super(view, MyMethodFolderAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MethodFolderDataHolder dataHolder, int position) {
            Folder folder = dataHolder.getFolder();
            mFolderTitle.setText(folder.getTitle());
            // For example, a count of 3 is formatted as "3", while a count of 0 or less leaves the
            // label empty instead of showing "0".
            if (folder.getStrategiesCount() > 0) {
                mMethodFolderCount.setText(String.format("%1$d", folder.getStrategiesCount()));
            } else {
                mMethodFolderCount.setText("");
            }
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
            super(view, MyMethodFolderAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MethodFolderDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mDatas directly. Only folder rows react; taps on the empty row
        // (type 1) fall through the switch.
        MethodFolderDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case 0:
                Folder folder = dataHolder.getFolder();
                // The folder is stored under the key "folder" before the activity is started, so
                // it is already in place when the new screen starts.
                YZApplication.getInstance().getMessager().put("folder", folder);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, MethodCollectActivity.class));
                break;
        }
    }

    /**
     * Appends one folder row of type 0 after the existing rows and refreshes the whole list.
     */
    public void addFolder(Folder folder) {
        MethodFolderDataHolder data = new MethodFolderDataHolder(0);
        data.setFolder(folder);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row of type 1 with a drawable resource id and a title. Calling clear
     * first makes it the only row; for example, clear then addEmpty gives getItemCount 1 and type
     * 1 at position 0.
     */
    public void addEmpty(int image, String empty) {
        MethodFolderDataHolder data = new MethodFolderDataHolder(1);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }
}
