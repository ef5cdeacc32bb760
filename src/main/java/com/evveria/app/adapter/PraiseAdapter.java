/*
 * Shows notices about praises, comments and replies, plus an optional empty-state row, in a
 * RecyclerView. Callers fill the list through addNotice and addEmpty. Each wraps its item in a
 * PraiseDataHolder whose type, 0 or 7, picks both the row layout in onCreateViewHolder and the
 * holder cast in onBindViewHolder. PraiseViewHolder.bind uses the notice's content type to choose
 * which icons, comment text, reply line and linked-item preview to show. Its click handlers open
 * other screens or send praise requests through the shared mPraiseRequester. The context must be a
 * BaseActivity, because opening the comment screen casts it to one.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.evveria.app.activity.ArticleActivity;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every holder receives this adapter as its item-click listener, and onItemClick has an empty
 * body, so only the per-view click handlers below react to taps.
 */
public class PraiseAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        OnRecyclerViewItemClickListener {

    //点赞
    public class PraiseViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;        //头像
        @Bind(R.id.name)
        TextView mName;                //用户昵称
        @Bind(R.id.type)
        TextView mType;                //类型
        @Bind(R.id.time)
        RelativeTimeTextView mTime;          //时间
        @Bind(R.id.click_zan)
        ImageView mClickPraise;        //点赞
        @Bind(R.id.click_comment)
        ImageView mClickComment;       //评论
        @Bind(R.id.content)
        TextView mCommentContent;      //评论内容
        @Bind(R.id.method_icon)
        SimpleDraweeView mMethodIcon;  //方法头像
        @Bind(R.id.method_name)
        TextView mMethodName;          //方法名称
        @Bind(R.id.go_method)
        LinearLayout mGoMethod;       //方法area
        @Bind(R.id.reply_content)
        TextView mReplyContent;       //回复内容

        /**
         * The inner class reads the adapter's mOnItemClickListener, so holders must be built after
         * the constructor has set it. The avatar is made circular once here because the holder and
         * its views are reused across many rows.
         */
        public PraiseViewHolder(View itemView) {
            super(itemView,mOnItemClickListener);
            ButterKnife.bind(this, itemView);
            ImageUtils.setRoundAsCircle(mIcon);
        }


        /**
         * Fills a row from the first entry of the notice's content list, so that list must be
         * non-empty. Avatar, nickname and title come from that entry, the time comes from the
         * notice's creation date, and the switch on the entry's type decides everything else.
         */
        public void bind(Context context, PraiseDataHolder dataHolder, int position) {
            Notice notice = dataHolder.getNotice();
            Notice.Content content = notice.getContent().get(0);
            String noticeAt = notice.getCreatedAt();

            ImageUtils.setImageByUrl(mIcon, content.getNoticeAuthor().getAvatar());
            mName.setText(content.getNoticeAuthor().getNickname());
            mType.setText(content.getTitle());
            // setReferenceTime takes epoch milliseconds, so the parsed Date is converted with
            // getTime, and the view then shows the time relative to now.
            mTime.setReferenceTime(TimeUtils.parseDate(noticeAt).getTime());
            if(notice !=null){
                // The preview area starts visible on the notice_gray background; every listed case
                // sets its visibility again from whether the linked item is present.
                mGoMethod.setVisibility(View.VISIBLE);
                mGoMethod.setBackgroundColor(mContext.getResources().getColor(R.color.notice_gray));
            }else{
                mGoMethod.setVisibility(View.GONE);
            }

            // Rows are recycled, so each case resets the views it uses. The reply line is hidden
            // and the comment text shown first, and the cases below change them as needed. An
            // unknown type falls through and leaves the action icons as they were.
            mReplyContent.setVisibility(View.GONE);
            mCommentContent.setVisibility(View.VISIBLE);
            // Example: a commentArticle entry with a non-null article shows both action icons,
            // sets the praise icon from the comment's isPraised flag, shows the comment text and
            // fills the preview through updateArticle. With a null article, the icons stay but the
            // preview is hidden.
            switch (content.getType()) {
                case "commentPhoto": {//评论照片
                    Photo photo = content.getPhoto();
                    mClickComment.setVisibility(View.VISIBLE);
                    mClickPraise.setVisibility(View.VISIBLE);
                    if(photo != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mClickPraise.setImageResource(content.getComment().isPraised() ? R.drawable.notice_praised : R.drawable.notice_praising);
                        mCommentContent.setText(content.getComment().getContent());
                        // The Comment stored as the praise icon's tag is what onClickPraiseClick
                        // reads and flips, so every case that shows the praise icon sets it.
                        mClickPraise.setTag(content.getComment());
                        updatePhoto(photo);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "commentStrategy": {//评论方法
                    Strategy strategy = content.getStrategy();
                    mClickComment.setVisibility(View.VISIBLE);
                    mClickPraise.setVisibility(View.VISIBLE);
                    if(strategy != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mClickPraise.setImageResource(content.getComment().isPraised() ? R.drawable.notice_praised : R.drawable.notice_praising);
                        mCommentContent.setText(content.getComment().getContent());
                        mClickPraise.setTag(content.getComment());
                        updateStrategy(strategy);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "commentArticle": {//评论帖子
                    Article article = content.getArticle();
                    mClickComment.setVisibility(View.VISIBLE);
                    mClickPraise.setVisibility(View.VISIBLE);
                    if(article != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mClickPraise.setImageResource(content.getComment().isPraised() ? R.drawable.notice_praised : R.drawable.notice_praising);
                        mCommentContent.setText(content.getComment().getContent());
                        mClickPraise.setTag(content.getComment());
                        updateArticle(article);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "commentEvent": {//评论事件
                    Event event = content.getEvent();
                    mClickComment.setVisibility(View.VISIBLE);
                    mClickPraise.setVisibility(View.VISIBLE);
                    if(event != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mClickPraise.setImageResource(content.getComment().isPraised() ? R.drawable.notice_praised : R.drawable.notice_praising);
                        mCommentContent.setText(content.getComment().getContent());
                        mClickPraise.setTag(content.getComment());
                        updateEvent(event);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "replyComment": { //回复
                    //攻略
                    Strategy strategy = content.getStrategy();
                    //照片
                    Photo photo = content.getPhoto();
                    //帖子
                    Article article = content.getArticle();
                    //事件
                    Event event = content.getEvent();

                    mClickComment.setVisibility(View.VISIBLE);
                    mClickPraise.setVisibility(View.VISIBLE);
                    // Unlike the other comment cases, the icon and texts are filled before any
                    // linked item is checked, so every reply entry needs a non-null comment and a
                    // non-null reply comment.
                    mClickPraise.setImageResource(content.getComment().isPraised() ? R.drawable.notice_praised : R.drawable.notice_praising);
                    mCommentContent.setText(content.getComment().getContent());
                    //回复内容
                    mReplyContent.setVisibility(View.VISIBLE);
                    // setText clears the previous row's reply, and append then adds this reply, so
                    // the line reads as the colored label, three spaces and the reply text.
                    mReplyContent.setText(red("我:"));
                    mReplyContent.append("   "+content.getReplyComment().getContent());
                    mClickPraise.setTag(content.getComment());

                    // An entry carrying several items previews the strategy first, then the photo,
                    // article and event. onCommentClick picks its target in the same order, so
                    // both stay consistent.
                    if(strategy !=null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updateStrategy(strategy);
                    }else if(photo !=null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updatePhoto(photo);
                    }else if(article !=null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updateArticle(article);
                    }else if(event !=null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updateEvent(event);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praisePhotoComment": { //点赞照片评论
                    Photo photo = content.getPhoto();
                    // For praise of a comment, both action icons are hidden and only the praised
                    // comment's text sits next to the preview.
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    if(photo != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mCommentContent.setText(content.getComment().getContent());
                        updatePhoto(photo);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praiseStrategyComment": { //点赞方法的评论
                    Strategy strategy = content.getStrategy();
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    if(strategy != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mCommentContent.setText(content.getComment().getContent());
                        updateStrategy(strategy);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praiseEventComment": { //点赞事件评论
                    Event event = content.getEvent();
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    if(event != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mCommentContent.setText(content.getComment().getContent());
                        updateEvent(event);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praiseArticleComment": { //点赞帖子评论
                    Article article = content.getArticle();
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    if(article != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        mCommentContent.setText(content.getComment().getContent());
                        updateArticle(article);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praisePhoto": { //点赞照片
                    Photo photo = content.getPhoto();
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    // Praise of an item itself carries no comment, so the comment text is hidden
                    // as well; the reset above the switch shows it again on the next bind.
                    mCommentContent.setVisibility(View.GONE);
                    if(photo != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updatePhoto(photo);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praiseStrategy": { //点赞方法
                    Strategy strategy = content.getStrategy();
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    mCommentContent.setVisibility(View.GONE);
                    if(strategy != null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updateStrategy(strategy);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
                case "praiseArticle": { //点赞帖子
                    Article article = content.getArticle();
                    mClickComment.setVisibility(View.GONE);
                    mClickPraise.setVisibility(View.GONE);
                    mCommentContent.setVisibility(View.GONE);
                    if(article !=null){
                        mGoMethod.setVisibility(View.VISIBLE);
                        updateArticle(article);
                    }else{
                        mGoMethod.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            // After the switch, the content entry is tagged on the avatar, name and comment icon
            // for their click handlers. The praise icon keeps the Comment tag set inside the
            // cases.
            mIcon.setTag(content);
            mName.setTag(content);
            mClickComment.setTag(content);

        }

        //展示方法
        private void updateStrategy(final Strategy strategy) {
            //action:跳转到方法
            ImageUtils.setImageByUrl(mMethodIcon,strategy.getCover());
            // The placeholder from ColorUtils.getColorResource shows in the preview icon while the
            // cover is loading.
            mMethodIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mMethodName.setText(strategy.getTitle());
            mGoMethod.setClickable(true);
            // A new listener replaces whatever the recycled row's previous data left on the
            // preview area. It captures this strategy, so a tap opens MethodActivity with its
            // strategy_id.
            mGoMethod.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = IntentGenerator.generateIntent(mContext,MethodActivity.class);
                    intent.putExtra("strategy_id", strategy.getStrategyId());
                    mContext.startActivity(intent);
                }
            });
        }

        //展示图片
        private void updatePhoto(Photo photo) {
            //没有点击事件.
            ImageUtils.setImageByUrl(mMethodIcon,photo.getContent().get(0).getImg());
            mMethodIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            //如果图片没描述就显示来自：xx的作品
            if(!TextUtils.isEmpty(photo.getContent().get(0).getDesc())){
                // Only the first entry of the photo's content supplies the image and caption, so
                // that list must be non-empty.
                mMethodName.setText(photo.getContent().get(0).getDesc());
            }else{
                // TextUtils.isEmpty covers both null and empty descriptions; either way the
                // caption becomes the owner's nickname followed by a fixed suffix.
                mMethodName.setText(photo.getOwner().getNickname()+"的作品来自『宝贝时光』");
            }
            mGoMethod.setClickable(false);
            // An empty listener overwrites any strategy, article or event listener left on the
            // recycled preview area, so tapping a photo preview does nothing.
            mGoMethod.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                }
            });
        }

        //展示帖子
        private void updateArticle(final Article article) {
            // The branches choose the preview from what the article has. With a title and photos,
            // the first photo and the title are shown. With only a title, the owner's avatar and
            // the title are shown. With only photos, the first photo is shown with a caption built
            // from the owner's nickname. Example: an empty title and two photos reach the third
            // branch.
            if(!TextUtils.isEmpty(article.getTitle()) && !ListUtils.isEmpty(article.getPhotos())){
                 //显示照片和标题
                ImageUtils.setImageByUrl(mMethodIcon,article.getPhotos().get(0));
                mMethodIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mMethodName.setText(article.getTitle());
            }else if(!TextUtils.isEmpty(article.getTitle())) {
                //显示头像和标题
                ImageUtils.setImageByUrl(mMethodIcon,article.getOwner().getAvatar());
                mMethodIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mMethodName.setText(article.getTitle());
            }else if(!ListUtils.isEmpty(article.getPhotos())){
                //照片+来自：
                ImageUtils.setImageByUrl(mMethodIcon,article.getPhotos().get(0));
                mMethodIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mMethodName.setText(article.getOwner().getNickname()+"的帖子来自『宝贝时光』");
            }
            mGoMethod.setClickable(false);
            // The listener captures this article, so a tap opens ArticleActivity with its
            // article_id.
            mGoMethod.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = IntentGenerator.generateIntent(mContext,ArticleActivity.class);
                    intent.putExtra("article_id", article.getArticleId());
                    mContext.startActivity(intent);
                }
            });
        }
        //展示事件
        private void updateEvent(final Event event) {
            ImageUtils.setImageByUrl(mMethodIcon,event.getCover());
            mMethodIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mMethodName.setText(event.getTitle());
            //事件点击
            mGoMethod.setClickable(true);
            // The listener captures this event, so a tap opens EventActivity with its event_id.
            mGoMethod.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                    intent.putExtra("event_id", event.getEventId());
                    mContext.startActivity(intent);
                }
            });

        }
        /**
         * 点击点赞按钮
         */
        @OnClick(R.id.click_zan)
        public void onClickPraiseClick(View view) {
            // The tag is the Comment set in bind, so this runs only on rows whose case showed the
            // praise icon. The request depends on the state before the toggle: a praised comment
            // sends a delete and an unpraised one sends a post, both to a path built from
            // commentId.
            Comment comment = (Comment) view.getTag();
            if (comment.isPraised()) {
                mPraiseRequester.delete(String.format("https://api.parenting-app.example/comments/%1$s/praises", comment.commentId));
            } else {
                mPraiseRequester.post(String.format("https://api.parenting-app.example/comments/%1$s/praises", comment.commentId));
            }
            // The flag is flipped as soon as the request is sent, without waiting for the
            // response. Because the tag is the same Comment object held by the notice, the
            // notifyDataSetChanged rebind reads the new flag and redraws the icon.
            comment.setIsPraised(!comment.isPraised());
            notifyDataSetChanged();
            // The toast reads the flag after the flip, so it reports the new state.
            ToastUtils.show(mContext, comment.isPraised() ? "已点赞" : "取消赞");
        }
        /**
         * 点击通知的Master信息
         */
        @OnClick(R.id.icon)
        public void onNoticeIconClick(View view) {
            // The avatar and name handlers do the same thing. Each reads the content entry tagged
            // in bind and starts the intent that IntentGenerator.getOwnerIntent builds from the
            // author's user id and MasterUtils.getNoticeMaster.
            Notice.Content content = (Notice.Content) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, content.getNoticeAuthor().getUserId(),
                    MasterUtils.getNoticeMaster(content.getNoticeAuthor()));
            mContext.startActivity(intent);
        }

        /**
         * 点击通知的Master信息
         */
        @OnClick(R.id.name)
        public void onNoticeNameClick(View view) {
            Notice.Content content = (Notice.Content) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, content.getNoticeAuthor().getUserId(),
                    MasterUtils.getNoticeMaster(content.getNoticeAuthor()));
            mContext.startActivity(intent);
        }
        /**
         * 弹出评论框
         */
        @OnClick(R.id.click_comment)
        public void onCommentClick(View view) {
            // The tag is the content entry set at the end of bind. The target is chosen in the
            // order strategy, photo, article, event. Example: an entry with only an article gives
            // type 3 and the article's id. With none of the four, type stays 0 and targetId stays
            // empty.
            Notice.Content content = (Notice.Content) view.getTag();
            String targetId = "";
            int type = 0;
            //攻略
            Strategy strategy = content.getStrategy();
            //照片
            Photo photo = content.getPhoto();
            //帖子
            Article article = content.getArticle();
            //事件
            Event event = content.getEvent();
            if(strategy !=null){
                type = 1;
                targetId = strategy.getStrategyId();
            }else if(photo != null){
                type = 6;
                targetId = photo.getPhotoId();
            }else if(article !=null){
                type = 3;
                targetId = article.getArticleId();
            }else if(event !=null) {
                type = 2;
                targetId = event.getEventId();
            }
            CommentParameter parameter = new CommentParameter(2, type , targetId);
            // The parameter travels under the key parameter in the application-wide messager, not
            // as an extra on the intent.
            YZApplication.getInstance().getMessager().put("parameter", parameter);
            Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
            // Right after starting the screen, the context is cast to BaseActivity to apply the
            // opening animation, so this adapter has to be created with such an activity.
            mContext.startActivity(intent);
            ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
        }
    }


    /**
     * 空页面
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

        EmptyViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the image resource and title that addEmpty stored, and hides the secondary text
         * line.
         */
        public void bind(Context context, PraiseDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }


    private Context mContext;
    /**
     * Holds one entry per row, in display order. getItemCount, getItemViewType and
     * onBindViewHolder all index into it, so it changes only through methods that call
     * notifyDataSetChanged.
     */
    private final List<PraiseDataHolder> mDatas = new ArrayList<>();
    /**
     * Points to the adapter itself; each holder constructor passes it on to BaseViewHolder.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Shared by every row for praise and unpraise requests; it is created once in initRequester.
     */
    private AppRequester<Response> mPraiseRequester;

    public PraiseAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        // The listener is set before any holder can exist, since holder constructors read it.
        this.mOnItemClickListener = this;
        // Building the requester here means it exists before any row can be tapped.
        initRequester();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                // Inflating with a null parent drops the layout params from the XML, so they are
                // set explicitly on the next line.
                v = View.inflate(mContext, R.layout.layout_praise_item,null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new PraiseAdapter.PraiseViewHolder(v);
                break;
            case 7:
                //init emptyview
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new PraiseAdapter.EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read again from the data. It matches the holder's kind because
        // getItemViewType returns the same value for this position.
        PraiseDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                PraiseViewHolder praiseViewHolder = (PraiseViewHolder) holder;
                praiseViewHolder.bind(mContext, datHolder, position);
                break;
            case 7: //空页面
                PraiseAdapter.EmptyViewHolder emptyViewHolder = (PraiseAdapter.EmptyViewHolder) holder;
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

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Appends an empty-state row of type 7 rather than replacing the list, so existing rows stay
     * until clear() removes them.
     */
    public void addEmpty(int image, String empty) {
        PraiseAdapter.PraiseDataHolder data = new PraiseAdapter.PraiseDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Each call appends one notice row and refreshes the whole list, so adding many notices one at
     * a time rebinds every row on each call.
     */
    public void addNotice(Notice notice) {
        PraiseAdapter.PraiseDataHolder data = new PraiseAdapter.PraiseDataHolder(0);
        data.setNotice(notice);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Carries one row's data: notice is read by type-0 rows, and image and empty by type-7 rows.
     * The type given to the constructor goes to BaseDataHolder and is read back through getType.
     */
    public class PraiseDataHolder extends BaseDataHolder {
        public Notice notice;
        public int image;
        public String empty;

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

        public PraiseDataHolder(int type) {
            super(type);
        }

        public Notice getNotice() {
            return notice;
        }

        public void setNotice(Notice notice) {
            this.notice = notice;
        }
    }

    /**
     * Empties the row list and refreshes, after which getItemCount returns zero until rows are
     * added again.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    private void initRequester() {
        // The anonymous requester only defers to the superclass on success, so the praise toggle
        // in the UI does not depend on what the response contains.
        mPraiseRequester = new AppRequester<Response>(mContext, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
    }
    //红色文字
    private Spanned red(String text) {
        // Wraps the text in an HTML font tag with a fixed color and parses it into a Spanned. The
        // text is inserted unescaped, so it must not contain markup of its own.
        return Html.fromHtml(String.format("<font color='#fd7f7f'>%1$s</font>", text));
    }
}
