/*
 * Lists a work's comments in a RecyclerView. Each row is a WorkCommentDataHolder of type 0 that
 * wraps a Comment; addWorkComment appends a row and clear empties the list, and both refresh the
 * whole adapter. A row holder shows the commenter's avatar, name, relative time, text and a report
 * label, and stores the Comment as the tag on its avatar and report views so the click handlers
 * can read the row's data. Reporting marks the comment locally and posts a "comment_report"
 * ActionEvent instead of calling the server itself.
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
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WorkCommentsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private static final String TAG = WorkCommentsAdapter.class.getSimpleName();

    private Context mContext;
    private final List<WorkCommentDataHolder> mDatas = new ArrayList<>();
    private String mPhotoId;

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public WorkCommentsAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Type 0 is the only case handled. The view is inflated with no parent, so layout params
        // are set here to make the row fill the list's width.
        switch (viewType) {
            case 0:
                View v = View.inflate(mContext, R.layout.layout_work_comment_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new WorkCommentViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast below depends on type 0 rows always getting a WorkCommentViewHolder from
        // onCreateViewHolder.
        final WorkCommentDataHolder datHolder = mDatas.get(position);
        final int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                WorkCommentViewHolder workCommentViewHolder = (WorkCommentViewHolder) holder;
                workCommentViewHolder.bind(mContext, datHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        final WorkCommentDataHolder dataHolder = mDatas.get(position);
        final int type = dataHolder.getType();
        return type;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    public class WorkCommentViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.report)
        TextView mReport;
        @Bind(R.id.text)
        TextView mText;

        /**
         * The avatar is made circular once per holder, not on each bind.
         */
        WorkCommentViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Runs for every position a recycled holder is reused for. A comment with no user gets the
         * placeholder avatar and an empty name, so the previous row's values do not show through.
         * The Comment is stored as a tag so the tap handlers act on the row currently shown.
         */
        public void bind(Context context, WorkCommentDataHolder dataHolder, final int position) {
            Comment comment = dataHolder.getComment();
            User u = comment.getCommentUser();
            if (u == null) {
                ImageUtils.setImageByRes(mIcon, R.drawable.user_avatar);
                mName.setText("");
            } else {
                ImageUtils.setImageByUrl(mIcon, u.getAvatar());
                mName.setText(u.getNickname());
            }
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
            mText.setText(comment.getContent());
            mReport.setText(comment.isReported() ? "已举报" : "举报");
            mReport.setTag(comment);
            mIcon.setTag(comment);
        }

        /**
         * Rows whose comment has no user ignore avatar taps; the others open that user's profile.
         */
        @OnClick(R.id.icon)
        public void onCommentIconClick(View v) {
            Comment comment = (Comment) v.getTag();
            if (comment.getCommentUser() == null) {
                return;
            }
            Intent intent = IntentGenerator.generateOwnerIntent(mContext, comment.getCommentUser().getUserId());
            mContext.startActivity(intent);
        }

        /**
         * A logged-out user is sent to LoginActivity. An unreported comment is marked first, then
         * the list is redrawn so the label becomes "已举报", then the event is posted; repeat taps
         * find the flag set and do nothing.
         */
        @OnClick(R.id.report)
        public void onReportButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                if (!comment.isReported()) {
                    comment.setIsReported(true);
                    notifyDataSetChanged();

                    //发消息，举报评论
                    ActionEvent actionEvent = new ActionEvent("comment_report");
                    actionEvent.setData(comment);
                    EventBus.getDefault().post(actionEvent);
                }
            } else {
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }
    }

    /**
     * Appends without checking for duplicates, so adding the same comment twice shows it twice.
     */
    public void addWorkComment(Comment comment) {
        WorkCommentDataHolder data = new WorkCommentDataHolder(0);
        data.setNotice(comment);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must notify the adapter itself.
     */
    public List<WorkCommentDataHolder> getDatas() {
        return this.mDatas;
    }

    public void setPhotoId(String photoId) {
        mPhotoId = photoId;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The type passed to BaseDataHolder is what getItemViewType returns for this row; setNotice
     * stores the Comment that getComment returns.
     */
    public class WorkCommentDataHolder extends BaseDataHolder {
        public WorkCommentDataHolder(int type) {
            super(type);
        }

        public Comment getComment() {
            return comment;
        }

        public void setNotice(Comment comment) {
            this.comment = comment;
        }

        public Comment comment;
    }
}
