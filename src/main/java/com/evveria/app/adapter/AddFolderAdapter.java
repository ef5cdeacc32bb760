/*
 * Lists folders as rows showing a title and a count, and treats a tap on a row as adding a
 * strategy to that folder. Callers fill the list through addMethodFolder and empty it with clear.
 * Every row is type 0, so onCreateViewHolder and onBindViewHolder each use their single case. A
 * tap sends the folder title to the server through the shared requester, raises the folder's count
 * at once without waiting for the reply, and redraws. A successful reply shows a toast and posts a
 * "method_collect" event.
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
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFolderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        OnRecyclerViewItemClickListener {

    /**
     * Holds the adapter itself. Each view holder hands it to BaseViewHolder, so row taps come back
     * to onItemClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private final List<AddFolderDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private String mStrategyId;

    private AppRequester<Response> mFolderRequester;

    /**
     * mContext is assigned before initRequester runs because the requester is built with it.
     */
    public AddFolderAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String strategyId) {
        this.mContext = context;
        mOnItemClickListener = this;
        mStrategyId = strategyId;
        initRequester();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_add_folder_item, null);
                // View.inflate with a null parent leaves the row without RecyclerView layout
                // params, so full width and wrapped height are set here.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new AddFolderViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AddFolderDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                AddFolderViewHolder menuHeaderViewHolder = (AddFolderViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
        Folder folder = mDatas.get(position).getFolder();
        JSONObject json = new JSONObject();
        try {
            json.put("folderTitle", folder.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mFolderRequester.post(String.format("https://api.sample-app.example/strategies/%1$s/collect", mStrategyId),
                json.toString());
        // The count is raised locally before any reply arrives. A folder at 2 shows 3 after the
        // redraw, and one at 0 goes from a blank label to 1.
        int count = folder.getStrategiesCount();
        count++;
        folder.setStrategiesCount(count);
        notifyDataSetChanged();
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

        /**
         * A count above zero is printed as a plain integer, such as 5. Zero or less leaves the
         * label empty.
         */
        public void bind(Context context, AddFolderDataHolder dataHolder, int position) {
            Folder folder = dataHolder.getFolder();
            mFolderTitle.setText(folder.getTitle());
            if(folder.getStrategiesCount() > 0){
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

    private void initRequester(){
        // The success handler first runs the base handler, then shows a toast and posts the event
        // that other listeners can react to.
        mFolderRequester = new AppRequester<Response>(mContext, Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(AddFolderAdapter.this.mContext, "收藏成功");
                EventBus.getDefault().post(new ActionEvent("method_collect"));
            }
        };
    }

    /**
     * Each folder becomes a type-0 row at the end of the list, and the whole list is redrawn.
     */
    public void addMethodFolder(Folder folder) {
        AddFolderDataHolder data = new AddFolderDataHolder(0);
        data.setFolder(folder);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

}
