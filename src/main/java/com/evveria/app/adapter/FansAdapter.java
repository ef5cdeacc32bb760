/*
 * Drives a RecyclerView of fans in which each row is either a fan entry or an empty-state
 * placeholder. Rows live in mDatas as FanDataHolder objects. A row's type, 0 for a fan and 1 for
 * empty, picks the layout in onCreateViewHolder and the holder branch in onBindViewHolder. Callers
 * fill the list with addFan and addEmpty and reset it with clear, and each of these triggers a
 * full refresh. Tapping a fan row opens that user's owner screen. The follow button changes the
 * fan's relationship in place, posts it on the EventBus and redraws the list.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Fan;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Used for inflation and for starting activities. On a logged-out follow tap it is also cast
     * to FragmentActivity, so any other Context makes that tap throw ClassCastException.
     */
    private Context mContext;
    /**
     * List order is display order, and every accessor indexes this list directly by adapter
     * position.
     */
    private final List<FanDataHolder> mDatas = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public FansAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        super();
        mContext = context;
        // The listener argument is not stored, so item clicks from both holder types come back to
        // this adapter's own onItemClick.
        mOnItemClickListener = this;
    }

    /**
     * Type 0 gives a fan row that fills the width and wraps its height. Type 1 gives a row that
     * fills the parent in both directions. Any other type leaves the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_player_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                viewHolder = new FanViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the data, so the cast is correct only while getItemViewType still
        // returns this same type for the position.
        FanDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                FanViewHolder fanViewHolder = (FanViewHolder) holder;
                fanViewHolder.bind(mContext, datHolder, position);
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
     * Only fan rows react to a tap; empty rows fall through the switch untouched.
     */
    @Override
    public void onItemClick(View view, int position) {
        FanDataHolder dataHolder = mDatas.get(position);
        int type = dataHolder.getType();
        switch (type) {
            case 0:
                Fan fan = mDatas.get(position).getFan();
                // For example, a fan at position 2 opens the owner intent built from that fan's
                // user id and the master value derived from the same fan.
                Intent intent = IntentGenerator.getOwnerIntent(mContext, fan.getUserId(), MasterUtils.getFanMaster(fan));
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Appends at the end. Three addFan calls followed by addEmpty put the placeholder at position
     * 3, and getItemCount then returns 4.
     */
    public void addFan(final Fan fan) {
        FanDataHolder data = new FanDataHolder(0);
        data.setFan(fan);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEmpty(int image, String empty) {
        FanDataHolder data = new FanDataHolder(1);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Adds never replace existing rows, so this is the only way to drop old entries before new
     * ones are added.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Row for one fan. Its follow button reads and changes the same Fan object that mDatas holds.
     */
    public class FanViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.iv_fork)
        ImageView mFork;

        public FanViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // Applied once at creation, so recycled rows keep the circular avatar without redoing
            // it in bind.
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, FanDataHolder dataHolder, int position) {
            Fan fan = dataHolder.getFan();
            int relationship = fan.getRelationship();
            ImageUtils.setImageByUrl(mIcon, fan.getAvatar());
            mName.setText(fan.getNickname());
            User user = YZApplication.getInstance().getCurrentUser();
            // me_id is never null here, so a null fan id just compares unequal.
            String me_id = user == null ? "" : user.getUserId();
            boolean isMe = me_id.equals(fan.getUserId());
            // INVISIBLE rather than GONE keeps the row's layout unchanged on the user's own entry.
            if (isMe) {
                mFork.setVisibility(View.INVISIBLE);
            } else {
                mFork.setVisibility(View.VISIBLE);
                // Relationships 0 and 1 leave the button clickable, while 2 and 3 disable it, so a
                // follow tap can only come from the first two.
                if (relationship == 0 || relationship == 1) {
                    //未关注或以粉丝身份
                    mFork.setEnabled(true);
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus);
                } else if (relationship == 2) {
                    //已关注
                    mFork.setEnabled(false);
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_selected);
                } else if (relationship == 3) {
                    //互关
                    mFork.setEnabled(false);
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_each);
                }
            }
            // onFanButtonClick reads this tag, so it must be set on every bind to match the fan
            // now shown.
            mFork.setTag(fan);
        }

        /**
         * 点击关注
         */
        @OnClick(R.id.iv_fork)
        public void onFanButtonClick(View view) {
            // This is the same Fan instance held in mDatas, so changing its relationship here
            // changes what the next bind draws.
            Fan fan = (Fan) view.getTag();
            //若未登录，则调起登陆界面
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                // Worked case: a fan with relationship 1 becomes 3. On rebind the button is then
                // disabled and shows the icon_fans_focus_each background.
                if (fan.getRelationship() == 0) {
                    //关注
                    fan.setRelationship(2);
                } else if (fan.getRelationship() == 1) {
                    //互关
                    fan.setRelationship(3);
                }
                if (fan.getRelationship() == 0) {
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_selected);
                } else if (fan.getRelationship() == 1) {
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_each);
                }
                //post订阅
                ActionEvent event = new ActionEvent("follow_each");
                event.setData(fan.getUserId());
                EventBus.getDefault().post(event);
                // A full refresh rebinds every row, so this button picks up the new relationship
                // through bind.
                notifyDataSetChanged();
            } else {
                // Reaching the fragment manager requires mContext to be a FragmentActivity.
                Login.show(((FragmentActivity) mContext).getSupportFragmentManager());
            }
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
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the container with the stored image resource and the message as its title. The
         * secondary text line is always hidden.
         */
        public void bind(Context context, FanDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * One row's data. fan is filled for type 0, while empty and image are filled for type 1; the
     * unused fields keep their defaults.
     */
    public class FanDataHolder extends BaseDataHolder {
        public Fan fan;
        public String empty;
        public int image;

        public FanDataHolder(int type) {
            super(type);
        }

        public Fan getFan() {
            return fan;
        }

        public void setFan(Fan fan) {
            this.fan = fan;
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
