/*
 * Shows an article's comments as rows with author, relative time, text, a report label and a
 * praise count, and turns taps on a row's buttons into actions. Callers add comments one at a time
 * through addArticleComment, which wraps each in a type-0 data holder. Each bind stores the row's
 * Comment as the tag of every clickable view, so the click handlers read the comment back from the
 * tapped view rather than by position. Report and praise change the Comment object in place,
 * redraw the list and post an ActionEvent carrying the comment. Reply, private message and avatar
 * taps open other screens, and most actions send a logged-out user to the login screen.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        OnRecyclerViewItemClickListener {

    private static final String TAG = ArticleCommentsAdapter.class.getSimpleName();

    /**
     * Set to the adapter itself and handed to every view holder. Row taps therefore reach
     * onItemClick, which does nothing, while the buttons carry their own listeners.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private final List<ArticleCommentDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Sent as the target id of each reply parameter; setArticleId can change it later.
     */
    private String mArticleId;

    public ArticleCommentsAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String articleId) {
        this.mContext = context;
        mOnItemClickListener = this;
        mArticleId = articleId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_global_comment, null);
                // A null parent in View.inflate leaves the row without RecyclerView layout params,
                // so full width and wrapped height are set here.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new ArticleCommentViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ArticleCommentDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                ArticleCommentViewHolder articleCommentViewHolder = (ArticleCommentViewHolder) holder;
                articleCommentViewHolder.bind(mContext, datHolder, position);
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

    @Override
    public void onItemClick(View view, int position) {
    }

    public class ArticleCommentViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.post_report)
        TextView mArticleReport;

        @Bind(R.id.bottom_split)
        View mBottomSplit;

        @Bind(R.id.top_split)
        View mTopSplit;

        @Bind(R.id.reply_button)
        View mReplyButton;

        @Bind(R.id.private_button)
        View mPrivateButton;

        @Bind(R.id.praise_button)
        View mPraiseButton;

        @Bind(R.id.praise_text)
        TextView mPraiseText;

        /**
         * The avatar is made round once here, since holders are reused and bind only swaps the
         * image.
         */
        ArticleCommentViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, ArticleCommentDataHolder dataHolder, int position) {
            Comment comment = dataHolder.getComment();
            User commentUser = comment.getCommentUser();
            String at = "";
            if(comment.getTargetUser() != null) {
                at = "@" + comment.getTargetUser().getNickname()
                        + ":";
            }
            // A null author falls back to the bundled avatar and a blank name.
            if (commentUser == null) {
                ImageUtils.setImageByRes(mIcon, R.drawable.user_avatar);
                mName.setText("");
            } else {
                ImageUtils.setImageByUrl(mIcon, commentUser.getAvatar());
                mName.setText(commentUser.getNickname());
            }

            mTopSplit.setVisibility(View.GONE);
            mBottomSplit.setVisibility(View.VISIBLE);
            // The created-at string is parsed into a date, and its millisecond time becomes the
            // reference for the relative time label.
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
            mContent.setText(at + comment.getContent());
            mArticleReport.setText(comment.isReported() ? "已举报" : "举报");
            // A nonzero count shows the number, such as 4. Zero shows a text label instead.
            if (comment.getPraiseCount() != 0) {
                mPraiseText.setText(String
                        .valueOf(comment.getPraiseCount()));
            } else if (comment.getPraiseCount() == 0) {
                mPraiseText.setText("点赞");
            }
            // The praised state picks both the like icon and the text color, so the two always
            // change together.
            if (comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_like_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources()
                        .getColor(R.color.user_pink));
            } else if (!comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_like, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources()
                        .getColor(R.color.gray_light));
            }
            // Tags are reset on every bind because recycled holders would otherwise keep the
            // previous row's comment.
            mArticleReport.setTag(comment);
            mIcon.setTag(comment);
            mReplyButton.setTag(comment);
            mPrivateButton.setTag(comment);
            mPraiseButton.setTag(comment);
        }

        @OnClick(R.id.icon)
        public void onCommentIconClick(View v) {
            Comment comment = (Comment) v.getTag();
            // A comment bound with a null author has no owner page, so the tap is ignored.
            if (comment.getCommentUser() == null) {
                return;
            }
            // Opens the author's owner screen, passing the author's id and the master value
            // MasterUtils derives from the author.
            Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
            mContext.startActivity(intent);
        }

        /**
         * A report needs a logged-in user and happens once per comment. The flag is set and the
         * list redrawn before the event goes out, and later taps on a reported comment do nothing.
         */
        @OnClick(R.id.post_report)
        public void onReportButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                if (!comment.isReported()) {
                    comment.setIsReported(true);
                    notifyDataSetChanged();
                    ActionEvent actionEvent = new ActionEvent("article_comment_report");
                    actionEvent.setData(comment);
                    EventBus.getDefault().post(actionEvent);
                }
            } else {
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }


        /**
         * Replying needs a logged-in user. The hint is the author's nickname unless it equals the
         * current user's, and the Reply carries the comment id plus the author's id when the
         * author is known. mContext is cast to BaseActivity for the opening animation, so the
         * adapter must be given such an activity.
         */
        @OnClick(R.id.reply_button)
        public void onReplyButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                String hint = "";
                if (comment.getCommentUser() != null
                        && !user.getNickname().equals(comment.getCommentUser().getNickname())) {
                    hint = comment.getCommentUser().getNickname();
                }

                // The comment parameter is handed to CommentActivity through the app messenger
                // under the key "parameter". The key spelling must match the reading side.
                CommentParameter parameter = new CommentParameter(2, 3, mArticleId, hint);
                Reply reply = new Reply();
                reply.setCommentId(comment.getCommentId());
                if (comment.getCommentUser() != null) {
                    reply.setTargetUserId(comment.getCommentUser().getUserId());
                }
                parameter.setReply(reply);
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            } else {
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }

        /**
         * Starting a chat needs no login. A null author stops the tap. Otherwise the author's id
         * is compared with the current user's, or with an empty id when logged out, and only a
         * match is refused with a toast.
         */
        @OnClick(R.id.private_button)
        public void onPrivateButtonClick(View v) {
            Comment comment = (Comment) v.getTag();
            User user = YZApplication.getInstance().getCurrentUser();
            String userId = user == null ? "" : user.getUserId();
            if (comment.getCommentUser() == null) {
                return;
            }
            boolean isMe = userId.equals(comment.getCommentUser()
                    .getUserId());
            if (!isMe) {
                ChatUtil.startChat(mContext, comment.getCommentUser());
            } else {
                ToastUtils.show(mContext, "亲，不能给自己发私信哦.");
            }

        }

        /**
         * Praise toggles in place: an unpraised comment at 4 becomes praised at 5, a praised one
         * at 5 goes back to 4, and the toast reflects the new state.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                boolean isPraise = comment.isPraised();
                comment.setPraiseCount(comment.getPraiseCount()
                        + (isPraise ? -1 : 1));
                comment.setIsPraised(isPraise ? false : true);
                ToastUtils.show(mContext, comment.isPraised() ? "已点赞" : "取消赞");
                notifyDataSetChanged();
                // The event carries the changed comment, so a listener receives its new count and
                // praised flag.
                ActionEvent actionEvent = new ActionEvent("article_comment_praise");
                actionEvent.setData(comment);
                EventBus.getDefault().post(actionEvent);
            } else {
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }
    }

    public class ArticleCommentDataHolder extends BaseDataHolder {

        public Comment comment;

        public ArticleCommentDataHolder(int type) {
            super(type);
        }

        public Comment getComment() {
            return comment;
        }

        /**
         * Stores the comment; addArticleComment is its caller in this class.
         */
        public void setNotice(Comment comment) {
            this.comment = comment;
        }
    }

    public void addArticleComment(Comment comment) {
        ArticleCommentDataHolder data = new ArticleCommentDataHolder(0);
        data.setNotice(comment);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call to reach
     * the screen.
     */
    public List<ArticleCommentDataHolder> getDatas() {
        return mDatas;
    }

    /**
     * Later replies use the new id; rows already shown are not rebound.
     */
    public void setArticleId(String articleId) {
        mArticleId = articleId;
    }

    /**
     * Empties the rows and redraws; mArticleId is kept.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

}
