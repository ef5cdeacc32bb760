/*
 * Shows a list of comments in a RecyclerView and handles the actions on each comment row. Callers
 * add Comment objects with addComment, and each one is wrapped in a CommentDataHolder of type 0.
 * For that type, onCreateViewHolder inflates a row and CommentViewHolder.bind fills it in. During
 * bind, every clickable view gets the row's Comment as its tag, and each click handler reads the
 * comment back from the tapped view. Report and praise change the Comment in place, redraw the
 * list and post an ActionEvent on EventBus. Reply hands a CommentParameter to the application
 * messager and then opens CommentActivity. The strategy id or event id must be set before a reply
 * tap does anything.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements OnRecyclerViewItemClickListener {

    private static final String TAG = CommentsAdapter.class.getSimpleName();

    /**
     * Backing list for the adapter. getDatas hands out this same list, so a caller that changes it
     * must also trigger a notify itself.
     */
    private final List<CommentDataHolder> mDatas = new ArrayList<>();
    private  FragmentManager fm;
    private Context mContext;
    private String mStrategyId; //攻略id
    private String mEventId;    //活动id
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The context has to be a FragmentActivity because of the cast below, and the reply handler
     * also casts it to BaseActivity. The fragment manager is kept here so the login dialog can be
     * shown from any row.
     */
    public CommentsAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
        fm = ((FragmentActivity)mContext).getSupportFragmentManager();//获取fragment管理器
    }
    /**
     * Shows the login dialog. It is used by report, reply and praise when there is no current
     * user.
     */
    private void Login(){
        Login.show( fm );
    }
    /**
     * Only view type 0 exists. For any other type this returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View v = View.inflate(mContext, R.layout.layout_global_comment, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                viewHolder = new CommentViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * The type is read again from the data holder, so a holder of another type is silently left
     * unbound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CommentDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                commentHolder.bind(mContext, datHolder, position);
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

    /**
     * Each comment is appended as a type-0 holder, and notifyDataSetChanged redraws the whole list
     * rather than just the new row.
     */
    public void addComment(Comment comment) {
        CommentDataHolder data = new CommentDataHolder(0);
        data.setNotice(comment);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public List<CommentDataHolder> getDatas() {
        return mDatas;
    }

    public void setStrategyId(String strategyId) {
        mStrategyId = strategyId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one comment row. The nine image views are also collected into mImages, so that loops
     * and image indexes 0 to 8 line up with image1 to image9.
     */
    public class CommentViewHolder extends BaseViewHolder {

        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.content)
        TextView mText;
        @Bind(R.id.post_report)
        TextView mReport;
        @Bind(R.id.bottom_split)
        View mBottomSplit;
        @Bind(R.id.top_split)
        View mTopSplit;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.ll_image1)
        LinearLayout mAllImage1;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;
        @Bind(R.id.image5)
        SimpleDraweeView mImage5;
        @Bind(R.id.image6)
        SimpleDraweeView mImage6;
        @Bind(R.id.ll_image2)
        LinearLayout mAllImage2;
        @Bind(R.id.image7)
        SimpleDraweeView mImage7;
        @Bind(R.id.image8)
        SimpleDraweeView mImage8;
        @Bind(R.id.image9)
        SimpleDraweeView mImage9;
        @Bind(R.id.ll_image3)
        LinearLayout mAllImage3;

        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;

        @Bind(R.id.reply_button)
        View mReplyButton;
        @Bind(R.id.private_button)
        View mPrivateButton;
        @Bind(R.id.praise_button)
        View mPraiseButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;

        /**
         * A single focus point is reused for all nine images. It is reset to (0,0) before each
         * use.
         */
        private PointF mFocusPoint = new PointF();

        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        /**
         * The avatar is made circular once here, because bind only changes which image it shows.
         */
        CommentViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Fills the row from the holder's comment, for both new and recycled rows. So every view's
         * state is set on each call, and nothing is left over from the row's previous comment.
         */
        public void bind(Context context, CommentDataHolder dataHolder, int position) {
            Comment comment = dataHolder.getComment();//获取评论
            User commentUser = comment.getCommentUser();//获取评论者的信息
            // The "@nickname:" prefix is built whenever a target user exists, but it is only shown
            // when the target comment has content.
            String at = "";
            if( comment.getTargetUser() != null )//有目标评论的人
                at = "@" + comment.getTargetUser().getNickname() + ":";//记录目标评论的人名字
            if (commentUser == null) {
                ImageUtils.setImageByRes(mIcon, R.drawable.icon_user_avatar);
                mName.setText("");
            } else {
                ImageUtils.setImageByUrl(mIcon, comment.getCommentUser().getAvatar());
                mName.setText(comment.getCommentUser().getNickname());
            }

            mTopSplit.setVisibility(View.VISIBLE);
            mBottomSplit.setVisibility(View.GONE);

            // The relative-time view needs epoch milliseconds, so the created-at string is parsed
            // into a Date first.
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
            // The text is built as plain text plus a grey span. Example: target nickname "x",
            // target content "hi" and content "ok" give "@x:hi " followed by a grey "ok". Without
            // a target comment, or with an empty one, only the grey content is shown.
            if(comment.getTargetComment() != null){
                if(!TextUtils.isEmpty(comment.getTargetComment().getContent())){//回复评论，且被回复的评论有内容
                    mText.setText( at + comment.getTargetComment().getContent() + " ");
                    mText.append(blackLight(comment.getContent()));
                }else{//回复评论，回复的评论有没内容
                    mText.setText("");
                    mText.append(blackLight(comment.getContent()));
                }
            }else{
                mText.setText("");
                mText.append(blackLight(comment.getContent()));
            }
            mImagesLayout.setVisibility(View.GONE);

            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;
            mImages[4] = mImage5;
            mImages[5] = mImage6;
            mImages[6] = mImage7;
            mImages[7] = mImage8;
            mImages[8] = mImage9;

            // All nine slots are reset on every bind: square aspect, tag set to this comment,
            // focus crop anchored at the top-left corner. This is done even for slots that stay
            // hidden.
            for (int i = 0; i < 9; i++) {
                mImages[i].setAspectRatio(1f);
                mImages[i].setTag(comment);
                mFocusPoint.set(0, 0);
                mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }
            List<String> images = comment.getImages();
            // ListUtils.getSize gives the image count, so a null list counts as zero images.
            int size = ListUtils.getSize(images);
            if (size > 0) {
                mImagesLayout.setVisibility(View.VISIBLE);
                // Image rows are shown by count: 1 to 3 images show row one, 4 to 6 show rows one
                // and two, and 7 or more show all three. Example: 5 images show rows one and two
                // and hide row three.
                if (size <= 3) {
                    mAllImage1.setVisibility(View.VISIBLE);
                    mAllImage2.setVisibility(View.GONE);
                    mAllImage3.setVisibility(View.GONE);
                } else if( size > 3 && size <= 6) {
                    mAllImage1.setVisibility(View.VISIBLE);
                    mAllImage2.setVisibility(View.VISIBLE);
                    mAllImage3.setVisibility(View.GONE);
                }else if (size > 6){
                    mAllImage1.setVisibility(View.VISIBLE);
                    mAllImage2.setVisibility(View.VISIBLE);
                    mAllImage3.setVisibility(View.VISIBLE);
                }

                // Slots below the count load their URL and become visible. With 5 images, slots 0
                // to 4 load and slots 5 to 8 are hidden. Any images past the ninth are never
                // shown.
                for (int i = 0; i < 9; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].setVisibility(View.VISIBLE);
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else {
                        // INVISIBLE, unlike GONE, keeps the empty slot's space in its row.
                        mImages[i].setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mImagesLayout.setVisibility(View.GONE);
            }

            // The label reads "reported" once the comment is flagged, and "report" otherwise.
            mReport.setText(comment.isReported() ? "已举报" : "举报");

            // A count of zero shows the word label instead of the number 0.
            if (comment.getPraiseCount()!= 0) {
                mPraiseText.setText(String.valueOf(comment.getPraiseCount()));
            } else if (comment.getPraiseCount() == 0) {
                mPraiseText.setText("点赞");
            }
            // The praise state picks both the icon and the text colour: pink with the selected
            // icon when praised, light grey otherwise.
            if (comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!comment.isPraised()){
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }

            // The tags let each click handler get back this row's current comment, since handlers
            // receive only the tapped view.
            mReport.setTag(comment);
            mIcon.setTag(comment);
            mName.setTag(comment);
            mReplyButton.setTag(comment);
            mPrivateButton.setTag(comment);
            mPraiseButton.setTag(comment);
        }

        /**
         * Wraps the comment content in a grey font tag and parses it as HTML, so it can be
         * appended after the plain prefix.
         */
        private Spanned blackLight(String text) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", text));
        }

        /**
         * Opens the commenter's profile, using the commenter's user id and the value from
         * MasterUtils. It does nothing when the comment has no commenter.
         */
        @OnClick({R.id.name, R.id.icon})
        public void onCommentIconClick(View v) {
            Comment comment = (Comment) v.getTag();

            if (comment.getCommentUser() == null) return;
            Intent intent = IntentGenerator.getOwnerIntent(mContext,
                    comment.getCommentUser().getUserId(),
                    MasterUtils.getUserMaster(comment.getCommentUser()));
            mContext.startActivity(intent);
        }

        /**
         * Needs a logged-in user, and otherwise shows the login dialog. The reported flag is set
         * on the shared Comment before the redraw, so the label changes right away. The
         * "comment_report" event then carries that same comment to any EventBus subscriber.
         */
        @OnClick(R.id.post_report)
        public void onReportButtonClick(View v) {
        	User user= YZApplication.getInstance().getCurrentUser();//获取用户信息
        	if(user!= null){
	            Comment comment = (Comment) v.getTag();
	
	            if (!comment.isReported()) {
	                comment.setIsReported(true);
	                notifyDataSetChanged();
	
	                ActionEvent actionEvent = new ActionEvent("comment_report");
	                actionEvent.setData(comment);
	                EventBus.getDefault().post(actionEvent);//在事件总线中发布举报事件
	            } else {
	                ToastUtils.show(mContext, "您已举报过该评论");//提示已举报过该评论
	            }
        	}else {
        		Login();
        	}
        }

        /**
         * Needs a logged-in user. The strategy id is checked before the event id, and if neither
         * is set, a tap does nothing.
         */
        @OnClick(R.id.reply_button)
        public void onReplyButtonClick(View v) {
        	User user= YZApplication.getInstance().getCurrentUser();//获取用户信息
        	if(user!= null){
	        	Comment comment = (Comment) v.getTag();//获取评论
	        	if(!TextUtils.isEmpty(mStrategyId)){//有攻略id
	        		// The replied-to nickname stays empty when replying to one's own comment or
	        		// when the comment has no commenter.
	        		String commentName=""; //我的昵称与评论者的昵称不一样
	        		if( comment.getCommentUser() != null && !user.getNickname().equals( comment.getCommentUser().getNickname() ) ){
	        			commentName = comment.getCommentUser().getNickname();//记录评论者的昵称
	        		}
	        		Reply reply = new Reply();//新建回复
		    		reply.setCommentId(comment.getCommentId());//设置回复所被回复的id
		    		if (comment.getCommentUser() != null) reply.setTargetUserId( comment.getCommentUser().getUserId());//设置被回复人的用户id
		    		CommentParameter parameter = new CommentParameter( 2,1, mStrategyId,commentName);//2为回复评论；1为攻略类型
		    		parameter.setReply( reply);//加入回复
		    		// The parameter is stored before CommentActivity is started, so it is already
		    		// in place when that activity opens.
		    		YZApplication.getInstance().getMessager().put("parameter", parameter);//向消息队列推回复信息
		            mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));//跳转评论界面
		            ((BaseActivity)mContext).overridePendingTransition(R.anim.activity_open, 0);//实现过渡
	        	}else if(!TextUtils.isEmpty(mEventId)){//有活动id
		    		String commentName =""; //我的昵称与评论者的昵称不一样
		    		if( comment.getCommentUser() != null && !user.getNickname().equals( comment.getCommentUser().getNickname() ) ){
		    			commentName = comment.getCommentUser().getNickname();//记录评论者的昵称
		    		}
		    		Reply reply = new Reply();//新建回复
		    		reply.setCommentId(comment.getCommentId());//设置回复所被回复的id
		    		if (comment.getCommentUser() != null) reply.setTargetUserId( comment.getCommentUser().getUserId());//设置被回复人的用户id
		    		CommentParameter parameter = new CommentParameter( 2,2,mEventId ,commentName );//2为回复评论；2为活动类型
		    		parameter.setReply( reply);//加入回复
		    		YZApplication.getInstance().getMessager().put("parameter", parameter);//向消息队列推回复信息
		    		mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));//跳转评论界面
			        ((BaseActivity)mContext).overridePendingTransition(R.anim.activity_open, 0);//实现过渡
	        	}
        	}else{
        		 Login();
        	}
        }

        /**
         * There is no login check here. With no current user, userId is "" and isMe is false
         * unless the commenter's id is also "". A comment without a commenter does nothing.
         */
        @OnClick(R.id.private_button)
        public void onPrivateButtonClick(View v) {
            Comment comment = (Comment) v.getTag();

	        User user =  YZApplication.getInstance().getCurrentUser();
	        String userId = user == null ? "" : user.getUserId();
            if (comment.getCommentUser() == null) return;
            boolean isMe = userId.equals(comment.getCommentUser().getUserId());
            if(!isMe){
	            ChatUtil.startChat(mContext, comment.getCommentUser());
            }else{
            	ToastUtils.show(mContext, "亲，不能给自己发私信哦." );
            }
        }
        
        /**
         * Toggles the praise locally, then posts the change. Example: a count of 3 and not praised
         * becomes 4 and praised; tapping again returns it to 3 and not praised.
         * notifyDataSetChanged redraws the count, icon and colour from the updated Comment.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View v) {
        	User user= YZApplication.getInstance().getCurrentUser();//获取用户信息
        	if(user!= null){
	            Comment comment = (Comment) v.getTag();
	            boolean isPraise = comment.isPraised();
	            comment.setPraiseCount(comment.getPraiseCount() + (isPraise ? -1 : 1));
	            comment.setIsPraised(!isPraise);
	
	            ToastUtils.show(mContext, comment.isPraised() ? "已点赞":"取消赞");
	            notifyDataSetChanged();
	            ActionEvent actionEvent = new ActionEvent("comment_praise");
	            actionEvent.setData(comment);
	            EventBus.getDefault().post(actionEvent);//在事件总线中发布点赞事件
        	}else{
        		Login();
        	}
        }

        /**
         * Each image handler passes its slot's zero-based index. Only slots below the image count
         * are visible, so the index stays within the comment's image list.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            showImage((Comment) v.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View v) {
            showImage((Comment) v.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View v) {
            showImage((Comment) v.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View v) {
            showImage((Comment) v.getTag(), 3);
        }

        @OnClick(R.id.image5)
        public void onImage5Click(View v) {
            showImage((Comment) v.getTag(), 4);
        }
        
        @OnClick(R.id.image6)
        public void onImage6Click(View v) {
            showImage((Comment) v.getTag(), 5);
        }
        @OnClick(R.id.image7)
        public void onImage7Click(View v) {
            showImage((Comment) v.getTag(), 6);
        }
        @OnClick(R.id.image8)
        public void onImage8Click(View v) {
            showImage((Comment) v.getTag(), 7);
        }
        @OnClick(R.id.image9)
        public void onImage9Click(View v) {
            showImage((Comment) v.getTag(), 8);
        }

        /**
         * Copies the URL list into an array for DialogPagerFragment, which opens on the tapped
         * index. The dialog is shown with the tag "images".
         */
        public void showImage(Comment comment, int index) {
            List<String> imagesList = comment.getImages();
            String[] images = new String[imagesList.size()];
            for (int i=0; i<images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity)mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }

    /**
     * Pairs a comment with a view type. The type is passed to BaseDataHolder and read back through
     * getType by the adapter. setNotice stores the comment that getComment returns.
     */
    public class CommentDataHolder extends BaseDataHolder {

        public Comment comment;

        public CommentDataHolder(int type) {
            super(type);
        }

        public Comment getComment() {
            return comment;
        }

        public void setNotice(Comment comment) {
            this.comment = comment;
        }
    }
}
