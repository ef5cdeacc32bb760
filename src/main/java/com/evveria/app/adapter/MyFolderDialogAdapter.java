/*
 * Lists folders in a dialog and reacts when one is tapped. addMethodFolder appends a Folder row,
 * and each row is bound with its title and item count. A tap posts a "method_collect" ActionEvent
 * carrying the folder's title on the default EventBus, then raises that folder's count by one and
 * redraws. Only row type 0 exists, so creation, binding and getItemViewType all handle that single
 * type.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.api.model.Folder;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyFolderDialogAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private final List<AddFolderDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public MyFolderDialogAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        mContext = context;
        // The adapter is its own click listener, so every holder created here reports taps to
        // onItemClick below.
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View v = View.inflate(mContext, R.layout.layout_add_folder_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new AddFolderViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        AddFolderDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0: {
                AddFolderViewHolder menuHeaderViewHolder = (AddFolderViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
            }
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


    public class AddFolderViewHolder extends BaseViewHolder {

        @Bind(R.id.add_folder_title)
        TextView mFolderTitle;
        @Bind(R.id.add_folder_count)
        TextView mMethodCount;

        public AddFolderViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }


        public void bind(Context context, AddFolderDataHolder dataHolder, int position) {

            Folder folder = dataHolder.getFolder();
            mFolderTitle.setText(folder.getTitle());
            // A count of zero or less shows an empty string rather than "0". Otherwise "%1$d"
            // prints the count as a decimal, so 12 shows as "12".
            if (folder.getStrategiesCount() > 0) {
                mMethodCount.setText(String.format("%1$d", folder.getStrategiesCount()));
            } else {
                mMethodCount.setText("");
            }
        }
    }


    public class AddFolderDataHolder extends BaseDataHolder {
        public Folder folder;


        public AddFolderDataHolder(int type) {
            super(type);
        }

        public Folder getFolder() {
            return folder;
        }

        public void setFolder(Folder folder) {
            this.folder = folder;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mDatas directly. The posted event carries only the folder's title,
        // not the Folder object.
        Folder folder = mDatas.get(position).getFolder();
        ActionEvent event = new ActionEvent("method_collect");
        event.setData(folder.getTitle());
        EventBus.getDefault().post(event);
        // The count is changed on the Folder object itself, so anything else holding the same
        // instance sees the change. A folder shown blank at 0 shows "1" after the first tap, and
        // notifyDataSetChanged then redraws every row.
        int count = folder.getStrategiesCount() + 1;
        folder.setStrategiesCount(count);
        notifyDataSetChanged();
    }

    /**
     * Rows are appended in call order, and each call redraws the whole list.
     */
    public void addMethodFolder(Folder folder) {
        AddFolderDataHolder data = new AddFolderDataHolder(0);
        data.setFolder(folder);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes every row; the Folder objects themselves are not changed.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

}
