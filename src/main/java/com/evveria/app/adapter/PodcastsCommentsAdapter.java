/*
 * Lists a podcast's comments in rows that reuse CommentsAdapter's view holder and change only what
 * the reply button does. A reply needs a logged-in user; without one the login dialog is shown.
 * Otherwise a CommentParameter that carries the podcast id and the comment being answered is
 * stored in the application's messager, and CommentActivity is opened. setmPodcastsId should
 * therefore be called before any reply, since the parameter takes mPodcastsId as it is at that
 * moment.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Login;

/**
 * The comments of a podcast: rows and their report, praise and chat buttons as in CommentsAdapter;
 * a reply answers a podcast comment (content type 4).
 */
public class PodcastsCommentsAdapter extends CommentsAdapter {

    /**
     * This context is also cast to FragmentActivity and BaseActivity, so the adapter must be
     * created with an activity of both kinds.
     */
    private final Context mContext;
    private String mPodcastsId;

    public PodcastsCommentsAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        mContext = context;
    }

    public void setmPodcastsId(String podcastsId) {
        mPodcastsId = podcastsId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, because viewType is ignored.
        View v = View.inflate(mContext, R.layout.layout_global_comment, null);
        // Inflating with no parent leaves the view without layout params, so they are set here to
        // make the row fill the list's width.
        v.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PodcastsCommentViewHolder(v);
    }

    public class PodcastsCommentViewHolder extends CommentViewHolder {

        PodcastsCommentViewHolder(View view) {
            super(view);
        }

        @Override
        public void onReplyButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            // Without a user the method shows the login dialog and returns, so no parameter is
            // stored and no screen opens.
            if (user == null) {
                Login.show(((FragmentActivity) mContext).getSupportFragmentManager());
                return;
            }
            // The button's tag must hold the Comment of its row, or the cast fails.
            Comment comment = (Comment) v.getTag();
            Reply reply = new Reply();
            reply.setCommentId(comment.getCommentId());
            // The reply targets the comment's author, so the parameter knows whom it answers.
            reply.setTargetUserId(comment.getCommentUser().getUserId());
            // No name is shown when replying to one's own comment.
            String name = user.getNickname().equals(comment.getCommentUser().getNickname())
                    ? "" : comment.getCommentUser().getNickname();
            // The numbers 2 and 4 are passed as they stand, and mPodcastsId is null if it was
            // never set.
            CommentParameter parameter = new CommentParameter(2, 4, mPodcastsId, name);
            parameter.setReply(reply);
            // The parameter is stored under "parameter" before the activity is started.
            YZApplication.getInstance().getMessager().put("parameter", parameter);
            // The animation is set right after startActivity, which is when Android applies it to
            // that transition.
            mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
            ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
        }
    }
}
