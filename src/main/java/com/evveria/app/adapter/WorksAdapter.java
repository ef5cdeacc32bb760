/*
 * Feeds a RecyclerView from a flat list of WorkDataHolder rows. Each work gives a card row of type
 * 0 and, if it has comments, a comment-block row of type 1 sharing the same Photo; addEmpty
 * appends a type 7 placeholder. getItemViewType and onBindViewHolder read the same stored type, so
 * holder and data match. Click handlers find their row's Photo, Owner or Comment through view tags
 * set while binding. Delete, share, praise and login requests go out as ActionEvents on the
 * default EventBus, while praise and expand state change on the shared Photo before a full redraw.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.WorkActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WorksAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    private static final String TAG = WorksAdapter.class.getSimpleName();

    /**
     * Rows are kept in display order. addEmpty, addPhoto and clear change the list, and each then
     * calls notifyDataSetChanged.
     */
    private final List<WorkDataHolder> mDatas;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * When this is non-empty, the delete button is hidden on every card regardless of owner; see
     * WorkViewHolder.bind.
     */
    private String mStrategyId;

    /**
     * mDatas starts empty, and rows appear only through addPhoto or addEmpty.
     */
    public WorksAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String strategyId) {
        mDatas = new ArrayList<>();
        this.mContext = context;
        this.mOnItemClickListener = this;
        this.mStrategyId = strategyId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v = null;
        // The type codes match those given to WorkDataHolder: 0 is the card, 1 is the comment
        // block and 7 is the empty state.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_work_item, null);
                // Inflating with a null parent drops the root's layout attributes, so full-width,
                // content-height params are set by hand.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new WorkViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_circle_comments, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new WorkCommentsViewHolder(v);
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row fills the RecyclerView in both directions instead of wrapping its
                // content.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The casts below rely on the holder having been created for this same type code, which
        // getItemViewType supplies from the same row.
        WorkDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                WorkViewHolder menuHeaderViewHolder = (WorkViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                WorkCommentsViewHolder workCommentsViewHolder = (WorkCommentsViewHolder) holder;
                workCommentsViewHolder.bind(mContext, datHolder, position);
                break;
            case 7:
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
        WorkDataHolder dataHolder = mDatas.get(position);
        return dataHolder.getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Appends a type 7 row that holds a drawable resource id and title text. Rows already in the
     * list are kept.
     */
    public void addEmpty(int image,String empty){
        WorkDataHolder data = new WorkDataHolder(7);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * A work with two comments adds two rows, the card and then the comment block, both pointing
     * at the same Photo. With zero or null comments only the card row is added, because
     * ListUtils.getSize counts null as zero.
     */
    public void addPhoto(Photo photos) {
        WorkDataHolder data = new WorkDataHolder(0);
        data.setPhoto(photos);

        mDatas.add(data);

        if (ListUtils.getSize(photos.getComments()) > 0) {
            WorkDataHolder dataHolder = new WorkDataHolder(1);
            dataHolder.setPhoto(photos);
            mDatas.add(dataHolder);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Card row for one work: image, owner avatar, name, level badge and time, an optional
     * description, and action buttons for praise, comment, share and delete.
     */
    public class WorkViewHolder extends BaseViewHolder {
        @Bind(R.id.comment_count_1)
        TextView mCommentCount1;
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.title)
        TextView mTitleText;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.share_button)
        FrameLayout mShareButton;
        @Bind(R.id.work_delete_button)
        TextView mWorkDeleteButton;
        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;


        /**
         * ButterKnife.bind has to run before setRoundAsCircle, because mIcon stays null until the
         * binder fills it.
         */
        public WorkViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Sets every view on each call so that state from a previously bound Photo does not
         * survive recycling. The Photo's content list must hold at least one Img, since the first
         * entry supplies the image and the description.
         */
        public void bind(Context context, WorkDataHolder dataHolder, int position) {
            final Photo photo = dataHolder.getPhoto();
            final Owner owner = photo.getOwner();

            List<Img> content = photo.getContent();
            String imgUrl = content.get(0).getImg();

            final String iconUrl = owner.getAvatar();

            User yzUser = YZApplication.getInstance().getCurrentUser();
            // Falling back to an empty id when no user is logged in avoids calling equals on a
            // null receiver.
            String myId = yzUser == null ? "" : yzUser.getUserId();
            final boolean isMe = myId.equals(owner.getUserId());

            if (!TextUtils.isEmpty(iconUrl)) ImageUtils.setImageByUrl(mIcon, iconUrl);

            if (!TextUtils.isEmpty(photo.getContent().get(0).getDesc())) {
                mTitleText.setVisibility(View.VISIBLE);
                mTitleText.setText(photo.getContent().get(0).getDesc());
            }else {
                mTitleText.setVisibility(View.GONE);
            }
            // A new listener on each bind captures this row's Photo. The Photo is put into the app
            // messager under "work" before WorkActivity starts, and its id also travels as the
            // photo_id extra.
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YZApplication.getInstance().getMessager().put("work", photo);
                    Intent intent = IntentGenerator.generateIntent(mContext, WorkActivity.class);
                    intent.putExtra("photo_id", photo.getPhotoId());
                    mContext.startActivity(intent);
                }
            });

            // Level takes priority. Level 3 with zero or positive experience shows the level
            // image; level 0 with experience 120 shows the grade image for 120. When both are zero
            // the badge is hidden but keeps its space.
            if (owner.getExperienceValue() == 0 && owner.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(owner.getLevel()));
            } else if (owner.getExperienceValue() > 0 && owner.getLevel() == 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getGradeImage(owner.getExperienceValue()));
            } else if (owner.getExperienceValue() > 0 && owner.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(owner.getLevel()));
            } else {
                mUserLevel.setVisibility(View.INVISIBLE);
            }

            mName.setText(owner.getNickname());
            // parseDate has to return a Date for createdAt here, because getTime is called on its
            // result directly.
            mTime.setReferenceTime(TimeUtils.parseDate(photo.getCreatedAt()).getTime());



            // Delete is offered only when mStrategyId is empty, and then only on the current
            // user's own works. INVISIBLE rather than GONE keeps the card layout the same either
            // way.
            if (!TextUtils.isEmpty(mStrategyId)) {
                mWorkDeleteButton.setVisibility(View.INVISIBLE);
            } else {
                if (isMe) mWorkDeleteButton.setVisibility(View.VISIBLE);
                else mWorkDeleteButton.setVisibility(View.INVISIBLE);
            }


            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.setImageByUrl(mImage, imgUrl);
                // Gives the drawee a square aspect ratio, so its height follows its width one to
                // one.
                mImage.setAspectRatio(1f);
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            }

            uploadPraise(photo);

            // Tags carry the row's data to the click handlers. Those handlers are attached once
            // per holder, so they must read the current row from the tapped view.
            mIcon.setTag(owner);
            mName.setTag(owner);
            mCommentButton.setTag(photo);
            mShareButton.setTag(photo);
            mPraiseButton.setTag(photo);
            mWorkDeleteButton.setTag(photo);

        }

        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View view) {
            // The Owner comes from the tag set in bind, and taps on the current user's own avatar
            // or name do nothing.
            Owner owner = (Owner) view.getTag();

            User yzUser = YZApplication.getInstance().getCurrentUser();
            String myId = yzUser == null ? "" : yzUser.getUserId();
            boolean isMe = myId.equals(owner.getUserId());

            if (!isMe) {
                Intent intent = IntentGenerator.getOwnerIntent(mContext, owner.getUserId(), MasterUtils.getOwnerMaster(owner));
                mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.work_delete_button)
        public void onWorkDeleteClick(View view) {
            // Only posts a works_delete event carrying the Photo. This method leaves mDatas
            // unchanged, so the redraw that follows still includes the row.
            Photo photo = (Photo) view.getTag();
            ActionEvent event = new ActionEvent("works_delete");
            event.setData(photo);
            EventBus.getDefault().post(event);

            notifyDataSetChanged();
        }


        @OnClick({R.id.comment_button})
        public void onCommentButtonClick(View view) {

            User yzUser = YZApplication.getInstance().getCurrentUser();
            if (yzUser != null) {
                Photo photo = (Photo) view.getTag();
                // The parameter is handed to CommentActivity through the messager under
                // "parameter" rather than as an intent extra, so it is stored before
                // startActivity. The transition call that follows needs mContext to be a
                // BaseActivity.
                CommentParameter parameter = new CommentParameter(2, 6, photo.getPhotoId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            } else {
                // Without a logged-in user, a works_login event is posted instead, leaving login
                // handling to its subscriber.
                EventBus.getDefault().post(new ActionEvent("works_login"));
            }
        }



        @OnClick({R.id.share_button})
        public void onShareButtonClick(View view) {
            Photo photo = (Photo) view.getTag();
            ActionEvent actionEvent = new ActionEvent("works_share");
            actionEvent.setData(photo);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Shows the praise count, or a fixed label when the count is zero, and picks the selected
         * or normal icon and text color from isPraised.
         */
        public void uploadPraise(Photo photo) {
            if (photo.getPraiseCount() != 0) {
                mPraiseText.setText(String.valueOf(photo.getPraiseCount()));
            } else if (photo.getPraiseCount() == 0) {
                mPraiseText.setText("点赞");
            }
            if (photo.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }

        /**
         * Updates the Photo before posting works_praise. A count of 5 that is not praised becomes
         * 6 and praised; a count of 1 that is praised becomes 0 and not praised. The redraw from
         * notifyDataSetChanged then shows the zero-count label through uploadPraise.
         */
        @OnClick({R.id.praise_button})
        public void onPraiseButtonClick(View view) {
            User yzUser = YZApplication.getInstance().getCurrentUser();
            if (yzUser != null) {
                Photo photo = (Photo) view.getTag();
                boolean isPraise = photo.isPraised();
                photo.setPraiseCount(photo.getPraiseCount() + (isPraise ? -1 : 1));
                mPraiseText.setText(String.valueOf(photo.getPraiseCount()));
                photo.setIsPraised(isPraise ? false : true);
                ToastUtils.show(mContext, photo.isPraised() ? "已点赞" : "取消赞");
                notifyDataSetChanged();
                ActionEvent actionEvent = new ActionEvent("works_praise");
                actionEvent.setData(photo);
                EventBus.getDefault().post(actionEvent);
            } else {
                EventBus.getDefault().post(new ActionEvent("works_login"));
            }
        }

    }

    /**
     * Comment block row: shows up to three comments of a work, or all of them once the Photo is
     * marked opened, with a toggle button when there are more than three.
     */
    public class WorkCommentsViewHolder extends BaseViewHolder {
        @Bind(R.id.comments_layout)
        LinearLayout mCommentsLayout;
        @Bind(R.id.more_button)
        TextView mMoreButton;
        @Bind(R.id.divider)
        View mDivider;

        /**
         * Every @ span in this block shares this listener. The span passes the content TextView,
         * whose tag holds the Comment, and the listener opens the profile of that comment's target
         * user.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = (Comment) v.getTag();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getTargetUser().getUserId(), MasterUtils.getUserMaster(comment.getTargetUser()));
                mContext.startActivity(intent);
            }
        };

        WorkCommentsViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, WorkDataHolder dataHolder, int position) {
            final Photo photo = dataHolder.getPhoto();
            List<Comment> comments = photo.getComments();
            int commentSize = comments.size();
            // For example, five comments while collapsed show three rows plus the more button, and
            // when opened all five show.
            int size = photo.isOpened() ? commentSize : Math.min(commentSize, 3);

            // The item views are rebuilt on every bind because this holder may have shown another
            // Photo's comments before.
            mCommentsLayout.removeAllViews();

            for (int i = 0; i < size; i++) {

                // Inflating with a null parent drops the item root's layout attributes, so addView
                // supplies the params instead.
                final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_comment_item, null);
                mCommentsLayout.addView(view, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                TextView name = (TextView) view.findViewById(R.id.name);
                RelativeTimeTextView time = (RelativeTimeTextView) view.findViewById(R.id.time);
                final TextView content = (TextView) view.findViewById(R.id.content);
                final TextView replyContent = (TextView) view.findViewById(R.id.reply_content);
                final View replyView = view.findViewById(R.id.reply_view);

                final LinearLayout reply = (LinearLayout) view.findViewById(R.id.reply);
                final LinearLayout commentItem = (LinearLayout) view.findViewById(R.id.comment_item);

                final Comment comment = comments.get(i);

                commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        User yzUser = YZApplication.getInstance().getCurrentUser();
                        if (yzUser != null) {
                            // The reply hint carries the commenter's nickname, except when the
                            // current user wrote this comment; then it stays empty.
                            String place = "";
                            if (!yzUser.getNickname().equals(comment.getCommentUser().getNickname())) {
                                place = comment.getCommentUser().getNickname();
                            }
                            Reply reply = new Reply();
                            reply.setCommentId(comment.getCommentId());// 传递comment的id
                            reply.setTargetUserId(comment.getCommentUser().getUserId());// 传递评论人 id

                            CommentParameter parameter = new CommentParameter(2, 6, photo.getPhotoId(), place);
                            parameter.setReply(reply);
                            YZApplication.getInstance().getMessager().put("parameter", parameter);
                            mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                            ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                        } else {
                            EventBus.getDefault().post(new ActionEvent("works_login"));
                        }

                    }
                });

                // The @ mention names the user this comment answers; nothing is added when the
                // comment has no target user.
                String at = "";
                if (comment.getTargetUser() != null) {
                    at = "@" + comment.getTargetUser().getNickname();
                }

                name.setText(comment.getCommentUser().getNickname());
                time.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
                        mContext.startActivity(intent);
                    }
                });

                // The quoted-reply layout is used only when the answered comment exists and has
                // text. Otherwise the quote block is hidden and the plain content is shown.
                if (comment.getTargetComment() != null) {
                    if (!TextUtils.isEmpty(comment.getTargetComment().getContent())) {

                        reply.setVisibility(View.VISIBLE);

                        // setText first clears any span left over from a recycled view. The label,
                        // the clickable @ span, the suffix and the comment body are then appended
                        // in reading order.
                        content.setText("回复");

                        SpannableString spanableInfo = new SpannableString(at);
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the mention
                        // from joining the clickable range.
                        spanableInfo.setSpan(new Clickable(clickListener), 0, at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.append(spanableInfo);

                        content.append("的:");
                        content.append(comment.getContent());
                        // LinkMovementMethod routes taps on the text to the ClickableSpan; without
                        // it the @ mention does not respond.
                        content.setMovementMethod(LinkMovementMethod.getInstance());

                        // This reads the target user's nickname, so the branch relies on
                        // getTargetUser being non-null whenever a target comment has content.
                        replyContent.setText(comment.getTargetUser().getNickname() + ": ");
                        replyContent.append(comment.getTargetComment().getContent());

                        // 布局完成后再按行数设置竖线高度
                        replyContent.post(new Runnable() {
                            @Override
                            public void run() {
                                // The bar is 4 px wide and 44 px tall per wrapped line, so a quote
                                // that wraps to three lines gets a 132 px bar.
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyView.getLayoutParams();
                                lp.width = 4;
                                lp.height = replyContent.getLineCount() * 44;
                                lp.gravity = Gravity.CENTER_VERTICAL;
                                replyView.setLayoutParams(lp);
                            }
                        });

                        // The tag is set only in this branch, the only one that creates an @ span.
                        content.setTag(comment);
                    } else {
                        reply.setVisibility(View.GONE);
                        content.setText(comment.getContent());
                    }

                } else {
                    reply.setVisibility(View.GONE);
                    content.setText(comment.getContent());
                }

            }
            // The toggle appears only when comments exceed the collapsed limit of three, and its
            // label shows whether the list is opened.
            if (commentSize > 3) {
                mDivider.setVisibility(View.VISIBLE);
                mMoreButton.setVisibility(View.VISIBLE);
                mMoreButton.setText(photo.isOpened() ? "收起" : "查看全部评论");
                mMoreButton.setTag(photo);
            } else {
                mDivider.setVisibility(View.GONE);
                mMoreButton.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.more_button)
        public void onMoreButtonClick(View view) {
            // Flips the opened flag on the Photo shared with the card row, then redraws everything
            // so bind recomputes how many comments to show.
            final Photo photo = (Photo) view.getTag();
            if (photo.isOpened()) {
                photo.setOpened(false);
            } else {
                photo.setOpened(true);
            }
            notifyDataSetChanged();
        }

        class Clickable extends ClickableSpan {

            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            /**
             * 重写父类点击事件
             */
            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }

            /**
             * 重写父类updateDrawState方法，设置文字颜色
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so the span gets no underline and no
                // default link color, only the user_pink color.
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }
    }

    /**
     * Placeholder row showing the drawable and title given to addEmpty; the secondary text is
     * always hidden.
     */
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

        public void bind(Context context, WorkDataHolder dataHolder, int position){
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }

    }

    /**
     * One list entry. The type code comes from the constructor; card and comment rows use the
     * Photo, and the empty row uses the image id and the title. The same Photo instance can back
     * two entries.
     */
    public class WorkDataHolder extends BaseDataHolder {

        public Photo photo;
        public int image;
        public String empty;

        public WorkDataHolder(int type){
            super(type);
        }

        public Photo getPhoto() {
            return photo;
        }

        public void setPhoto(Photo photo) {
            this.photo = photo;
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
