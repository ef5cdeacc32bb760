/*
 * Feeds a RecyclerView with a user's collected articles, plus an optional empty-state row. Callers
 * add rows through addCircleGroup and addEmpty. Each wraps its data in a CircleGroupDataHolder
 * whose type, 0 for an article and 7 for the empty row, drives getItemViewType, onCreateViewHolder
 * and onBindViewHolder. Article rows are swipeable holders whose bind fills the avatar, labels,
 * title, photo grid or share card, level badge, praise and collect state, and an inline comment
 * list built by CircleGroupCommentViewHolder. Handlers read their data back from view tags, then
 * post ActionEvents on the EventBus or start activities. mClickItemIndex carries the tapped row
 * from a comment click to a later addComment.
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

import cn.easydone.swipemenuviewholder.SwipeMenuViewHolder;
import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.activity.CircleGroupActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Labels;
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
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.utils.URLParse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的文章-收藏Adapter
 */
public class MyArticleCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnRecyclerViewItemClickListener {
    /**
     * Backing list with one data holder per row, in display order. Every mutator below ends with
     * notifyDataSetChanged, so the whole list is redrawn after each change.
     */
    private final List<CircleGroupDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * The constructor sets this to the adapter itself, and it is handed to each EmptyViewHolder.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Index of the row whose comment button or comment item was tapped last. addComment reads it,
     * so one of those taps must come before addComment is called.
     */
    private int mClickItemIndex;
    /**
     * The swipe holder that checkItemOpen last recorded as open, kept so that opening another row
     * can close it.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public MyArticleCollectAdapter(Context context, OnRecyclerViewItemClickListener OnRecyclerViewItemClickListener) {
        this.mContext = context;
        mOnItemClickListener = this;
    }

    /**
     * Builds the holder for the type that getItemViewType returned. Only types 0 and 7 are
     * handled, matching the types that addCircleGroup and addEmpty create.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.layout_collected_circle_group, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The swipe menu background is inflated on its own with width wrap_content, and
                // the article layout becomes the top view. The SwipeMenuViewHolder constructor
                // combines the two.
                ViewGroup bg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                bg.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // RecyclerView receives the holder from getDragViewHolder, not the
                // CircleGroupViewHolder itself. onBindViewHolder maps it back with getHolder.
                viewHolder = new CircleGroupViewHolder(mContext, bg, (ViewGroup) v, 2).getDragViewHolder();
                break;
            case 7:
                // The empty layout is inflated without a parent, so it is given RecyclerView
                // layout params to fill the list.
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(
                        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the data holder's type. It always matches the holder's view type, because
     * getItemViewType reads the same field for the same position.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleGroupDataHolder datHolder = mDatas.get(position);

        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                CircleGroupViewHolder circleGroupViewHolder =
                        (CircleGroupViewHolder) CircleGroupViewHolder.getHolder(holder);
                circleGroupViewHolder.bind(mContext, datHolder, position);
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

    /**
     * Returns 0 or 7 from the row's data holder, which chooses the layout in onCreateViewHolder.
     */
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void addCircleGroup(Article article) {
        CircleGroupDataHolder data = new CircleGroupDataHolder(0);
        data.setArticle(article);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * image is a drawable resource id and empty is the title text; EmptyViewHolder shows both.
     */
    public void addEmpty(int image, String empty) {
        CircleGroupDataHolder data = new CircleGroupDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Adds a newly posted comment to the article at mClickItemIndex and raises its comment count
     * by one. The row's holder is replaced with a new type 0 holder at the same index that keeps
     * the same Article. Example: with mClickItemIndex 2 and commentsCount 5, row 2 is rebuilt with
     * the new comment first and commentsCount 6.
     */
    public void addComment(Comment comment) {
        Article article = mDatas.get(mClickItemIndex).getArticle();
        List<Comment> comments = article.getComments();
        mDatas.remove(mClickItemIndex);
        CircleGroupDataHolder data = new CircleGroupDataHolder(0);
        // A non-empty list gets the new comment at the front, so it falls within the first three
        // shown while collapsed. An empty list just receives it.
        if (ListUtils.isEmpty(comments)) {
            comments.add(comment);
        } else {
            comments.add(0, comment);
        }
        article.setComments(comments);
        // The count field, not the list size, decides whether the comment block and the more
        // button appear, so it is raised separately.
        article.setCommentsCount(article.getCommentsCount() + 1);
        data.setArticle(article);
        mDatas.add(mClickItemIndex, data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Closes the menu of the previously opened row before recording the new one, so opening a
     * second row closes the first. Passing the holder that is already recorded calls scrollToClose
     * on it first.
     */
    public void checkItemOpen(SwipeMenuViewHolder data) {
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }

        mOpenedViewHolder = data;
    }

    /**
     * Swipeable article row. initView fills its fields through ButterKnife, and the matching
     * ViewBinder wires the click handlers to the methods below.
     */
    public class CircleGroupViewHolder extends SwipeMenuViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.content)
        TextView mContent;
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
        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.share_button)
        FrameLayout mShareButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.comment_count)
        TextView mCommentCount;
        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;
        @Bind(R.id.circle_comments_layout)
        LinearLayout mCommentsLayout;
        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.collect_count)
        TextView mCollectText;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.circle_text)
        TextView mCircleText;
        @Bind(R.id.circle_button)
        LinearLayout mCircleButton;
        @Bind(R.id.share_layout)
        RelativeLayout mShareLayout;
        @Bind(R.id.delete_button)
        TextView mDeleteButton;
        @Bind(R.id.image)
        SimpleDraweeView mCircleShareImage;
        @Bind(R.id.introduce)
        TextView mCircleShareText;
        @Bind(R.id.global_jump)
        LinearLayout mGlobalJump;
        /**
         * One point reused for every image. With FOCUS_CROP, (0,0) keeps the top-left corner of a
         * cropped image in view.
         */
        private PointF mFocusPoint = new PointF();
        /**
         * Holds image1 to image9 in slot order so the grid can be filled by index. It is refilled
         * on each bind.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        public CircleGroupViewHolder(Context context, ViewGroup bgView, ViewGroup topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            // Binds the fields to the row view and makes the avatar round.
            ButterKnife.bind(this, itemView);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Wraps the text in a gray font tag and parses it as HTML, so the title shows gray after
         * the pink label.
         */
        private Spanned black(String text) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", text));
        }

        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {
            // Cleared first because the label loop replaces this text and the title code appends
            // to it.
            mContent.setText("");
            Article article = dataHolder.getArticle();
            Owner owner = article.getOwner();
            //头像
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            //昵称
            mName.setText(article.getOwner().getNickname());
            //Label
            List<Labels> list = article.getLabels();
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Only labels whose property equals "label" are shown. Each match replaces the
                    // text and tag that the previous match set, so the last matching label is the
                    // one that stays.
                    if ("label".equals(list.get(i).getLabelProperty())) {
                        mContent.setVisibility(View.VISIBLE);
                        // Example: a title of Cats gives "#Cats# ". The span covers length minus
                        // one, which is "#Cats#", so the trailing space stays unstyled before the
                        // appended title.
                        String pinkText = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(pinkText);
                        spanableInfo.setSpan(new Clickable(clickListener), 0, pinkText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The Labels object becomes the view's tag, and clickListener reads it
                        // back when the span is tapped.
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        // LinkMovementMethod is what delivers taps on the text to the
                        // ClickableSpan.
                        mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }

            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                // With no labels the text is cleared before the title is appended. With labels,
                // the title follows the label text.
                if (ListUtils.getSize(list) <= 0)
                    mContent.setText("");
                mContent.append(black(article.getTitle()));
            }
            // Hidden only when there are no labels and no title.
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.GONE);
            }

            //时间
            mTime.setReferenceTime(TimeUtils.parseDate(article.getOperatedAt()).getTime());

            // Refreshes the praise count and icon and the collect icon from the article's flags.
            uploadPraise(article);

            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;
            mImages[4] = mImage5;
            mImages[5] = mImage6;
            mImages[6] = mImage7;
            mImages[7] = mImage8;
            mImages[8] = mImage9;
            // Every slot is reset to square, tagged with the article for the image handlers, and
            // set to a top-left focus crop before any slot is filled.
            for (int i = 0; i < 9; i++) {
                mImages[i].setAspectRatio(1);
                mImages[i].setTag(article);
                mFocusPoint.set(0, 0);
                mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }

            //多张图片
            List<String> images = article.getPhotos();
            int size = ListUtils.getSize(images);
            //分享
            int type = article.getAdditional() == null ? 0 : article.getAdditional().getType();
            // Any non-zero type shows the share card instead of the photo grid. The card uses a
            // default caption when the shared item has no title.
            if (type != 0) {
                mImagesLayout.setVisibility(View.GONE);
                mShareLayout.setVisibility(View.VISIBLE);
                mGlobalJump.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(article.getAdditional().getTitle())) {
                    mCircleShareText.setText(article.getAdditional().getTitle());
                } else {
                    mCircleShareText.setText("分享了一个作品");
                }
                // The content is rebuilt from the title alone, so any label text set above is
                // dropped on share rows.
                if (!TextUtils.isEmpty(article.getTitle())) {
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText("");
                    mContent.append(black(article.getTitle()));
                } else {
                    mContent.setVisibility(View.GONE);
                }
                ImageUtils.setImageByUrl(mCircleShareImage, article.getAdditional().getCover());
                mCircleShareImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mFocusPoint.set(0, 0);
                mCircleShareImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mCircleShareImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            } else {
                mShareLayout.setVisibility(View.GONE);
                // Rows shown by photo count: 1 to 3 photos use one row, 4 to 6 use two rows, and 7
                // or more use all three. Example: 5 photos show two rows, fill slots 0 to 4, and
                // hide slots 5 to 8.
                if (size > 0) {
                    mImagesLayout.setVisibility(View.VISIBLE);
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
                    for (int i = 0; i < 9; i++) {
                        // Slots past the photo count are set INVISIBLE rather than GONE, so a
                        // partly filled row keeps its cell spacing. At most nine photos can
                        // appear.
                        if ((i < size) && (size != 4)) {
                            ImageUtils.setImageByUrl(mImages[i], images.get(i));
                            mImages[i].setVisibility(View.VISIBLE);
                            mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        } else if (size == 4) {
                            mImages[i].setVisibility(View.VISIBLE);
                            ImageUtils.setImageByUrl(mImages[0], images.get(0));
                            ImageUtils.setImageByUrl(mImages[1], images.get(1));
                            // Slot 3 shows photo 2 and slot 4 shows photo 3; showImage maps the
                            // tapped slot back to that photo's index when there are 4 photos.
                            ImageUtils.setImageByUrl(mImages[3], images.get(2));
                            ImageUtils.setImageByUrl(mImages[4], images.get(3));
                            mImages[2].setVisibility(View.INVISIBLE);
                            mImages[5].setVisibility(View.INVISIBLE);
                        } else {
                            mImages[i].setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    mImagesLayout.setVisibility(View.GONE);
                }
            }

            //等级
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

            //评论
            if (article.getCommentsCount() > 0) {
                mCommentsLayout.setVisibility(View.VISIBLE);
                // A new comment holder is bound onto the comments container on each bind,
                // rebuilding the comment rows from the article.
                CircleGroupCommentViewHolder commentHolder = new CircleGroupCommentViewHolder(mCommentsLayout);
                commentHolder.bind(mContext, dataHolder, position);
            } else {
                mCommentsLayout.setVisibility(View.GONE);
            }

            //圈子
            if (article.getCircle() != null) {
                mCircleText.setText(article.getCircle().getName());
                mCircleText.setBackgroundResource(R.drawable.circle_bg);
            } else {
                // Without a circle the label is blanked and its background removed, because a
                // recycled view may still show an earlier article's circle.
                mCircleText.setText("");
                mCircleText.setBackgroundResource(0);
            }
            // Tags carry each handler's data. The position goes on the comment button; the Article
            // on share, praise and the share card; the article id on collect and delete; the
            // possibly null Circle on the circle button; and the Owner on the avatar and name. The
            // handlers cast these back, so the types must stay in step.
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article.getArticleId());
            mCircleButton.setTag(article.getCircle());
            mIcon.setTag(owner);
            mName.setTag(owner);
            mGlobalJump.setTag(article);
            mDeleteButton.setTag(article.getArticleId());
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View v) {
            // Posts article_collect_cancel with the article id from the tag for subscribers to
            // handle, then redraws every row.
            String articleId = (String) v.getTag();
            //{act:"article_collect_cancel", data:id}
            ActionEvent event = new ActionEvent("article_collect_cancel");
            event.setData(articleId);
            EventBus.getDefault().post(event);

            notifyDataSetChanged();
        }

        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View v) {
            Owner owner = (Owner) v.getTag();
            // Builds the profile intent from the Owner tag's user id and the value MasterUtils
            // derives from the owner.
            Intent intent = IntentGenerator.getOwnerIntent(mContext, owner.getUserId(),
                    MasterUtils.getOwnerMaster(owner));
            mContext.startActivity(intent);
        }

        @OnClick(R.id.global_jump)
        public void onCircleShareButton(View v) {
            Article article = (Article) v.getTag();
            // Opens the shared item's URL through URLParse, using the Article tag set in bind.
            URLParse.parseUrl(mContext, article.getAdditional().getUrl());
        }

        @OnClick(R.id.circle_button)
        public void onCircleButton(View v) {
            Circle circle = (Circle) v.getTag();
            // Articles outside a circle carry a null tag, and the tap is then ignored.
            if (circle == null) return;
            Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
            intent.putExtra("circle_id", circle.getCircleId());
            intent.putExtra("circle_name", circle.getName());
            // Passes the circle id, name and joined flag under the keys that
            // CircleDetailedActivity is started with here.
            intent.putExtra("circle_isjoin", circle.isJoined());
            mContext.startActivity(intent);
        }

        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            String articleId = (String) view.getTag();
            // Posts the same event as the delete button, so tapping the collect icon in this list
            // withdraws the collection.
            ActionEvent event = new ActionEvent("article_collect_cancel");
            event.setData(articleId);
            EventBus.getDefault().post(event);

            notifyDataSetChanged();
        }

        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            // Records the tapped row so addComment can update it later. The tag holds the adapter
            // position that bind stored.
            mClickItemIndex = (int) view.getTag();
            CommentParameter parameter = new CommentParameter(2, 3,
                    mDatas.get(mClickItemIndex).getArticle().getArticleId());
            // The parameter goes through the application's messager under the key "parameter", not
            // as an intent extra. mContext must be a BaseActivity for the transition call below.
            YZApplication.getInstance().getMessager().put("parameter", parameter);
            Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
            intent.putExtra("type", "MyArticleCollect");
            mContext.startActivity(intent);
            ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
        }

        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            // The share itself is left to whoever subscribes to article_collect_share; only the
            // Article is sent.
            ActionEvent actionEvent = new ActionEvent("article_collect_share");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
        }

        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            // Toggles praise locally before posting articles_collect_praise with the updated
            // article. Example: 5 praises while praised become 4 and not praised, and the unpraise
            // toast shows.
            Article article = (Article) view.getTag();
            boolean isPraise = article.isPraised();
            article.setPraisesCount(article.getPraisesCount() + (isPraise ? -1 : +1));
            mPraiseText.setText(String.valueOf(article.getPraisesCount()));
            article.setPraised(!isPraise);
            ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
            notifyDataSetChanged();
            ActionEvent actionEvent = new ActionEvent("articles_collect_praise");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Zero praises show an empty label instead of "0". Praised and collected states choose
         * pink icons and text, and the other states choose gray.
         */
        public void uploadPraise(Article article) {
            if (article.getPraisesCount() != 0) {
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
            } else if (article.getPraisesCount() == 0) {
                mPraiseText.setText("");
            }
            if (article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_praise, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
            if (article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!article.isCollected()) {
                mCollectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_article_collect_unselected, 0, 0, 0);
                mCollectText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
        }

        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            // Each image handler reads the Article from its tag and passes its own slot index to
            // showImage.
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 3);
        }

        @OnClick(R.id.image5)
        public void onImage5Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 4);
        }

        @OnClick(R.id.image6)
        public void onImage6Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 5);
        }

        @OnClick(R.id.image7)
        public void onImage7Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 6);
        }

        @OnClick(R.id.image8)
        public void onImage8Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 7);
        }

        @OnClick(R.id.image9)
        public void onImage9Click(View v) {
            Article articleWrapper = (Article) v.getTag();
            showImage(articleWrapper, 8);
        }

        /**
         * Copies the photo URLs into an array and opens them in a pager dialog at index. mContext
         * must be a FragmentActivity. With four photos, slots 3 and 4 show photos 2 and 3, so a
         * tap on slot 4 opens index 3.
         */
        public void showImage(Article article, int index) {
            List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++)
                images[i] = imagesList.get(i);
            if (images.length == 4 && index >= 3)
                index--;
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }

        /**
         * Opens CircleGroupActivity for the Labels tag on the content view, passing its title, id
         * and property as extras.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Labels label = (Labels) v.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", label.getTitle());
                intent.putExtra("topic_label_id", label.getLabelId());
                intent.putExtra("topic_label_property", label.getLabelProperty());
                mContext.startActivity(intent);
            }
        };

        /**
         * Span that forwards taps to a listener. The widget passed to onClick is the TextView, so
         * the listener can read that view's tag.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }
    }

    /**
     * Comment block of an article row. The parent row creates a new one on each bind and binds it
     * onto its comments container.
     */
    public class CircleGroupCommentViewHolder extends BaseViewHolder {
        @Bind(R.id.comments_item_layout)
        LinearLayout mCommentsItemLayout;
        @Bind(R.id.comments_layout)
        LinearLayout mCommentsLayout;
        @Bind(R.id.more_button)
        TextView mButton;
        @Bind(R.id.divider)
        View mDivider;

        public CircleGroupCommentViewHolder(View v) {
            // Passes no item click listener; clicks are set on each comment row instead.
            super(v, null);
            ButterKnife.bind(this, v);
        }

        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {
            Article article = dataHolder.getArticle();
            List<Comment> comments = article.getComments();
            // The commentsCount field, not the list size, also decides below whether the more
            // button appears.
            int commentSize = article.getCommentsCount();

            // The count comes from the commentsCount field, capped at the size of the comments
            // list.
            int size = Math.min(article.isOpened() ? commentSize : Math.min(commentSize, 3), ListUtils.getSize(comments));

            // Old comment rows are removed first, because the same container is reused on each
            // bind.
            mCommentsLayout.removeAllViews();

            if (size > 0) {
                mCommentsItemLayout.setVisibility(View.VISIBLE);
            } else {
                mCommentsItemLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < size; i++) {
                // One item is inflated per shown comment and added at full width.
                View item = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_comment_item, null);
                mCommentsLayout.addView(item, new LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView name = (TextView) item.findViewById(R.id.name);
                RelativeTimeTextView time = (RelativeTimeTextView) item.findViewById(R.id.time);
                TextView content = (TextView) item.findViewById(R.id.content);
                TextView replyContent = (TextView) item.findViewById(R.id.reply_content);
                View replyView = item.findViewById(R.id.reply_view);
                LinearLayout reply = (LinearLayout) item.findViewById(R.id.reply);
                LinearLayout commentItem = (LinearLayout) item.findViewById(R.id.comment_item);

                final Comment comment = comments.get(i);
                commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers this article row for addComment. position is the row position
                        // captured when bind ran.
                        mClickItemIndex = position;
                        User user = YZApplication.getInstance().getCurrentUser();
                        Reply reply = new Reply();
                        reply.setCommentId(comment.getCommentId());
                        reply.setTargetUserId(comment.getCommentUser().getUserId());

                        // The reply is addressed to the comment's author by nickname, or left
                        // blank when that nickname equals the current user's.
                        String s = !user.getNickname().equals(comment.getCommentUser().getNickname()) ?
                                comment.getCommentUser().getNickname() : "";
                        CommentParameter parameter = new CommentParameter(2, 3, article.getArticleId(), s);
                        parameter.setReply(reply);
                        YZApplication.getInstance().getMessager().put("parameter", parameter);
                        Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                        intent.putExtra("type", "MyArticleCollect");
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                    }
                });

                // "@" plus the replied-to user's nickname, or empty when there is no target user.
                String at = (comment.getTargetUser() != null ? "@" + comment.getTargetUser().getNickname() : "");
                name.setText(comment.getCommentUser().getNickname());
                time.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(),
                                MasterUtils.getUserMaster(comment.getCommentUser()));
                        mContext.startActivity(intent);
                    }
                });
                // The reply form with the quoted original is used only when the target comment
                // exists and has text; otherwise the plain comment text is shown.
                if (comment.getTargetComment() != null) {
                    if (!TextUtils.isEmpty(comment.getTargetComment().getContent())) {
                        reply.setVisibility(View.VISIBLE);
                        content.setText("回复");
                        SpannableString spanableInfo = new SpannableString(at);
                        spanableInfo.setSpan(new Clickable(clickListener), 0, at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.append(spanableInfo);
                        content.append("的:");
                        content.append(comment.getContent());
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        replyContent.setText(comment.getTargetUser().getNickname() + ": ");
                        replyContent.append(comment.getTargetComment().getContent());
                        // Posted because the line count is known only after layout. The bar is 4
                        // px wide and 44 px tall per quoted line, so three lines give 132 px.
                        replyContent.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyView.getLayoutParams();
                                lp.width = 4;
                                lp.height = 44 * replyContent.getLineCount();
                                lp.gravity = Gravity.CENTER_VERTICAL;
                                replyView.setLayoutParams(lp);
                            }
                        });
                        // The tag lets clickListener open the mentioned user's profile when the @
                        // span is tapped.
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


            // The toggle depends on commentsCount being above 3. Its label offers collapse when
            // opened and view all otherwise, and it carries the Article as its tag.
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

        @OnClick(R.id.more_button)
        public void onMoreButtonClick(View v) {
            // Flips the article's opened flag and redraws, so bind shows either up to three
            // comments or all loaded ones.
            Article article = (Article) v.getTag();
            if (article.isOpened()) {
                article.setOpened(false);
            } else {
                article.setOpened(true);
            }
            notifyDataSetChanged();
        }

        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the comment's target user, read from the Comment tag on the
                // content view.
                Comment comment = (Comment) v.getTag();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getTargetUser().getUserId(),
                        MasterUtils.getUserMaster(comment.getTargetUser()));
                mContext.startActivity(intent);
            }
        };
    }

    /**
     * Row shown in place of articles, with an icon and title taken from its data holder.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;
        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * The secondary text is hidden on every bind; only the icon and title are shown.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, int index) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Row data. Type 0 rows use article, type 7 rows use empty and image, and fields a type does
     * not use stay null or 0.
     */
    public class CircleGroupDataHolder extends BaseDataHolder {
        public Article article;
        public String empty;
        public int image;

        public CircleGroupDataHolder(int type) {
            super(type);
        }

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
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
