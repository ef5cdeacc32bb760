/*
 * Shows chat rooms in a RecyclerView, one row per room passed to addRoom. Each room is wrapped in
 * a LetterDataHolder of type 0. getItemViewType reports that type, onCreateViewHolder inflates the
 * conversation row for it, and onBindViewHolder passes the data to LetterViewHolder.bind. bind
 * fills the avatar and name from the room's conversation and fetches the last message
 * asynchronously. A click on a bound row posts a ConversationItemClickEvent on the EventBus; the
 * adapter's own onItemClick has an empty body.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.event.ConversationItemClickEvent;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.ConversationManager;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.avoscloud.leanchatlib.utils.Utils;
import com.evveria.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeLetterAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private final List<LetterDataHolder> mDatas = new ArrayList<>();

    /**
     * The listener argument is not stored. mOnItemClickListener is set to this adapter, and every
     * holder passes it to BaseViewHolder.
     */
    public NoticeLetterAdapter(Context context, OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View view;
        // Only view type 0 is inflated. Any other type returns null, so every data holder added
        // must use type 0, as addRoom does.
        switch (viewType) {
            case 0:
                view = View.inflate(mContext, R.layout.conversation_item, null);
                // The row is inflated with no parent, so it gets no layout params from one. These
                // params make it full width with its height wrapped to its content.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new LetterViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the data holder's type, the same value getItemViewType returned, so the
        // cast below matches the holder onCreateViewHolder built.
        LetterDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case 0:
                LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
                letterViewHolder.bind(mContext, dataHolder, position);
                break;
        }
    }

    /**
     * Appends the room without checking for duplicates, then notifyDataSetChanged rebinds every
     * visible row, not just the new one.
     */
    public void addRoom(Room room) {
        LetterDataHolder dataHolder = new LetterDataHolder(0);
        dataHolder.setRoom(room);
        mDatas.add(dataHolder);
        notifyDataSetChanged();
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

    }

    public class LetterViewHolder extends BaseViewHolder {

        @Bind(R.id.conversation_item_iv_avatar)
        ImageView mAvatar;

        @Bind(R.id.conversation_item_tv_name)
        TextView nameView;

        @Bind(R.id.conversation_item_tv_time)
        TextView timeView;

        @Bind(R.id.conversation_item_tv_unread)
        TextView unreadView;

        @Bind(R.id.conversation_item_tv_message)
        TextView messageView;

        @Bind(R.id.conversation_item_layout_avatar)
        RelativeLayout avatarLayout;

        @Bind(R.id.conversation_item_layout_content)
        LinearLayout contentLayout;

        /**
         * The conversation this holder was last bound to. The async last-message callback compares
         * against it to drop results that arrive after the holder was recycled for another row.
         */
        private AVIMConversation boundConversation;

        public LetterViewHolder(View view) {
            super(view, NoticeLetterAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, view);

        }

        /**
         * Clears the row when the room has no conversation, so a recycled view does not keep
         * whatever the previous row put in it.
         */
        public void bind(final Context context, LetterDataHolder dataHolder, int position) {
            // The room is dereferenced immediately, so every data holder must carry a non-null
            // room. A null conversation inside the room is handled by the else branch.
            final Room room = dataHolder.getRoom();
            final AVIMConversation conversation = room.getConversation();
            boundConversation = conversation;
            if (conversation != null) {
                // Single chats show the other member's avatar, loaded by URL through ImageLoader.
                // Any other conversation type gets a bitmap from ConversationManager.
                if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
                    String userId = ConversationHelper.otherIdOfConversation(conversation);
                    String avatar = ThirdPartUserUtils.getInstance().getUserAvatar(userId);
                    ImageLoader.getInstance().displayImage(avatar, mAvatar, PhotoUtils.avatarImageOptions);
                } else {
                    mAvatar.setImageBitmap(ConversationManager.getConversationIcon(conversation));
                }
                nameView.setText(ConversationHelper.nameOfConversation(conversation));
                int num = room.getUnreadCount();
                // The unread count is written to the view but hidden straight away, so it never
                // shows in this adapter.
                unreadView.setText("" + num);
                unreadView.setVisibility(View.GONE);

                // The last message arrives through a callback, so time and text may fill in after
                // binding; results for a view since reused for another row are ignored.
                conversation.getLastMessage(new AVIMSingleMessageQueryCallback() {
                    @Override
                    public void done(AVIMMessage avimMessage, AVIMException e) {
                        // Compares by reference. If bind has since run for a different
                        // conversation, this result belongs to an old row and must not overwrite
                        // the new one.
                        if (boundConversation != conversation) {
                            return;
                        }
                        if (avimMessage != null) {
                            Date date = new Date(avimMessage.getTimestamp());
                            // Formats the message timestamp as month-day hour:minute, using the
                            // default locale and time zone.
                            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                            timeView.setText(format.format(date));
                            messageView.setText(Utils.getMessageeShorthand(context, avimMessage));
                        } else {
                            // Clears both texts when there is no last message, so a recycled row
                            // does not keep the previous row's time and text.
                            timeView.setText("");
                            messageView.setText("");

                        }
                    }
                });

                // Reads the conversation id from the room when the click happens, not when the row
                // is bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ConversationItemClickEvent(room.getConversationId()));
                    }
                });
            } else {
                // Cancels any pending avatar load first; otherwise a load started for the previous
                // row could still finish into the cleared image.
                ImageLoader.getInstance().cancelDisplayTask(mAvatar);
                mAvatar.setImageDrawable(null);
                nameView.setText("");
                timeView.setText("");
                messageView.setText("");
                unreadView.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }

        }
    }

    /**
     * Wraps one room along with the view type used by the adapter's type switch.
     */
    public class LetterDataHolder extends BaseDataHolder {

        private Room room;
        public LetterDataHolder(int type) {
            super(type);
        }

        public Room getRoom() {
            return room;
        }

        public void setRoom(Room room) {
            this.room = room;
        }
    }
}
