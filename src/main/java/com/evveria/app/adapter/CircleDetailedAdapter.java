/*
 * Shows one circle's page as a single RecyclerView list: an optional header for the circle, then
 * rows for its articles, each followed by an optional row of that article's comments, or an
 * empty-state row. Callers fill the list through addHeader, addCircleGroup, addEmpty, addComment
 * and clear. Each of these stores a CircleGroupDataHolder in mDatas, and the holder's type picks
 * both the layout that is inflated and the view holder that binds it. Click handlers inside the
 * holders change the shared Article objects in place, post ActionEvents on the default EventBus,
 * or open other screens. A comment tap records the row index in mClickItemIndex, and addComment
 * later relies on that index to attach the new comment to the right article.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evveria.app.activity.CircleGroupActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Location;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.utils.URLParse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a mixed list of rows. It also serves as the item click listener that every view
 * holder except the comment holder receives.
 */
public class CircleDetailedAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Log tag taken from CircleGroupAdapter's simple name, so this adapter's log lines appear
     * under that name.
     */
    private static final String TAG = CircleGroupAdapter.class.getSimpleName();

    /**
     * Support fragment manager of the hosting activity, used by login() to show the login dialog
     * when a signed-out user taps an action.
     */
    private FragmentManager fm;

    private Context mContext;

    /**
     * Set to this adapter in the constructor and passed to each BaseViewHolder; onItemClick below
     * has an empty body, so item clicks routed here cause no action.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Row index into mDatas of the last tapped comment button or comment line; addComment reads it
     * to find the article that receives the new comment, so a comment tap must come before
     * addComment.
     */
    private int mClickItemIndex;
    /**
     * Set to -1 for a comment on the article itself, or to the index of the tapped comment inside
     * that article's comment list when the user replies to a comment.
     */
    private int mCommentIndex;

    private int mCounter = 0;

    /**
     * Backing list in display order; one entry per row, so a single article can take two positions
     * (its body row and its comment row).
     */
    private final List<CircleGroupDataHolder> mDatas = new ArrayList<>();

    /**
     * The context must be a FragmentActivity, since it is cast to fetch the fragment manager; the
     * comment handlers later also cast it to BaseActivity. The listener argument is not stored;
     * holders receive this adapter instead.
     */
    public CircleDetailedAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        super();
        this.mContext = context;
        this.mOnItemClickListener = this;
        fm = ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * Shows the login dialog through the activity's fragment manager; every action that needs a
     * signed-in user falls back to this when getCurrentUser returns null.
     */
    private void login() {
        Login.show(fm);
    }

    /**
     * Inflates one layout per row type with no parent, so full-width RecyclerView layout params
     * are set by hand; otherwise the inflated root would carry no params from a parent.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the seven constants declared in
        // CircleGroupDataHolder.
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case CircleGroupDataHolder.TYPE_CIRCLE_HEADER:
                // Each case below follows the same steps: inflate the layout for that type, set
                // match-parent width and wrap-content height, then wrap the view in its holder
                // class.
                v = View.inflate(mContext, R.layout.layout_circle_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleHeaderViewHolder(v);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_GROUP:
                v = View.inflate(mContext, R.layout.layout_circle_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroupViewHolder(v);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_GROUP1:
                v = View.inflate(mContext, R.layout.layout_circle1_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroup1ViewHolder(v);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_GROUP4:
                v = View.inflate(mContext, R.layout.layout_circle4_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroup4ViewHolder(v);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_COMMENT:
                v = View.inflate(mContext, R.layout.layout_circle_comments, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroupCommentViewHolder(v);
                break;
            case CircleGroupDataHolder.TYPE_EMPTY:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty-state row is the only one that also matches the parent's height, so it
                // can fill the list area when nothing else is shown.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_SHARE:
                v = View.inflate(mContext, R.layout.layout_circle_share_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleShareViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches to the holder's own bind method. The casts hold because getItemViewType reports
     * the same stored type that onCreateViewHolder used to build the holder for this position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is passed on to bind, and the comment buttons keep it as a tag, so it must
        // match the current index in mDatas at bind time.
        CircleGroupDataHolder dataHolder = mDatas.get(position);

        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case CircleGroupDataHolder.TYPE_CIRCLE_GROUP:
                CircleGroupViewHolder circleGroupViewHolder = (CircleGroupViewHolder) holder;
                circleGroupViewHolder.bind(mContext, dataHolder, position);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_GROUP1:
                CircleGroup1ViewHolder circleGroup1ViewHolder = (CircleGroup1ViewHolder) holder;
                circleGroup1ViewHolder.bind(mContext, dataHolder, position);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_GROUP4:
                CircleGroup4ViewHolder circleGroup4ViewHolder = (CircleGroup4ViewHolder) holder;
                circleGroup4ViewHolder.bind(mContext, dataHolder, position);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_COMMENT:
                CircleGroupCommentViewHolder circleGroupCommentsViewHolder = (CircleGroupCommentViewHolder) holder;
                circleGroupCommentsViewHolder.bind(mContext, dataHolder, position);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_HEADER:
                CircleHeaderViewHolder circleHeaderViewHolder = (CircleHeaderViewHolder) holder;
                circleHeaderViewHolder.bind(mContext, dataHolder, position);
                break;
            case CircleGroupDataHolder.TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, dataHolder, position);
                break;
            case CircleGroupDataHolder.TYPE_CIRCLE_SHARE:
                CircleShareViewHolder circleShareViewHolder = (CircleShareViewHolder) holder;
                circleShareViewHolder.bind(mContext, dataHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The stored type of the data holder at this position is the view type, so rows of one type
     * share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    // 空视图
    public class EmptyViewHolder extends BaseViewHolder {
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;
        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;

        /**
         * Empty-state row; it binds its views through ButterKnife and gets the adapter as click
         * listener.
         */
        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the icon resource and title text stored by addEmpty, always makes the container
         * visible, and always hides the secondary text line.
         */
        public void bind(Context context, final CircleGroupDataHolder dataHolder, final int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    // 社团图文混排1张图片(单图)
    public class CircleGroup1ViewHolder extends BaseViewHolder {
        @Bind(R.id.top)
        TextView mTop;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.user_level)
        ImageView mUserLevel;

        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.comment_count)
        TextView mCommentCount;

        @Bind(R.id.share_button)
        FrameLayout mShareButton;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;

        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.content)
        TextView mContent;

        /**
         * Reused for every bind; set to (0,0) so FOCUS_CROP keeps the top-left corner of the photo
         * when it crops.
         */
        private PointF mFocusPoint = new PointF();

        @Bind(R.id.image1)
        SimpleDraweeView mImage1;

        @Bind(R.id.address)
        TextView mAddress;


        /**
         * Row for an article with exactly one photo; addCircleGroup creates this type only when
         * getPhotos has size 1.
         */
        CircleGroup1ViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // Makes the avatar view round once at creation rather than on every bind.
            ImageUtils.setRoundAsCircle(mIcon);
        }


        /**
         * Rebuilds the whole row from the article, because a recycled holder may still show
         * another article's text, icons and tags.
         */
        public void bind(Context context, final CircleGroupDataHolder dataHolder, final int position) {
            // Clears old content first, because the label and title steps below append to it
            // instead of replacing it.
            mContent.setText("");
            final Article article = dataHolder.getArticle();
            // Praise and collect icons are refreshed from the article's current flags before the
            // rest of the row is filled.
            uploadPraise(article);
            uploadCollect(article);

            //地址
            Location location = article.getLocation();
            // The address line is shown only when the article has a location with a non-empty
            // address; otherwise it is removed from the layout with GONE.
            if (location!=null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            }else{
                mAddress.setVisibility(View.GONE);
            }

            //置顶
            mTop.setVisibility(View.GONE);

            //icon
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            //name
            mName.setText(article.getOwner().getNickname());
            //时间
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            //标签
            List<Labels> list = article.getLabels();
            // Each label whose property is "label" replaces the content text through setText, so
            // when several qualify only the last one stays on screen and its Labels object stays
            // as the TextView tag.
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {

                        mContent.setVisibility(View.VISIBLE);

                        // For a label titled abc this builds "#abc# ", six characters long, with
                        // the trailing space separating it from the title that follows.
                        String pinkText = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(pinkText);

                        // The clickable pink span runs from 0 to length minus 1, so for "#abc# "
                        // it covers "#abc#" (indices 0 to 5) and leaves the trailing space
                        // unstyled and not clickable.
                        spanableInfo.setSpan(new Clickable(clickListener), 0, pinkText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置不同的点击事件
                        // The span's click handler receives this TextView and reads the label from
                        // its tag, so the tag must be the same label the span shows.
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        // ClickableSpan needs LinkMovementMethod on the TextView to receive touch
                        // events; without it the label would only be drawn pink.
                        mContent.setMovementMethod(LinkMovementMethod.getInstance()); //响应点击事件
                    }
                }
            }

            //内容
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                // With no labels the text is reset before the title is appended; with labels the
                // title is appended after the last label span.
                if (ListUtils.getSize(list) <= 0) {
                    mContent.setText("");
                }
                // Appends the title in gray (#666666) through Html.fromHtml, so any HTML markup
                // inside the title is parsed rather than shown literally.
                mContent.append(black(article.getTitle()));
            }

            //标签正文都为空
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                // With no labels and no title there is nothing to show, so the content line is
                // removed from the layout.
                mContent.setVisibility(View.GONE);
            }

            //用户等级
            Owner owner = article.getOwner();
            // The badge comes from the level whenever the level is above zero, and from experience
            // only when the level is 0 and experience is positive. For example, experience 120 and
            // level 0 uses getGradeImage(120); experience 120 and level 3 uses getLevelImage(3).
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
                // INVISIBLE rather than GONE keeps the badge's space, so the name does not shift
                // between rows with and without a badge.
                mUserLevel.setVisibility(View.INVISIBLE);
            }

            //image1
            ImageUtils.setImageByUrl(mImage1, article.getPhotos().get(0));
            // The single-photo layout reads getPhotos().get(0), which relies on addCircleGroup
            // sending only one-photo articles to this row type.
            mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // A focus point of (0,0) with FOCUS_CROP keeps the top-left of the photo visible when
            // it is cropped to the view's shape.
            mFocusPoint.set(0, 0);
            mImage1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mImage1.getHierarchy().setActualImageFocusPoint(mFocusPoint);


            // The click handlers read their data back from these tags, so every bind must reset
            // them, or a recycled row would act on the article it showed before.
            mImage1.setTag(article);
            // The comment button carries the adapter position rather than the article, because the
            // comment flow stores that index in mClickItemIndex for addComment.
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article);

            mIcon.setTag(article);
            mName.setTag(article);

        }

        /**
         * Wraps text in a gray font tag and parses it as HTML so it can be appended after the pink
         * label spans.
         */
        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }


        /**
         * Opens CircleGroupActivity for the tapped label. The view is the content TextView whose
         * tag was set in bind, and the label's title, id and property travel as extras.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Labels label = (Labels) view.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", label.getTitle());
                intent.putExtra("topic_label_id", label.getLabelId());
                intent.putExtra("topic_label_property", label.getLabelProperty());
                mContext.startActivity(intent);
            }
        };

        /**
         * Avatar and nickname share this handler; both are tagged with the article, and the
         * owner's user id plus MasterUtils.getOwnerMaster for that owner go into the intent.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View view) {
            Article mArticle = (Article) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, mArticle.getOwner().getUserId(), MasterUtils.getOwnerMaster(mArticle.getOwner()));
            mContext.startActivity(intent);
        }

        //评论
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            // Signed-out users get the login dialog; signed-in users have the target row recorded
            // and a comment parameter handed to CommentActivity.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                // Reads the row position stored at bind time so addComment can later find this
                // article in mDatas.
                mClickItemIndex = (int) view.getTag();
                mCommentIndex = -1;
                Log.i(TAG, "onCommentButtonClickIndex" + mClickItemIndex);
                // Builds the comment parameter from the article stored at that row in mDatas, not
                // from a view tag.
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                // The parameter is passed through the application's messager under the key
                // "parameter" instead of as an intent extra, so CommentActivity has to read it
                // from there.
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            } else {
                login();
            }
        }

        //分享
        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            // Posts an "article_share" event carrying the article and does no sharing work here;
            // subscribers of that event on the default EventBus act on it.
            Article article = (Article) view.getTag();
            ActionEvent event = new ActionEvent("article_share");
            event.setData(article);
            EventBus.getDefault().post(event);
        }


        //点赞
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            // Toggles the praise on the shared Article object and updates this row at once; the
            // article is then posted as an "article_detail_praise" event.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                // The count changes before the flag flips: a praised article with 5 praises goes
                // to 4 and becomes unpraised, and an unpraised one with 5 goes to 6.
                int praisesCount = article.getPraisesCount() + (isPraise ? -1 : 1);
                article.setPraisesCount(praisesCount);
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                ActionEvent event = new ActionEvent("article_detail_praise");
                event.setData(article);
                EventBus.getDefault().post(event);
                // Redraws the icon and colour for the new flag and blanks the count label when it
                // has just dropped to 0, overriding the number set a few steps earlier.
                uploadPraise(article);
            } else {
                login();
            }

        }

        //收藏
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            // Flips the collected flag on the shared article, shows a toast for the new state,
            // posts "article_detail_collect", then redraws only this row's collect icon.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent event = new ActionEvent("article_detail_collect");
                event.setData(article);
                EventBus.getDefault().post(event);
                // Refreshes just this holder's views instead of notifying the adapter, so other
                // rows are not rebound.
                uploadCollect(article);
            } else {
                login();
            }
        }

        /**
         * A count of 0 shows as empty text rather than "0"; praised articles get the selected icon
         * in user_pink, others the plain icon in gray_light.
         */
        public void uploadPraise(Article article) {
            if (article.getPraisesCount() !=0) {
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
            }else if(article.getPraisesCount() ==0){
                mPraiseText.setText("");
            }
            if (article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }

        }

        /**
         * The collect label keeps its text; only its left icon and colour follow the article's
         * collected flag.
         */
        public void uploadCollect(Article article) {
            if (article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect_unselected, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }

        /**
         * Only one photo view exists in this layout, so the viewer always opens at index 0.
         */
        @OnClick({R.id.image1})
        public void onImage1Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 0);
        }

        /**
         * Copies the article's photo URLs into an array and opens DialogPagerFragment at index p
         * under the fragment tag "images"; the local fragment manager is fetched afresh from the
         * context.
         */
        public void showImage(Article Article, int p) {


            List<String> imagesList = Article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }

            // p must be a valid index into the array; the click handlers pass fixed indices that
            // match the photo views shown.
            DialogPagerFragment fragment = DialogPagerFragment.getInstance(images, p);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            fragment.show(fm, "images");
        }

        /**
         * ClickableSpan that forwards clicks to a View.OnClickListener and paints its text
         * user_pink.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener listener) {
                mListener = listener;
            }

            /**
             * Receives the TextView the span sits in, which is why the listeners read their data
             * from that view's tag.
             */
            @Override
            public void onClick(View v) {
                mListener.onClick(v); //重写父类点击事件
            }

            /**
             * Sets only the colour and does not call the parent method, so the default link colour
             * and underline are not applied.
             */
            @Override
            public void updateDrawState(TextPaint ds) { // 重写父类updateDrawState
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }

    }

    //社团 发布文章
    public class CircleGroupViewHolder extends BaseViewHolder {
        /**
         * Marks the start of the view holder for articles whose photo count is neither 1 nor 4,
         * which shows them in a grid of up to nine cells.
         */
        @Bind(R.id.top_divider)
        View mTopDivider;
        @Bind(R.id.top)
        TextView mTop;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.user_level)
        ImageView mUserLevel;

        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.comment_count)
        TextView mCommentCount;

        @Bind(R.id.share_button)
        FrameLayout mShareButton;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;

        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.content)
        TextView mContent;

        /**
         * Wraps all three photo rows, so hiding it removes the whole grid.
         */
        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;

        /**
         * Filled from the nine bound views on every bind so the loops can treat the cells by
         * index; index i shows photo i.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;
        @Bind(R.id.image5)
        SimpleDraweeView mImage5;
        @Bind(R.id.image6)
        SimpleDraweeView mImage6;
        @Bind(R.id.image7)
        SimpleDraweeView mImage7;
        @Bind(R.id.image8)
        SimpleDraweeView mImage8;
        @Bind(R.id.image9)
        SimpleDraweeView mImage9;

        /**
         * Each of these three rows holds three cells, and a row is shown only when the photo count
         * reaches into it.
         */
        @Bind(R.id.ll_image1)
        LinearLayout mAllImage1;
        @Bind(R.id.ll_image2)
        LinearLayout mAllImage2;
        @Bind(R.id.ll_image3)
        LinearLayout mAllImage3;


        @Bind(R.id.address)
        TextView mAddress;

        private PointF mFocusPoint = new PointF();

        /**
         * View holder for the photo-grid article row; the avatar is made round once here.
         */
        CircleGroupViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }


        /**
         * Same layout steps as the single-photo row, except that collect state is refreshed
         * through uploadPraise and photos go into the nine-cell grid.
         */
        public void bind(Context context, final CircleGroupDataHolder dataHolder, final int position) {
            // Cleared first because label spans and the title are appended to this TextView
            // further down.
            mContent.setText("");
            final Article article = dataHolder.getArticle();
            Owner owner = article.getOwner();

            //地址
            Location location = article.getLocation();
            if (location!=null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            }else {
                mAddress.setVisibility(View.GONE);
            }

            // Avatar and nickname come from the article owner, and getOwner must be non-null here
            // and in the level badge code.
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());

            //标签
            List<Labels> list = article.getLabels();
            // As in the single-photo row, each qualifying label replaces the text, so only the
            // last "label" label is visible and tagged.
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {

                        mContent.setVisibility(View.VISIBLE);

                        String pinkText = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(pinkText);

                        spanableInfo.setSpan(new Clickable(clickListener), 0, pinkText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置不同的点击事件
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        mContent.setMovementMethod(LinkMovementMethod.getInstance()); //响应点击事件
                    }
                }
            }

            //内容
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                // Without labels the text is reset before the title is appended; with labels the
                // title follows the last label span.
                if (ListUtils.getSize(list) <= 0) {
                    mContent.setText("");
                }
                mContent.append(black(article.getTitle()));
            }

            //标签正文都为空
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.GONE);
            }

            //时间
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            //点赞
            uploadPraise(article);
            //公共图片
            if (ListUtils.isEmpty(article.getPhotos())) {
                // No photos means the grid is hidden and the nine cells are left as they were.
                mImagesLayout.setVisibility(View.GONE);
            } else {
                mImagesLayout.setVisibility(View.VISIBLE);
                // Repopulated on every bind, which is cheap and keeps the array in step with the
                // bound views.
                mImages[0] = mImage1;
                mImages[1] = mImage2;
                mImages[2] = mImage3;
                mImages[3] = mImage4;
                mImages[4] = mImage5;
                mImages[5] = mImage6;
                mImages[6] = mImage7;
                mImages[7] = mImage8;
                mImages[8] = mImage9;

                // All nine cells get a 1:1 aspect ratio, the article as tag for the photo viewer,
                // and a top-left focus point with FOCUS_CROP.
                for (int i = 0; i < 9; i++) {
                    mImages[i].setAspectRatio(1f);
                    mImages[i].setTag(article);
                    mFocusPoint.set(0, 0);
                    mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
                }

                final List<String> images = article.getPhotos();
                // ListUtils.getSize gives 0 for a null list, so the checks below also cover a
                // missing photo list.
                final int size = ListUtils.getSize(images);

                if (size > 0) {
                    mImagesLayout.setVisibility(View.VISIBLE);
                    // Row visibility comes from the count: 1 to 3 photos show one row, 4 to 6 show
                    // two, and 7 or more show all three. For 5 photos, rows one and two are shown
                    // and row three is hidden.
                    if (size <= 3) {
                        mAllImage1.setVisibility(View.VISIBLE);
                        mAllImage2.setVisibility(View.GONE);
                        mAllImage3.setVisibility(View.GONE);
                    } else if (size > 3 && size <= 6) {
                        mAllImage1.setVisibility(View.VISIBLE);
                        mAllImage2.setVisibility(View.VISIBLE);
                        mAllImage3.setVisibility(View.GONE);
                    } else if (size > 6) {
                        mAllImage1.setVisibility(View.VISIBLE);
                        mAllImage2.setVisibility(View.VISIBLE);
                        mAllImage3.setVisibility(View.VISIBLE);
                    }

                    // Cells below the count load their photo; the rest become INVISIBLE so the
                    // visible row keeps its three-column spacing. With 5 photos, cells 0 to 4 load
                    // and cell 5 stays empty but keeps its space.
                    for (int i = 0; i < 9; i++) {
                        if (i < size) {
                            ImageUtils.setImageByUrl(mImages[i], images.get(i));
                            mImages[i].setVisibility(View.VISIBLE);
                            mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        } else {
                            // INVISIBLE rather than GONE keeps the remaining cells in their
                            // columns; cells in a hidden row are covered by that row being GONE.
                            mImages[i].setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    mImagesLayout.setVisibility(View.GONE);
                }
            }

            //用户等级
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

            // Tags are reset on every bind so the handlers below act on this row's article and row
            // position.
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mIcon.setTag(article);
            mName.setTag(article);
            mCollectButton.setTag(article);
        }

        /**
         * Gray HTML wrapper for the title, the same as in the single-photo row.
         */
        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }


        /**
         * Opens CircleGroupActivity for the label stored as the content TextView's tag, passing
         * its title, id and property.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Labels label = (Labels) view.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", label.getTitle());
                intent.putExtra("topic_label_id", label.getLabelId());
                intent.putExtra("topic_label_property", label.getLabelProperty());
                mContext.startActivity(intent);
            }
        };

        /**
         * Opens the owner's page from the article tagged on the avatar or nickname.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View view) {
            Article mArticle = (Article) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, mArticle.getOwner().getUserId(), MasterUtils.getOwnerMaster(mArticle.getOwner()));
            mContext.startActivity(intent);
        }

        /**
         * Flips the collected flag, then rebinds every row through notifyDataSetChanged; this
         * row's icon is redrawn by bind through uploadPraise.
         */
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                // A full data set change rebinds all visible rows, so any other row that shares
                // this Article object also shows the new state.
                notifyDataSetChanged();
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent event = new ActionEvent("article_detail_collect");
                event.setData(article);
                EventBus.getDefault().post(event);
            } else {
                login();
            }
        }

        //评论
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            // Records the tapped row in the shared index fields and hands the comment parameter to
            // CommentActivity through the application messager; signed-out users get the login
            // dialog.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                mClickItemIndex = (int) view.getTag();
                mCommentIndex = -1;
                Log.i(TAG, "onCommentButtonClickIndex" + mClickItemIndex);
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            } else {
                login();
            }
        }

        /**
         * Posts the tagged article as an "article_share" event on the default EventBus.
         */
        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            ActionEvent event = new ActionEvent("article_share");
            event.setData(article);
            EventBus.getDefault().post(event);
        }

        /**
         * Moves the count by one in the direction of the toggle, flips the flag, and posts
         * "article_detail_praise". The row is refreshed by the full rebind rather than by a direct
         * uploadPraise call.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                int praisesCount = article.getPraisesCount() + (isPraise ? -1 : 1);
                article.setPraisesCount(praisesCount);
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                // Rebinding calls uploadPraise, which replaces the number set just above with
                // empty text when the count has reached 0.
                notifyDataSetChanged();
                ActionEvent event = new ActionEvent("article_detail_praise");
                event.setData(article);
                EventBus.getDefault().post(event);
            } else {
                login();
            }

        }

        /**
         * Besides the praise count and icon, this holder's version also sets the collect icon and
         * colour, since this class has no separate uploadCollect.
         */
        public void uploadPraise(Article article) {
            if (article.getPraisesCount() !=0) {
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
            }else if(article.getPraisesCount() ==0){
                mPraiseText.setText("");
            }
            if (article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
            // Collected articles get the filled collect icon in user_pink, the rest the unselected
            // icon in gray_light.
            if (article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect_unselected, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }

        /**
         * Each cell handler opens the viewer at its own fixed index, 0 for image1 up to 8 for
         * image9, which matches the photo index the cell shows.
         */
        @OnClick({R.id.image1})
        public void onImage1Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 0);
        }

        /**
         * Index 1, the second photo; the viewer opens at the same photo this cell displays.
         */
        @OnClick({R.id.image2})
        public void onImage2Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 1);
        }

        /**
         * Index 2, the last cell of the first row.
         */
        @OnClick({R.id.image3})
        public void onImage3Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 2);
        }

        /**
         * Index 3, the first cell of the second row, shown only when there are at least four
         * photos.
         */
        @OnClick({R.id.image4})
        public void onImage4Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 3);
        }

        /**
         * Index 4, the middle cell of the second row.
         */
        @OnClick({R.id.image5})
        public void onImage5Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 4);
        }

        /**
         * Index 5, the last cell of the second row.
         */
        @OnClick({R.id.image6})
        public void onImage6Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 5);
        }

        /**
         * Index 6, the first cell of the third row, which appears only with seven or more photos.
         */
        @OnClick({R.id.image7})
        public void onImage7Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 6);
        }

        /**
         * Index 7, the second cell of the third row.
         */
        @OnClick({R.id.image8})
        public void onImage8Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 7);
        }

        /**
         * Index 8, the last cell; articles with more than nine photos still pass all of them to
         * the viewer, but only the first nine appear in the grid.
         */
        @OnClick({R.id.image9})
        public void onImage9Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 8);
        }

        /**
         * Passes the full photo list as an array to DialogPagerFragment with start index p and
         * shows it under the tag "images".
         */
        public void showImage(Article Article, int p) {


            List<String> imagesList = Article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }

            DialogPagerFragment fragment = DialogPagerFragment.getInstance(images, p);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            fragment.show(fm, "images");
        }

        /**
         * Pink ClickableSpan that forwards to the given listener; it does not call the parent
         * updateDrawState, so no underline is drawn.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener listener) {
                mListener = listener;
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v); //重写父类点击事件
            }

            @Override
            public void updateDrawState(TextPaint ds) { // 重写父类updateDrawState
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }
    }


    //文章4图片
    public class CircleGroup4ViewHolder extends BaseViewHolder {
        @Bind(R.id.top_divider)
        View mTopDivider;
        @Bind(R.id.top)
        TextView mTop;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.comment_count)
        TextView mCommentCount;

        @Bind(R.id.share_button)
        FrameLayout mShareButton;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;

        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;

        /**
         * Filled from the four bound views on each bind so the loops can address cells by index 0
         * to 3.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[4];

        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;

        @Bind(R.id.address)
        TextView mAddress;

        private PointF mFocusPoint = new PointF();

        /**
         * View holder for articles with exactly four photos; addCircleGroup picks this type only
         * when getPhotos has size 4.
         */
        CircleGroup4ViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Same text, label, badge and tag handling as the other article rows, with a fixed
         * four-cell photo block.
         */
        public void bind(Context context, final CircleGroupDataHolder dataHolder, final int position) {
            mContent.setText("");
            final Article article = dataHolder.getArticle();
            Owner owner = article.getOwner();
            // Praise and collect views are refreshed first from the article's flags.
            uploadPraise(article);
            uploadCollect(article);
            //地址
            Location location = article.getLocation();
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            } else {
                mAddress.setVisibility(View.GONE);
            }

            //icon
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            //name
            mName.setText(article.getOwner().getNickname());
            //时间
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            //标签
            List<Labels> list = article.getLabels();
            // Only the last label with property "label" stays visible and tagged, since each one
            // replaces the content text.
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {

                        mContent.setVisibility(View.VISIBLE);

                        String pinkText = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(pinkText);

                        spanableInfo.setSpan(new Clickable(clickListener), 0, pinkText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置不同的点击事件
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        mContent.setMovementMethod(LinkMovementMethod.getInstance()); //响应点击事件
                    }
                }
            }

            //文章正文内容
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                if (ListUtils.getSize(list) <= 0) {
                    mContent.setText("");
                }
                mContent.append(black(article.getTitle()));
            }
            //标签正文都为空
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.GONE);
            }

            //公共图片
            if (ListUtils.isEmpty(article.getPhotos())) {
                // Hides the photo block when the list is null or empty, though this row type is
                // built only for four-photo articles.
                mImagesLayout.setVisibility(View.GONE);
            } else {
                mImagesLayout.setVisibility(View.VISIBLE);
                mImages[0] = mImage1;
                mImages[1] = mImage2;
                mImages[2] = mImage3;
                mImages[3] = mImage4;

                // Applies a 1:1 aspect ratio, the article tag and a top-left FOCUS_CROP to each of
                // the four cells.
                for (int i = 0; i < 4; i++) {
                    mImages[i].setAspectRatio(1f);
                    mImages[i].setTag(article);
                    mFocusPoint.set(0, 0);
                    mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
                }

                final List<String> images = article.getPhotos();
                final int size = ListUtils.getSize(images);

                // Loads photo i into cell i while i is below the count; since the type implies
                // four photos, normally all four load. Cells are not hidden here.
                for (int i = 0; i < 4; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    }
                }
            }

            // Badge choice is the same as in the other rows: level image when the level is
            // positive, grade image from experience only when the level is 0, and hidden when
            // neither applies.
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

            // The comment button keeps the row position for mClickItemIndex; the other action
            // views and the avatar and name keep the article.
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article);

            mIcon.setTag(article);
            mName.setTag(article);

        }

        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }

        /**
         * Label click opens CircleGroupActivity with the label read from the content TextView's
         * tag.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Labels label = (Labels) view.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", label.getTitle());
                intent.putExtra("topic_label_id", label.getLabelId());
                intent.putExtra("topic_label_property", label.getLabelProperty());
                mContext.startActivity(intent);
            }
        };

        /**
         * Avatar or nickname tap opens the owner page built from the tagged article's owner.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View view) {
            Article mArticle = (Article) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, mArticle.getOwner().getUserId(), MasterUtils.getOwnerMaster(mArticle.getOwner()));
            mContext.startActivity(intent);
        }

        //评论
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            // Stores the row index, resets mCommentIndex to -1 for a top-level comment, and opens
            // CommentActivity with the parameter placed in the messager.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                mClickItemIndex = (int) view.getTag();
                mCommentIndex = -1;
                Log.i(TAG, "onCommentButtonClickIndex" + mClickItemIndex);
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            } else {
                login();
            }
        }

        //分享
        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            // Shares by posting an "article_share" event with the tagged article.
            Article article = (Article) view.getTag();
            ActionEvent event = new ActionEvent("article_share");
            event.setData(article);
            EventBus.getDefault().post(event);
        }

        //点赞
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            // Updates the count by plus or minus one before flipping the flag, posts
            // "article_detail_praise", and redraws this row through uploadPraise.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                int praisesCount = article.getPraisesCount() + (isPraise ? -1 : 1);
                article.setPraisesCount(praisesCount);
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                ActionEvent event = new ActionEvent("article_detail_praise");
                event.setData(article);
                EventBus.getDefault().post(event);
                uploadPraise(article);
            } else {
                login();
            }

        }

        /**
         * Empty label for a count of 0, otherwise the number; the icon and colour follow the
         * praised flag.
         */
        public void uploadPraise(Article article) {
            if (article.getPraisesCount() !=0) {
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
            }else if(article.getPraisesCount() ==0){
                mPraiseText.setText("");
            }
            if (article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }

        /**
         * Unlike the other rows, this version also clears the collect label's text and leaves its
         * colour unchanged; only the icon shows the state.
         */
        public void uploadCollect(Article article) {
            if (article.isCollected()) {
                mCollectText.setText("");
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect, 0, 0, 0);
            } else if (!article.isCollected()) {
                mCollectText.setText("");
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect_unselected, 0, 0, 0);
            }
        }

        //收藏
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            // Toggles the collect flag on the shared article, posts "article_detail_collect", and
            // refreshes just this row's icon.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent event = new ActionEvent("article_detail_collect");
                event.setData(article);
                EventBus.getDefault().post(event);
                uploadCollect(article);
            } else {
                login();
            }
        }


        /**
         * The four cell handlers open the viewer at indices 0 to 3, matching the photo each cell
         * shows.
         */
        @OnClick({R.id.image1})
        public void onImage1Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 0);
        }

        @OnClick({R.id.image2})
        public void onImage2Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 1);
        }

        @OnClick({R.id.image3})
        public void onImage3Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 2);
        }

        @OnClick({R.id.image4})
        public void onImage4Click(View view) {
            Article mArticle = (Article) view.getTag();
            showImage(mArticle, 3);
        }


        /**
         * Builds the viewer's URL array from the article's photos and opens DialogPagerFragment at
         * index p with tag "images".
         */
        public void showImage(Article Article, int p) {

            List<String> imagesList = Article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }

            DialogPagerFragment fragment = DialogPagerFragment.getInstance(images, p);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            fragment.show(fm, "images");
        }

        /**
         * Pink ClickableSpan for the label text; it forwards clicks and skips the default
         * underline.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener listener) {
                mListener = listener;
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v); //重写父类点击事件
            }

            @Override
            public void updateDrawState(TextPaint ds) { // 重写父类updateDrawState
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }
    }

    public class CircleShareViewHolder extends BaseViewHolder {
        @Bind(R.id.top)
        TextView mTop;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;


        @Bind(R.id.user_level)
        ImageView mUserLevel;

        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.comment_count)
        TextView mCommentCount;

        @Bind(R.id.share_button)
        FrameLayout mShareButton;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;

        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.images_layout)
        RelativeLayout mImagesLayout;

        /**
         * Cover image of the shared work, read from the article's additional data.
         */
        @Bind(R.id.image)
        SimpleDraweeView mCircleShareImage;

        /**
         * Wraps the shared work's preview; a tap here opens the work's URL.
         */
        @Bind(R.id.global_jump)
        LinearLayout mGlobalJump;

        @Bind(R.id.article_item)
        LinearLayout mArticleItem;

        @Bind(R.id.introduce)
        TextView mCircleShareText;

        @Bind(R.id.address)
        TextView mAddress;

        private PointF mFocusPoint = new PointF();

        /**
         * View holder for articles that share another piece of content; addCircleGroup picks it
         * when getAdditional is non-null with a type other than 0, so getAdditional is non-null in
         * bind.
         */
        CircleShareViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }


        /**
         * Fills the author row like the other article rows, then shows the shared work's title and
         * cover from getAdditional.
         */
        public void bind(Context context, final CircleGroupDataHolder dataHolder, final int position) {
            mContent.setText("");
            final Article article = dataHolder.getArticle();
            Owner owner = article.getOwner();
            // Praise and collect views are refreshed before the rest of the row.
            uploadPraise(article);
            uploadCollect(article);

            //地址
            Location location = article.getLocation();
            if (location!=null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            }else{
                mAddress.setVisibility(View.GONE);
            }

            // The jump area is always shown for this row type.
            mGlobalJump.setVisibility(View.VISIBLE);
            //icon
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            //name
            mName.setText(article.getOwner().getNickname());
            //时间
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            //转播时的评论内容
            if (!TextUtils.isEmpty(article.getTitle())) {
                // This row has no labels, so the content is the title alone in gray, or hidden
                // when the title is empty.
                mContent.setVisibility(View.VISIBLE);
                mContent.setText("");
                mContent.append(black(article.getTitle()));
            }else {
                mContent.setVisibility(View.GONE);
            }

            //用户等级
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

            // Falls back to a fixed caption when the shared work has no title of its own.
            if (! TextUtils.isEmpty(article.getAdditional().getTitle())) {
                mCircleShareText.setText(article.getAdditional().getTitle());
            }else {
                mCircleShareText.setText("分享了一个作品");
            }
            // The cover gets the coloured placeholder and a top-left FOCUS_CROP, like the photos
            // in the other rows.
            ImageUtils.setImageByUrl(mCircleShareImage, article.getAdditional().getCover());
            mCircleShareImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mFocusPoint.set(0, 0);
            mCircleShareImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mCircleShareImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);


            // Tags let the handlers find the article; the comment button again keeps the row
            // position rather than the article.
            mCircleShareImage.setTag(article);
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article);
            // The jump handler reads the additional URL from this tag, so it must be reset on
            // every bind.
            mGlobalJump.setTag(article);

            mIcon.setTag(article);
            mName.setTag(article);

        }

        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }

        /**
         * Opens the author's page from the article tagged on the avatar or name.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View view) {
            Article mArticle = (Article) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, mArticle.getOwner().getUserId(), MasterUtils.getOwnerMaster(mArticle.getOwner()));
            mContext.startActivity(intent);
        }

        //点击作品全部进行跳转
        @OnClick(R.id.global_jump)
        public void onCircleShareButton(View view) {
            // Hands the shared work's URL to URLParse.parseUrl, which decides where the tap leads.
            Article article = (Article) view.getTag();
            URLParse.parseUrl(mContext, article.getAdditional().getUrl());
        }

        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            // Same comment flow as the other rows: store the row index, mark a top-level comment
            // with -1, and pass the parameter through the messager to CommentActivity.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                mClickItemIndex = (int) view.getTag();
                mCommentIndex = -1;
                Log.i(TAG, "onCommentButtonClickIndex" + mClickItemIndex);
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            } else {
                login();
            }
        }

        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            ActionEvent event = new ActionEvent("article_share");
            event.setData(article);
            EventBus.getDefault().post(event);
        }

        /**
         * Flips the collected flag, shows the matching toast, posts "article_detail_collect", and
         * refreshes this row's collect icon.
         */
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent event = new ActionEvent("article_detail_collect");
                event.setData(article);
                EventBus.getDefault().post(event);
                uploadCollect(article);
            } else {
                login();
            }
        }

        /**
         * Adjusts the count by one according to the old flag, flips the flag, posts
         * "article_detail_praise", and refreshes this row through uploadPraise.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                int praisesCount = article.getPraisesCount() + (isPraise ? -1 : 1);
                article.setPraisesCount(praisesCount);
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                ActionEvent event = new ActionEvent("article_detail_praise");
                event.setData(article);
                EventBus.getDefault().post(event);
                uploadPraise(article);
            } else {
                login();
            }

        }

        /**
         * Blank label at 0 praises, otherwise the number; selected icon in user_pink when praised,
         * plain icon in gray_light when not.
         */
        public void uploadPraise(Article article) {
            if (article.getPraisesCount() !=0) {
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
            }else if(article.getPraisesCount() ==0){
                mPraiseText.setText("");
            }
            if (article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }

        /**
         * Sets the collect icon and colour from the collected flag; the label's text is left as it
         * is.
         */
        public void uploadCollect(Article article) {
            if (article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect_unselected, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }
    }

    //最上面的社团内容
    public class CircleHeaderViewHolder extends BaseViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.circle_name)
        TextView mCircleName;

        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.member)
        TextView mMember;
        @Bind(R.id.post)
        TextView mPost;

        @Bind(R.id.owner)
        LinearLayout mOwner;


        @Bind(R.id.nick_name)
        TextView mNickName;

        private PointF mFocusPoint = new PointF();

        /**
         * View holder for the header row at the top of the list; the owner avatar is rounded once
         * here.
         */
        public CircleHeaderViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * The mContext parameter hides the adapter field inside this method only; the click
         * handler below uses the adapter's context.
         */
        public void bind(Context mContext, CircleGroupDataHolder dataHolder, final int position) {
            final Circle mCircle = dataHolder.getCircle();

            // The cover is cropped from its top-left corner, the same as the article photos.
            ImageUtils.setImageByUrl(mImage, mCircle.getCover());
            mFocusPoint.set(0, 0);
            mImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);

            mContent.setText(mCircle.getSummary());
            // Appending an empty string turns the numeric count into text, so setText gets a
            // CharSequence and not a number it would treat as a resource id.
            mMember.setText(mCircle.getMembersCount() + "");
            mPost.setText(mCircle.getArticlesCount() + "");
            mCircleName.setText(mCircle.getName());
            mNickName.setText(mCircle.getOwner().getNickname());

            ImageUtils.setImageByUrl(mIcon, mCircle.getOwner().getAvatar());
            // The owner object becomes the tag of the owner area so onOwner can open that user's
            // page.
            mOwner.setTag(mCircle.getOwner());

        }

        @OnClick(R.id.owner)
        public void onOwner(View view) {
            // Skips the navigation when no owner was tagged.
            Owner owner = (Owner) view.getTag();
            if (owner != null) {
                Intent intent = IntentGenerator.getOwnerIntent(mContext, owner.getUserId(), MasterUtils.getOwnerMaster(owner));
                mContext.startActivity(intent);
            }
        }
    }

    //评论列表
    public class CircleGroupCommentViewHolder extends BaseViewHolder {
        @Bind(R.id.divider)
        View mDivider;
        @Bind(R.id.more_button)
        TextView mButton;
        @Bind(R.id.comments_layout)
        LinearLayout mCommentsLayout;
        @Bind(R.id.comments_item_layout)
        LinearLayout mCommentsItemLayout;

        /**
         * Comment rows pass null as their item listener; taps are handled per comment line in
         * bind.
         */
        public CircleGroupCommentViewHolder(View v) {
            super(v, null);
            ButterKnife.bind(this, v);
        }

        /**
         * Rebuilds the comment list for one article on each bind by inflating one item view per
         * shown comment. The "more" button toggles the article's opened flag and rebinds.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, final int position) {
            final Article article = dataHolder.getArticle();
            final List<Comment> comments = article.getComments();
            int commentSize = article.getCommentsCount();
            // Shows every loaded comment when the article is expanded, otherwise at most three.
            // The number comes from getCommentsCount but never exceeds the loaded list size,
            // since the count may be larger than the comments actually loaded.
            int size = Math.min(article.isOpened() ? commentSize : Math.min(commentSize, 3), ListUtils.getSize(comments));

            // The old comment views are removed first because this holder is recycled and the item
            // views are rebuilt each time. For example, with getCommentsCount 10, five loaded and
            // the article closed, size is 3; once opened it is 5.
            mCommentsLayout.removeAllViews();
            if (size > 0) {
                mCommentsItemLayout.setVisibility(View.VISIBLE);
            } else {
                mCommentsItemLayout.setVisibility(View.GONE);
            }
            // Comment i in the loaded list fills item view i, so comments appear in list order;
            // addComment puts new comments at index 0, so they appear first.
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_comment_item, null);
                mCommentsLayout.addView(view, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

                TextView name = (TextView) view.findViewById(R.id.name);
                RelativeTimeTextView time = (RelativeTimeTextView) view.findViewById(R.id.time);
                TextView content = (TextView) view.findViewById(R.id.content);

                final TextView reply_content = (TextView) view.findViewById(R.id.reply_content);
                final View reply_view = view.findViewById(R.id.reply_view);
                LinearLayout reply = (LinearLayout) view.findViewById(R.id.reply);
                LinearLayout item = (LinearLayout) view.findViewById(R.id.comment_item);
                final Comment comment = comments.get(i);
                // The item's index in the article's comment list is stored as its tag and becomes
                // mCommentIndex when tapped.
                item.setTag(i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User user = YZApplication.getInstance().getCurrentUser();
                        // A tap on a comment starts a reply. The recorded row is this comment
                        // row's position, whose holder carries the same article, so addComment
                        // still finds the right article.
                        if (user != null) {
                            mClickItemIndex = position;
                            mCommentIndex = (int) v.getTag();
                            Log.i(TAG, "onCommentButtonClickIndex" + mClickItemIndex);
                            // The reply prefix is left empty when the tapped comment was written
                            // by the current user, matched by nickname, and otherwise holds that
                            // commenter's nickname.
                            String commentName = user.getNickname().equals(comment.getCommentUser().getNickname()) ? "" : comment.getCommentUser().getNickname();
                            CommentParameter parameter = new CommentParameter(2, 3, article.getArticleId(), commentName);
                            // The Reply carries the comment being answered and its author, so
                            // CommentActivity receives a reply instead of a top-level comment.
                            Reply reply = new Reply();
                            reply.setCommentId(comment.getCommentId());
                            reply.setTargetUserId(comment.getCommentUser().getUserId());
                            parameter.setReply(reply);
                            YZApplication.getInstance().getMessager().put("parameter", parameter);
                            mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                            ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                        } else {
                            login();
                        }
                    }
                });

                // Stays empty when the comment targets no user; otherwise it becomes "@" plus the
                // target's nickname.
                String defaultReplyName = "";
                if (comment.getTargetUser() != null) {
                    defaultReplyName = "@" + comment.getTargetUser().getNickname();
                }

                name.setText(comment.getCommentUser().getNickname());
                time.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
                        mContext.startActivity(intent);
                    }
                });

                // The quoted block is shown only when the comment answers another comment whose
                // text is non-empty; both other cases show the plain comment text.
                if (comment.getTargetComment() != null) {
                    if(!TextUtils.isEmpty(comment.getTargetComment().getContent())) {
                        reply.setVisibility(View.VISIBLE);
                        content.setText("回复");
                        // This branch reads getTargetUser without a null check, so a target
                        // comment with content is expected to come with a target user.
                        SpannableString spanableInfo = new SpannableString(defaultReplyName);

                        // Unlike the label spans, this span covers the whole "@name" string,
                        // because it has no trailing space to leave out.
                        spanableInfo.setSpan(new Clickable(clickListener), 0, defaultReplyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置不同的点击事件
                        content.append(spanableInfo);
                        content.append("的:");
                        content.append(comment.getContent());
                        content.setMovementMethod(LinkMovementMethod.getInstance()); //响应点击事件

                        // The quoted block shows the target's nickname and the text of the comment
                        // being answered.
                        reply_content.setText(comment.getTargetUser().getNickname() + ": ");
                        reply_content.append(comment.getTargetComment().getContent());

                        // Posted so it runs after layout, when getLineCount reflects the wrapped
                        // text; before layout the TextView has no line count to report.
                        reply_content.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) reply_view.getLayoutParams();
                                params.width = 4;
                                // The side bar is 4 pixels wide and 44 pixels tall per line of
                                // quoted text, so three lines give 132 pixels.
                                params.height = reply_content.getLineCount() * 44;
                                params.gravity = Gravity.CENTER_VERTICAL;
                                reply_view.setLayoutParams(params);
                            }
                        });
                        // The "@name" span's listener reads the comment from this tag to open the
                        // target user's page.
                        content.setTag(comment);
                    }else {
                        // A target comment with empty text gets no quote block, only the plain
                        // content.
                        reply.setVisibility(View.GONE);
                        content.setText(comment.getContent());
                    }
                } else {
                    reply.setVisibility(View.GONE);
                    content.setText(comment.getContent());
                }
            }
            // The toggle appears only when the article reports more than three comments, which is
            // the collapsed limit used for size above.
            if (commentSize > 3) {
                mDivider.setVisibility(View.VISIBLE);
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(article.isOpened() ? "收起" : "查看全部评论");
                mButton.setTag(article);
            } else {
                mDivider.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);
            }
        }

        /**
         * Opens the page of the user a reply was addressed to, using the comment stored as the
         * content TextView's tag.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Comment comment = (Comment) view.getTag();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getTargetUser().getUserId(), MasterUtils.getUserMaster(comment.getTargetUser()));
                mContext.startActivity(intent);
            }
        };


        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener listener) {
                mListener = listener;
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v); //重写父类点击事件
            }

            @Override
            public void updateDrawState(TextPaint ds) { // 重写父类updateDrawState
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }

        /**
         * Flips the article's opened flag, which changes the number of comments bind shows.
         */
        @OnClick(R.id.more_button)
        public void onMoreButtonClick(View view) {
            Article mArticle = (Article) view.getTag();
            if (mArticle.isOpened()) {
                mArticle.setOpened(false);
            } else {
                mArticle.setOpened(true);
            }
            // Rebinds every row so this comment row is rebuilt with the new count and button
            // label.
            notifyDataSetChanged();
        }
    }

    /**
     * Appends an empty-state row holding an icon resource and title text, then refreshes the whole
     * list.
     */
    public void addEmpty(int image, String empty) {
        CircleGroupDataHolder dataHolder = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_EMPTY);
        dataHolder.setEmpty(empty);
        dataHolder.setImage(image);
        this.mDatas.add(dataHolder);
        notifyDataSetChanged();
    }

    /**
     * Adds one article as one body row, plus a comment row right after it when the article already
     * has loaded comments. Positions in mDatas therefore do not match article order one to one.
     */
    public void addCircleGroup(Article article) {
        int type = 0;
        if (article.getAdditional() == null) {
            type = 0;
        }else {
            type = article.getAdditional().getType();
        }
        // Any article whose additional data has a non-zero type becomes a share row, whatever its
        // photos.
        if (type != 0) {
            CircleGroupDataHolder dataHolderShare = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_SHARE);
            dataHolderShare.setArticle(article);
            this.mDatas.add(dataHolderShare);
            notifyDataSetChanged();
        }else {
            // Photo count picks the layout: exactly 1 gives the single-photo row, exactly 4 the
            // four-photo row, and every other count, 0 included, the nine-cell grid row.
            if (ListUtils.getSize(article.getPhotos()) == 1) {
                CircleGroupDataHolder dataHolderImg1 = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_GROUP1);
                dataHolderImg1.setArticle(article);
                this.mDatas.add(dataHolderImg1);
                notifyDataSetChanged();
            } else if (ListUtils.getSize(article.getPhotos()) == 4) {
                CircleGroupDataHolder dataHolderImg4 = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_GROUP4);
                dataHolderImg4.setArticle(article);
                this.mDatas.add(dataHolderImg4);
                notifyDataSetChanged();
            } else {
                // Covers 0, 2, 3 and 5 or more photos; the grid row hides its photo block when
                // there are none.
                CircleGroupDataHolder dataHolder = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_GROUP);
                dataHolder.setArticle(article);
                this.mDatas.add(dataHolder);
                notifyDataSetChanged();
            }
        }
        // The comment row shares the same Article object, so praise, collect and comment changes
        // are seen by both rows.
        if (ListUtils.getSize(article.getComments()) > 0) {
            CircleGroupDataHolder dataHolderComment = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_COMMENT);
            dataHolderComment.setArticle(article);
            this.mDatas.add(dataHolderComment);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts the circle header at index 0, which shifts every existing row down by one.
     */
    public void addHeader(Circle circle) {
        CircleGroupDataHolder dataHolder = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_HEADER);
        dataHolder.setCircle(circle);
        // Any row index stored before this insert, such as mClickItemIndex or a bound position
        // tag, now points one row higher than the row it meant.
        this.mDatas.add(0, dataHolder);
        notifyDataSetChanged();
    }

    /**
     * Attaches a newly posted comment to the article at mClickItemIndex, so it must follow a
     * comment or reply tap that set that index.
     */
    public void addComment(Comment comment) {
        // When the article had no comments it has no comment row yet, so one is inserted directly
        // after the article's row.
        if (ListUtils.isEmpty(mDatas.get(mClickItemIndex).getArticle().comments)) {
            CircleGroupDataHolder dataHolder = new CircleGroupDataHolder(CircleGroupDataHolder.TYPE_CIRCLE_COMMENT);
            dataHolder.setArticle(mDatas.get(mClickItemIndex).getArticle());
            this.mDatas.add(mClickItemIndex + 1, dataHolder);
            notifyDataSetChanged();
        }
        Log.i(TAG, "addComment");
        Log.i(TAG, mDatas.get(mClickItemIndex).getArticle().title + mDatas.get(mClickItemIndex).getArticle().articleId);
        // The new comment is placed first, so it is among the three shown while the article is
        // collapsed.
        mDatas.get(mClickItemIndex).getArticle().comments.add(0, comment);
        // Raising the count keeps the "more" button and the collapsed limit in step; for example,
        // going from 3 to 4 makes the toggle appear.
        mDatas.get(mClickItemIndex).getArticle().commentsCount++;
        notifyDataSetChanged();
    }

    /**
     * Drops every row, including the header, so callers refill the list with addHeader and
     * addCircleGroup afterward.
     */
    public void clear() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Item clicks from the holders end here; row actions are handled by the holders' own
     * ButterKnife handlers instead.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * One row of the list: the type decides layout and holder, and the other fields hold whatever
     * that type shows (an article, the circle, or the empty-state icon and text).
     */
    public class CircleGroupDataHolder extends BaseDataHolder {

        /**
         * Type constants are not contiguous; each must stay unique, since the same value picks
         * both the layout and the holder cast.
         */
        public static final int TYPE_CIRCLE_HEADER = 5;
        public static final int TYPE_CIRCLE_GROUP = 0;
        public static final int TYPE_CIRCLE_GROUP1 = 1;
        public static final int TYPE_CIRCLE_COMMENT = 4;
        public static final int TYPE_CIRCLE_GROUP4 = 3;
        public static final int TYPE_EMPTY = 7;
        public static final int TYPE_CIRCLE_SHARE = 8;
        /**
         * Holds the article shown by body, share and comment rows; an article's body row and
         * comment row point to the same object.
         */
        public Article Article;
        public Circle circle;
        /**
         * Separate comment list on the holder; the comment row reads its comments from the article
         * instead.
         */
        public List<Comment> comments;
        public String empty;
        public int image;


        public CircleGroupDataHolder(int type) {
            super(type);
        }

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle mCircle) {
            this.circle = mCircle;
        }


        public Article getArticle() {
            return Article;
        }

        public void setArticle(Article mArticle) {
            this.Article = mArticle;
        }

        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }
    }

}
