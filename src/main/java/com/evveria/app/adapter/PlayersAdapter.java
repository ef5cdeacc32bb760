/*
 * Feeds a RecyclerView with a list of participant rows, each showing an avatar, a nickname and a
 * follow button whose image and enabled state come from the participant's relationship code.
 * Callers fill the list through addPlayer and empty it with clear, and each change triggers a full
 * refresh. The refresh inflates rows in onCreateViewHolder and fills them in
 * PlayerViewHolder.bind. Tapping a row or its avatar opens that user's owner screen. Tapping the
 * follow button updates the relationship in place and posts an ActionEvent on the default
 * EventBus, or a login request when no user is signed in.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Participant;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{
    /**
     * One holder per row, indexed by adapter position; only addPlayer and clear change it, and
     * both call notifyDataSetChanged afterwards.
     */
    private final List<PlayerDataHolder> mDatas;

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public PlayersAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        super();
        mDatas = new ArrayList<>();
        mContext = context;
        // The adapter itself is handed to every PlayerViewHolder as its click listener, so row
        // clicks end up in onItemClick below.
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder viewHolder = null;
        View view;
        // Only view type 0 gets a holder, and any other type returns null; addPlayer only ever
        // creates type 0 entries.
        switch (i) {
            case 0:
                view = View.inflate(mContext, R.layout.layout_player_item, null);
                // Inflating without a parent leaves the root without RecyclerView layout params,
                // so full width and content height are set here.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new PlayerViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // The switch mirrors getItemViewType, so a type 0 entry always arrives with the
        // PlayerViewHolder built for type 0, which makes the cast valid.
        PlayerDataHolder datHolder = mDatas.get(i);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                PlayerViewHolder playerViewHolder = (PlayerViewHolder) viewHolder;
                playerViewHolder.bind(mContext, datHolder, i);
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
        // Uses the same owner intent as the avatar click in bind, built from the clicked row's
        // user id.
        Participant participant = mDatas.get(position).getParticipant();
        Intent intent = IntentGenerator.getOwnerIntent(mContext,
                participant.getParticipant().getUserId(),
                MasterUtils.getUserMaster(participant.getParticipant()));
        mContext.startActivity(intent);
    }

    public class PlayerViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.iv_fork)
        ImageView mFork;

        public PlayerViewHolder(View view) {
            super(view, mOnItemClickListener);
            // Binding has to come first, because mIcon is still null until ButterKnife fills it.
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context,  final PlayerDataHolder dataHolder, int position) {
            final User user = YZApplication.getInstance().getCurrentUser();
            final Participant participant = dataHolder.getParticipant();
            final int relationship = participant.getParticipant().getRelationship();
            // A missing current user is replaced by an empty id, so the comparison below never
            // calls equals on null.
            String uid = user == null ? "" : user.getUserId();
            final boolean isMe = uid.equals(participant.getParticipant().getUserId());

            if (isMe) {
                // INVISIBLE rather than GONE keeps the button's space, so the user's own row lines
                // up with the others.
                mFork.setVisibility(View.INVISIBLE);
            } else {
                mFork.setVisibility(View.VISIBLE);
                // Codes 0 and 1 show an enabled plain follow icon, 2 shows a disabled selected
                // icon and 3 a disabled mutual icon; any other value leaves whatever a recycled
                // view last had.
                switch (relationship) {
                    case 0:// 无状态,未关注
                        mFork.setEnabled(true);
                        mFork.setBackgroundResource(R.drawable.icon_follw);
                        break;
                    case 1://我的粉丝
                        mFork.setEnabled(true);
                        mFork.setBackgroundResource(R.drawable.icon_follw);
                        break;
                    case 2://我关注的人
                        mFork.setEnabled(false);
                        mFork.setBackgroundResource(R.drawable.icon_follw_selected);
                        break;
                    case 3://互相关注
                        mFork.setEnabled(false);
                        mFork.setBackgroundResource(R.drawable.icon_fans_fork);
                        break;
                }
            }

            ImageUtils.setImageByUrl(mIcon,participant.getParticipant().getAvatar());

            mName.setText(participant.getParticipant().getNickname());

            // Listeners are set again on every bind and capture this row's participant, so a
            // recycled view opens the user it currently shows.
            mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IntentGenerator.getOwnerIntent(mContext,
                            participant.getParticipant().getUserId(),
                            MasterUtils.getUserMaster(participant.getParticipant()));
                    mContext.startActivity(intent);
                }
            });

            mFork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user != null) {
                        // The relationship value captured at bind time decides the result: 1
                        // becomes 3 and 0 becomes 2, while other values are left unchanged.
                        switch (relationship) {
                            case 1:
                                participant.getParticipant().setRelationship(3);
                                break;
                            case 0:
                                participant.getParticipant().setRelationship(2);
                                break;
                        }
                        // Swapping the icon right away gives feedback before the refresh below
                        // rebinds the row.
                        if (relationship == 0) {
                            mFork.setBackgroundResource(R.drawable.icon_follw_selected);
                        } else if (relationship == 1) {
                            mFork.setBackgroundResource(R.drawable.icon_fans_fork);
                        }
                        ActionEvent event = new ActionEvent("player_fork");
                        // The event carries the participant that was already updated above.
                        event.setData(dataHolder.getParticipant());
                        EventBus.getDefault().post(event);

                        // A full refresh runs bind again with the new code, which disables the
                        // button for codes 2 and 3.
                        notifyDataSetChanged();
                    } else {
                        // With no signed-in user, no relationship changes; a login request is
                        // posted instead.
                        EventBus.getDefault().post(new ActionEvent("player_login"));
                    }
                }
            });
        }
    }

    public class PlayerDataHolder extends BaseDataHolder {
        public Participant participant;

        /**
         * The type given here is what getItemViewType reports for the row.
         */
        public PlayerDataHolder(int type) {
            super(type);
        }

        public Participant getParticipant() {
            return participant;
        }

        public void setParticipant(Participant participant) {
            this.participant = participant;
        }

    }

    public void addPlayer(Participant player) {
        // Every added participant becomes a type 0 row at the end of the list.
        PlayerDataHolder dataHolder = new PlayerDataHolder(0);
        dataHolder.setParticipant(player);
        mDatas.add(dataHolder);
        notifyDataSetChanged();
    }

    public void clear() {
        // The item count drops to zero, and the refresh clears the visible rows.
        mDatas.clear();
        notifyDataSetChanged();
    }

}
