/*
 * Lists the participants of an event, each with an avatar, a nickname and a follow button, or
 * shows a placeholder row whose message comes from addEmpty. The data holder's type chooses the
 * row, 0 for a player and 1 for the placeholder, and getItemViewType, onCreateViewHolder,
 * onBindViewHolder and onItemClick all switch on it. Tapping the follow button updates the
 * participant's relationship locally, posts a player_fork ActionEvent with the user id on the
 * default EventBus and rebinds every row. Tapping a player row starts the activity that
 * IntentGenerator.getOwnerIntent builds for that user. Rows are only appended or cleared all at
 * once.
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
import com.evveria.app.api.model.Participant;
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

public class EventPlayerAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{


    private Context mContext;
    /**
     * The constructor sets this to the adapter itself and each holder receives it on creation, so
     * the listener every holder gets is this adapter's onItemClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    private final List<PlayerDataHolder> mDatas = new ArrayList<PlayerDataHolder>();

    /**
     * addPlayer fills participant for type 0 rows, and addEmpty fills empty for type 1 rows.
     */
    public class PlayerDataHolder extends BaseDataHolder {

        public Participant participant;
        public int image;
        public String empty;


        public PlayerDataHolder(int type) {
            super(type);
        }

        public Participant getParticipant() {
            return participant;
        }

        public void setParticipant(Participant participant) {
            this.participant = participant;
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
         * Makes the container visible, puts the given message in the title and hides the secondary
         * text line.
         */
        public void bind(final Context context, final PlayerDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class PlayerViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.iv_fork)
        ImageView mFork;

        /**
         * Rounding the avatar here is applied once per holder, and a recycled holder keeps it
         * across binds.
         */
        public PlayerViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Participant wraps an inner user object reached through getParticipant(), and that
         * object's relationship code decides the follow button state.
         */
        public void bind(final Context context, final PlayerDataHolder datHolder, int position) {
            Participant participant = datHolder.getParticipant();
            int relationship = participant.getParticipant().getRelationship();
            ImageUtils.setImageByUrl(mIcon, participant.getParticipant().getAvatar());
            mName.setText(participant.getParticipant().getNickname());

            User user = YZApplication.getInstance().getCurrentUser();
            // A null user yields an empty string, so equals below is never called on null.
            String currentUserId = user == null ? "" : user.getUserId();
            boolean isMe = currentUserId.equals(participant.getParticipant().getUserId());
            // INVISIBLE hides the button on the user's own row but keeps its space in the layout.
            if (isMe) {
                mFork.setVisibility(View.INVISIBLE);
            } else {
                mFork.setVisibility(View.VISIBLE);
                // Relationship 0 or 1 leaves the button tappable with the icon_fans_focus
                // background. 2 disables it with icon_fans_focus_selected and 3 with
                // icon_fans_focus_each. Any other value changes neither the enabled state nor the
                // background.
                if (relationship == 0 || relationship == 1) {
                    mFork.setEnabled(true);
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus);
                } else if (relationship == 2) {
                    mFork.setEnabled(false);
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_selected);
                } else if (relationship == 3) {
                    mFork.setEnabled(false);
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_each);
                }
            }
            // The tag carries the current participant to onForkButtonClick, so a recycled holder
            // acts on the row it was last bound to.
            mFork.setTag(participant);
        }

        @OnClick(R.id.iv_fork)
        public void onForkButtonClick(View view) {
            Participant participant = (Participant) view.getTag();
            int relationship = participant.getParticipant().getRelationship();
            User user = YZApplication.getInstance().getCurrentUser();
            // When logged in, relationship 0 becomes 2 and 1 becomes 3, and the background
            // switches at once. The event is posted, then notifyDataSetChanged rebinds every row,
            // and bind disables the button for codes 2 and 3. Other codes change nothing locally
            // but still post the event.
            if (user != null) {
                if (relationship == 0) {
                    participant.getParticipant().setRelationship(2);
                } else if(relationship == 1) {
                    participant.getParticipant().setRelationship(3);
                }

                if (relationship == 0) {
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_selected);
                } else if(relationship == 1) {
                    mFork.setBackgroundResource(R.drawable.icon_fans_focus_each);
                }

                // The event data is the participant's user id, read after the relationship update.
                ActionEvent event = new ActionEvent("player_fork");
                event.setData(participant.getParticipant().getUserId());
                EventBus.getDefault().post(event);
                notifyDataSetChanged();
            } else {
                // When nobody is logged in this calls Login.show with the support FragmentManager.
                // mContext must be a FragmentActivity, otherwise the cast throws
                // ClassCastException.
                Login.show(((FragmentActivity) mContext).getSupportFragmentManager());
            }
        }
    }

    public EventPlayerAdapter(Context context, OnRecyclerViewItemClickListener itemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        // Player rows wrap their height, while the placeholder matches the parent's height so it
        // fills the list area.
        switch (viewType) {
            case 0:
                view = View.inflate(mContext, R.layout.layout_player_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PlayerViewHolder(view);
                break;
            case 1:
                view = View.inflate(mContext, R.layout.layout_empty, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast follows the data holder's type, the same value getItemViewType gave
        // onCreateViewHolder for this position.
        PlayerDataHolder datHolder = mDatas.get(position);
        final int itemViewType = datHolder.getType();

        switch (itemViewType) {
            case 0:
                PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
                playerViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            default:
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
     * Only player rows react. The inner user's id and MasterUtils.getUserMaster of it go to
     * IntentGenerator.getOwnerIntent, and mContext starts the resulting intent. Placeholder rows
     * are ignored, and position must be a valid index into mDatas.
     */
    @Override
    public void onItemClick(View view, int position) {
        PlayerDataHolder datHolder = mDatas.get(position);
        switch (datHolder.getType()) {
            case 0:
                Participant participant = mDatas.get(position).getParticipant();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, participant.getParticipant().getUserId(), MasterUtils.getUserMaster(participant.getParticipant()));
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Appends the player at the end and redraws the whole list; call clear first to replace the
     * contents.
     */
    public void addPlayer(Participant participant) {
        PlayerDataHolder playerDataHolder = new PlayerDataHolder(0);
        playerDataHolder.setParticipant(participant);
        mDatas.add(playerDataHolder);
        notifyDataSetChanged();
    }

    /**
     * The placeholder is appended like a player row, so it appears after any players already
     * added.
     */
    public void addEmpty(String text) {
        PlayerDataHolder emptyDataHolder = new PlayerDataHolder(1);
        emptyDataHolder.setEmpty(text);
        mDatas.add(emptyDataHolder);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
