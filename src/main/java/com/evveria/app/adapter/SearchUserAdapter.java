/*
 * Lists users from a search as rows in a RecyclerView. addUser wraps each user in a type-0 holder
 * and appends it, so getItemViewType, onCreateViewHolder and onBindViewHolder all work with
 * UserViewHolder. The adapter sets itself as the click listener passed into every holder, and
 * onItemClick maps a tapped position back to its user to open that user's page. clear empties the
 * list, and both clear and addUser call notifyDataSetChanged so the whole list is redrawn.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements OnRecyclerViewItemClickListener {
    private final List<UserDataHolder> mDatas;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public SearchUserAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        super();
        this.mDatas = new ArrayList<UserDataHolder>();
        this.mContext = context;
        // Holders receive this adapter as their click listener, so row taps arrive at onItemClick
        // below.
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // The row is inflated with no parent, so its layout params are set here by hand to
                // full width and content height.
                v = View.inflate(mContext, R.layout.layout_search_master, null);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
                viewHolder = new UserViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's type picks the cast below; since addUser only creates type 0, each row
        // takes the UserViewHolder branch.
        UserDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.bind(mContext, datHolder, position);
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

    public class UserViewHolder extends BaseViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.title)
        RelativeLayout mTitle;

        UserViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);

        }

        public void bind(Context context, UserDataHolder dataHolder, int position) {
            // Only the first row shows the section title
            if(position==0){
                mTitle.setVisibility(View.VISIBLE);
            }else{
                mTitle.setVisibility(View.GONE);
            }
            User users = dataHolder.getUsers();
            ImageUtils.setImageByUrl(mImage, users.getAvatar());
            ImageUtils.setRoundAsCircle(mImage);
            mName.setText(users.getNickname());
            // The user id is kept as a tag on both the name and the avatar view, linking each view
            // back to its user.
            mName.setTag(users.getUserId());
            mImage.setTag(users.getUserId());
            Log.i("TAGGG",users.getNickname()+"       "+users.getUserId());
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mDatas directly; a holder whose user was never set is ignored.
        User user = mDatas.get(position).getUsers();
        if (user != null) {
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getUserMaster(user));
            mContext.startActivity(intent);
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Each call refreshes the whole list, so adding n users one by one triggers n full refreshes.
     */
    public void addUser(User user) {
        UserDataHolder data = new UserDataHolder(0);
        data.setUsers(user);
        mDatas.add(data);
        notifyDataSetChanged();
    }


    public class UserDataHolder extends BaseDataHolder {
        public User users;
        public UserDataHolder(int type) {
            super(type);
        }

        public User getUsers() {
            return users;
        }

        public void setUsers(User users) {
            this.users = users;
        }
    }
}
