/*
 * Shows a list of Folder objects, one row each with the folder's title and strategy count.
 * addFolder wraps a folder in a MethodFolderDataHolder of type 0, appends it and refreshes the
 * list, and clear empties it. Each row holder passes this adapter to BaseViewHolder as its click
 * listener, and onItemClick then reads the folder at that position. That folder is sent to
 * MethodCollectActivity.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.activity.MethodCollectActivity;
import com.evveria.app.api.model.Folder;
import com.evveria.app.intent.IntentGenerator;

import java.util.ArrayList;
import java.util.List;

public class MethodFolderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private final List<MethodFolderDataHolder> mDatas = new ArrayList<MethodFolderDataHolder>();
    private Context mContext;
    /**
     * Set to this adapter, so row clicks arrive in onItemClick below.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public MethodFolderAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        // Only type 0 is handled, so any other view type returns null.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_method_folder_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new MethodFolderViewHolder(v);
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
                MethodFolderViewHolder menuHeaderViewHolder = (MethodFolderViewHolder) holder;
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

    @Override
    public void onItemClick(View view, int position) {
        // The position must still be a valid index into mDatas. The folder is put into a Bundle as
        // a Serializable extra under the key "folder".
        Folder folder = mDatas.get(position).getFolder();
        Intent intent = IntentGenerator.generateIntent(mContext, MethodCollectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public class MethodFolderViewHolder extends BaseViewHolder {

        @Bind(R.id.folder_title)
        TextView mFolderTitle;
        @Bind(R.id.method_folder_count)
        TextView mMethodFolderCount;

        public MethodFolderViewHolder(View view) {
            super(view, MethodFolderAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MethodFolderDataHolder dataHolder, int position) {
            Folder folder = dataHolder.getFolder();
            mFolderTitle.setText(folder.getTitle());
            // The count is shown only when it is positive; zero or less leaves the text blank. For
            // example, 3 shows "3" and 0 shows "".
            if (folder.getStrategiesCount() > 0) {
                mMethodFolderCount.setText(String.format("%1$d", folder.getStrategiesCount()));
            } else {
                mMethodFolderCount.setText("");
            }
        }
    }

    public void addFolder(Folder folder) {
        MethodFolderDataHolder data = new MethodFolderDataHolder(0);
        data.setFolder(folder);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Row model carrying type 0 and the Folder that the row displays and that a click passes on.
     */
    public class MethodFolderDataHolder extends BaseDataHolder {

        public MethodFolderDataHolder(int type) {
            super(type);
        }

        public Folder getFolder() {
            return folder;
        }

        public void setFolder(Folder folder) {
            this.folder = folder;
        }

        public Folder folder;
    }
}
