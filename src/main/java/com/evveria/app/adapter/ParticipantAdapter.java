/*
 * Feeds a RecyclerView from one list of data holders that mixes participant rows and empty-state
 * rows. Callers append entries through addParticipant or addEmpty, or drop them all with clear,
 * and each change triggers a full refresh. The type stored in each data holder (0 for a
 * participant, 1 for an empty state) picks the layout in onCreateViewHolder and the cast in
 * onBindViewHolder, so both must agree. Participant rows store model objects as view tags in bind,
 * and the click handlers read those tags back to follow, chat, call or open a profile, reporting
 * follow and call actions on the default EventBus.
 */
package com.evveria.app.adapter;

import android.content.Context;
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
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.PhoneNumber;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ParticipantAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Backing list: adapter position n is element n, and the row type is read from it.
     */
    private final List<ParticipantDataHolder> mDatas = new ArrayList<>();

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The context inflates rows and starts activities, and it must be a FragmentActivity for the
     * login prompt in onFollow. The listener handed to every view holder is this adapter itself.
     */
    public ParticipantAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        // Type 0 inflates a participant row sized to its content, and type 1 inflates an
        // empty-state view that fills the list. Any other type leaves the holder null.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_participant_item, null);
                // Inflating with a null parent yields no layout params, so they are set here to
                // keep the row full width.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ParticipantViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the data holder again, relying on getItemViewType having produced
        // a matching holder. A mismatch would fail the cast.
        ParticipantDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                ParticipantViewHolder eventViewHolder = (ParticipantViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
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


    public class ParticipantViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.phone)
        TextView mPhone;
        @Bind(R.id.follow)
        TextView mFollow;
        @Bind(R.id.private_letter)
        TextView mPrivateLetter;

        ParticipantViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the row from one participant and tags views for the click handlers. The icon and
         * private-letter views carry the participant's user object, the follow view carries the
         * whole Participant, and the phone view carries the number only when a contact exists.
         */
        public void bind(Context context, ParticipantDataHolder dataHolder, int position) {
            Participant participant = dataHolder.getParticipant();
            int relationship = participant.getParticipant().getRelationship();
            ImageUtils.setImageByUrl(mIcon, participant.getParticipant().getAvatar());
            ImageUtils.setRoundAsCircle(mIcon);

            mNickName.setText(participant.getParticipant().getNickname());
            mIcon.setTag(participant.getParticipant());
            // Without a contact, the name and phone show the literal text null and the phone tag
            // is not set.
            if (participant.getContact() == null) {
                mName.setText("null");
                mPhone.setText("null");
            } else {
                mName.setText(participant.getContact().getName());
                mPhone.setText(participant.getContact().getPhone());
                mPhone.setTag(participant.getContact().getPhone());
            }
            User user = YZApplication.getInstance().getCurrentUser();
            // A logged-out viewer yields an empty id, which avoids calling equals on a null user.
            String userId = (user == null) ? "" : user.getUserId();
            boolean isMe = userId.equals(participant.getParticipant().getUserId());
            // The viewer's own row gets a disabled follow button with the selected icon, and its
            // label is left as it was.
            if (isMe) {
                mFollow.setEnabled(false);
                mFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_participate_selected, 0, 0, 0);
            } else {
                // Relationship 0 or 1 counts as not followed and enables the button. Any higher
                // value shows it as followed and disables it; for example, relationship 3 gives
                // the disabled 已关注 label.
                if (relationship <= 1) {
                    mFollow.setEnabled(true);
                    mFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_participate_focus, 0, 0, 0);
                    mFollow.setText("关注");
                } else {
                    mFollow.setEnabled(false);
                    mFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_participate_selected, 0, 0, 0);
                    mFollow.setText("已关注");
                }
            }

            mFollow.setTag(participant);
            mPrivateLetter.setTag(participant.getParticipant());
        }

        @OnClick(R.id.follow)
        public void onFollow(View view) {
            // The tag is the Participant set in bind, so the model changed here is the one the row
            // displays.
            Participant participant = (Participant) view.getTag();
            int relationship = participant.getParticipant().getRelationship();
            User user = YZApplication.getInstance().getCurrentUser();

            // When logged in, the handler updates the model, redraws the button and posts a
            // participant_follow event carrying the user id. For example, relationship 0 becomes
            // 2, and the refresh makes bind see 2 > 1 and disable the button.
            if (user != null) {
                // following moves relationship 0 to 2 and 1 to 3
                if (relationship == 0) {
                    participant.getParticipant().setRelationship(2);
                } else if (relationship == 1) {
                    participant.getParticipant().setRelationship(3);
                }
                mFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_participate_selected, 0, 0, 0);
                mFollow.setText("已关注");
                ActionEvent event = new ActionEvent("participant_follow");
                event.setData(participant.getParticipant().getUserId());
                EventBus.getDefault().post(event);
                // Rebinding every row lets bind apply the new relationship, including the disabled
                // state, which is not set above.
                ParticipantAdapter.this.notifyDataSetChanged();

            } else {
                // When logged out, the login dialog is shown instead. This cast requires the
                // adapter's context to be a FragmentActivity.
                Login.show(((FragmentActivity) ParticipantAdapter.this.mContext).getSupportFragmentManager());
            }
        }


        @OnClick(R.id.private_letter)
        public void onPrivateLetter(View view) {
            User mUser = (User) view.getTag();
            User user = YZApplication.getInstance().getCurrentUser();
            String userId = (user == null) ? "" : user.getUserId();
            // The tag is the user object from bind. A chat starts only with someone other than the
            // logged-in viewer; otherwise a toast says one cannot message oneself.
            boolean isMe = userId.equals(mUser.getUserId());
            if (!isMe) {
                ChatUtil.startChat(mContext, mUser);
            } else {
                ToastUtils.show(mContext, "亲，不能给自己发私信哦.");
            }
        }

        @OnClick(R.id.phone)
        public void onCallPhone(View view) {
            // Reads the displayed text, not the tag, and posts a participant_phone event only when
            // PhoneNumber.isMobile accepts it. Nothing is dialed here.
            String strMobile = ((TextView) view).getText().toString();
            if (PhoneNumber.isMobile(strMobile)) {
                ActionEvent event = new ActionEvent("participant_phone");
                event.setData(strMobile);
                EventBus.getDefault().post(event);
            }
        }

        @OnClick(R.id.icon)
        public void onIcon(View view) {
            // The tag is the participant's user object from bind. Its id and master value build
            // the profile intent, which is started from the adapter's context.
            User user = (User) view.getTag();
            mContext.startActivity(IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getUserMaster(user)));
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
         * Shows the container along with the image resource and title stored by addEmpty, and
         * always hides the secondary text line.
         */
        public void bind(Context context, ParticipantDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }

    }

    /**
     * This adapter is the listener passed to every view holder, so item clicks do nothing beyond
     * the bound button handlers.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Removes every row, including any empty-state row, and refreshes the whole list.
     */
    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Data for one row: a participant for type 0, or an image resource and title text for type 1.
     * Fields the row's type does not use stay at their defaults.
     */
    public class ParticipantDataHolder extends BaseDataHolder {

        public Participant participant;
        public String empty;
        public int image;

        public ParticipantDataHolder(int type) {
            super(type);
        }

        public void setParticipant(Participant participant) {
            this.participant = participant;
        }

        public Participant getParticipant() {
            return participant;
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
     * Appends at the end and refreshes the whole list rather than notifying a single insertion.
     */
    public void addParticipant(Participant participant) {
        ParticipantDataHolder data = new ParticipantDataHolder(0);
        data.setParticipant(participant);
        mDatas.add(data);
        this.notifyDataSetChanged();
    }


    /**
     * Appends an empty-state row after any rows already present. Existing participant rows are
     * kept.
     */
    public void addEmpty(int image, String empty) {
        ParticipantDataHolder data = new ParticipantDataHolder(1);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        this.notifyDataSetChanged();
    }

}
