/*
 * Feeds a RecyclerView with notices about praise, comments and scores, plus an optional
 * empty-state row. Rows live in mDatas as PraiseDataHolder entries whose type, 0 for a notice or 7
 * for the empty state, drives getItemViewType, onCreateViewHolder and the cast in
 * onBindViewHolder. PraiseViewHolder.bind reads the first content entry of a notice and picks the
 * icon, comment text or score to show from the content type. It then hands the attached strategy,
 * article, podcast, photo or event to an update method, which fills either a single jump card or a
 * grid of up to four thumbnails. Avatar and name taps open the notice author's page through the
 * Noticer stored as their tag.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.model.Noticer;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticePraiseAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Backing list in display order; rows are changed only through addEmpty, addNotice and clear,
     * and each calls notifyDataSetChanged so the whole list rebinds.
     */
    private final List<PraiseDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private AppRequester<Response> mPraiseRequester;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public NoticePraiseAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        // The adapter passes itself as the item click listener that every holder receives in its
        // super constructor.
        mOnItemClickListener = this;
        initRequester();
    }

    /**
     * Left empty, so item clicks delivered to this listener have no effect; taps on a row's
     * avatar, name or jump card are handled by listeners inside PraiseViewHolder.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        View v;
        // Only types 0 and 7 produce a holder and any other type leaves viewHolder null, so mDatas
        // must hold only those two types, which addNotice and addEmpty are the only code here to
        // supply.
        switch (viewType) {
            case 0:
                // View.inflate with a null parent discards the root's layout attributes, so
                // LayoutParams are set here: full width and content height for a notice row.
                v = View.inflate(mContext, R.layout.layout_notice_comment_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PraiseViewHolder(v);
                break;

            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty-state row matches the parent in both directions so it fills the list.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type comes from the data rather than from the holder, and it is the same value
        // getItemViewType returned for this position, so each cast below matches the holder
        // onCreateViewHolder built.
        PraiseDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();

        switch (itemViewType) {
            case 0:
                PraiseViewHolder praiseViewHolder = (PraiseViewHolder) holder;
                praiseViewHolder.bind(mContext, datHolder, position);
                break;

            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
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

    /**
     * Appends an empty-state row with a drawable resource id and a title; existing rows stay, so
     * showing only the empty state needs clear first.
     */
    public void addEmpty(int image, String empty) {
        PraiseDataHolder data = new PraiseDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends one notice row; each call triggers a full notifyDataSetChanged, so adding notices
     * one at a time rebinds the whole list on every addition.
     */
    public void addNotice(Notice notice) {

        PraiseDataHolder data = new PraiseDataHolder(0);
        data.setNotice(notice);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    private void initRequester() {
        mPraiseRequester = new AppRequester<Response>(mContext, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
    }

    /**
     * Holds one notice row; because the holder is reused for other notices, bind sets the
     * visibility of the praise icon, comment text, score layout and type label on every call.
     */
    public class PraiseViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.comment_text)
        TextView mCommentText;
        @Bind(R.id.iv_notice_praise)
        ImageView mNoticePraise;
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.introduce)
        TextView mIntroduce;
        @Bind(R.id.global_jump)
        LinearLayout mGlobalJump;
        @Bind(R.id.score_image)
        ImageView mScoreImage;
        @Bind(R.id.score_text)
        TextView mScoreText;
        @Bind(R.id.score_layout)
        LinearLayout mScoreLayout;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;
        @Bind(R.id.image5)
        ImageView mImage5;
        @Bind(R.id.notice_image)
        LinearLayout mNoticeImage;

        /**
         * Lets setImage index the four square thumbnail slots in order; it is filled from mImage1
         * to mImage4 at the start of every bind.
         */
        private SimpleDraweeView[] mImages = new SimpleDraweeView[4];
        /**
         * Reused focus point; (0, 0) is the top-left corner in Fresco's relative coordinates, so
         * FOCUS_CROP keeps the top-left part of each thumbnail.
         */
        private PointF mFocusPoint = new PointF();

        public PraiseViewHolder(View view) {
            super(view, mOnItemClickListener);
            // Must run before setRoundAsCircle, which needs mIcon already bound.
            ButterKnife.bind(this, view);

            // Rounding is set once here rather than in bind because the same avatar view is kept
            // for every notice this holder shows.
            ImageUtils.setRoundAsCircle(mIcon);

        }

        public void bind(final Context context, PraiseDataHolder dataHolder, int position) {

            Notice notice = dataHolder.getNotice();
            // Only the first content entry is shown; the notice must carry at least one, or get(0)
            // throws.
            final Notice.Content content = notice.getContent().get(0);

            String noticeAt = notice.getCreatedAt();
            String type = content.getType();
            final Photo photo = content.getPhoto();
            final Event event = content.getEvent();
            final Comment comment = content.getComment();
            final Article article = content.getArticle();
            final Noticer noticer = content.getNoticeAuthor();
            final Podcasts podcasts = content.getPodcasts();
            final Strategy strategy = content.getStrategy();

            // The avatar and nickname come from the content's notice author, the same getter whose
            // result is stored as the tag on both views at the end of bind.
            ImageUtils.setImageByUrl(mIcon, content.getNoticeAuthor().getAvatar());
            mName.setText(content.getNoticeAuthor().getNickname());
            // TimeUtils.parseDate turns the creation string into a Date, and its milliseconds
            // become the reference the relative-time view counts from.
            mTime.setReferenceTime(TimeUtils.parseDate(noticeAt).getTime());

            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;

            // Every thumbnail slot is made square and cropped from its top-left before any update
            // method loads images into it.
            for (int i = 0; i < 4; i++) {
                mImages[i].setAspectRatio(1);
                mFocusPoint.set(0, 0);
                mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }
            // The lowercase substring praise selects the praise icon and hides both comment text
            // and score; for example a type of praiseArticle takes this branch and later the
            // Article branch below.
            if (content.getType().contains("praise")) {
                mNoticePraise.setVisibility(View.VISIBLE);
                mCommentText.setVisibility(View.GONE);
                mScoreLayout.setVisibility(View.GONE);
                mNoticePraise.setImageResource(R.drawable.icon_notice_praise);

            } else {//评论 or 打分
                // Only the exact type commentStrategy can show a score; its comment text wins over
                // the score when both are present, and with neither, both are hidden.
                if (content.getType().equals("commentStrategy")) {
                    mNoticePraise.setVisibility(View.GONE);
                    mCommentText.setVisibility(View.GONE);
                    mScoreLayout.setVisibility(View.VISIBLE);
                    if (comment != null) {
                        if (!TextUtils.isEmpty(comment.getContent())) {
                            mCommentText.setVisibility(View.VISIBLE);
                            mScoreLayout.setVisibility(View.GONE);
                            mCommentText.setText(comment.getContent());
                        } else if (!TextUtils.isEmpty(comment.getScore())) {
                            mCommentText.setVisibility(View.GONE);
                            mScoreLayout.setVisibility(View.VISIBLE);
                            // Maps level1 to level5 to an emoji drawable and a short label.
                            switch (comment.getScore()) {
                                case "level1":
                                    mScoreImage.setImageResource(R.drawable.icon_notice_emoji_scream);
                                    mScoreText.setText("什么鬼");
                                    break;
                                case "level2":
                                    mScoreImage.setImageResource(R.drawable.icon_notice_emoji_calm);
                                    mScoreText.setText("静一静");
                                    break;
                                case "level3":
                                    mScoreImage.setImageResource(R.drawable.icon_notice_emoji_fighting);
                                    mScoreText.setText("加油哦");
                                    break;
                                case "level4":
                                    mScoreImage.setImageResource(R.drawable.icon_notice_emoji_idea);
                                    mScoreText.setText("开脑洞");
                                    break;
                                case "level5":
                                    mScoreImage.setImageResource(R.drawable.icon_notice_emoji_worship);
                                    mScoreText.setText("膜拜");
                                    break;
                            }
                        } else {
                            mCommentText.setVisibility(View.GONE);
                            mScoreLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any other non-praise type shows the comment text and hides the praise icon
                    // and the score.
                    mNoticePraise.setVisibility(View.GONE);
                    mCommentText.setVisibility(View.VISIBLE);
                    mScoreLayout.setVisibility(View.GONE);
                    if (comment != null) {
                        mCommentText.setText(comment.getContent());
                    }
                }
            }

            // Reset to visible because the fallbacks below may have made the label invisible on a
            // previous bind.
            mType.setVisibility(View.VISIBLE);
            // Substring checks run in this order and the first match wins, so commentStrategy
            // reaches the Strategy branch and never a later one.
            if (type.contains("Strategy")) {
                mType.setText("妙招");
                updateMethod(strategy);
            } else if (type.contains("Article")) {
                mType.setText("帖子");
                updateArticle(article);
            } else if (type.contains("Podcasts")) {
                mType.setText("微课");
                updatePodcasts(podcasts);
            } else if (type.contains("Photo")) {
                mType.setText("作品");
                updatePhoto(photo);
            } else if (type.contains("Event")) {
                mType.setText("活动");
                updateEvent(event);
            } else if (type.contains("replyComment")) {
                if (strategy != null) {
                    mType.setText("妙招");
                    updateMethod(strategy);
                } else if (podcasts != null) {
                    mType.setText("微课");
                    updatePodcasts(podcasts);
                } else if (article != null) {
                    mType.setText("帖子");
                    updateArticle(article);
                } else if (photo != null) {
                    mType.setText("作品");
                    updatePhoto(photo);
                } else if (event != null) {
                    mType.setText("活动");
                    updateEvent(event);
                } else {
                    mType.setVisibility(View.INVISIBLE);
                }
            } else {
                mType.setVisibility(View.INVISIBLE);
            }
            // onNoticeIconClick reads these tags, so they are set on every bind to point at this
            // notice's author.
            mIcon.setTag(noticer);
            mName.setTag(noticer);
        }

        /**
         * Shows up to four images in the grid slots and the mImage5 marker when there are more:
         * six urls fill slots 0 to 3 and show the marker, while two urls fill slots 0 and 1 and
         * make slots 2 and 3 INVISIBLE rather than GONE, so they still take space. Relies on
         * mImages having been filled earlier in bind.
         */
        private void setImage(List<String> images) {
            int size = ListUtils.getSize(images);
            if (size > 0) {
                mNoticeImage.setVisibility(View.VISIBLE);
                if (size > 4) {
                    mImage5.setVisibility(View.VISIBLE);
                } else {
                    mImage5.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < 4; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].setVisibility(View.VISIBLE);
                        // ColorUtils.getColorResource supplies the placeholder shown until the url
                        // loads.
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else {
                        mImages[i].setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // With no images the whole grid collapses.
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * An article with neither its own title nor the additional title shows its photos as a
         * grid; otherwise it shows a card with a title and a cover. getAdditional() must be
         * non-null whenever the article title is empty, and in the card case also when the article
         * has no photos.
         */
        private void updateArticle(final Article article) {
            if (article != null) {
                if (TextUtils.isEmpty(article.getTitle()) && TextUtils.isEmpty(article.getAdditional().getTitle())) {
                    mGlobalJump.setVisibility(View.GONE);
                    mNoticeImage.setVisibility(View.VISIBLE);
                    setImage(article.getPhotos());
                } else {
                    mGlobalJump.setVisibility(View.VISIBLE);
                    mNoticeImage.setVisibility(View.GONE);


                    // The article's own title is preferred, and the additional title is the
                    // fallback.
                    if (!TextUtils.isEmpty(article.getTitle())) {
                        mIntroduce.setText(article.getTitle());
                    } else {
                        mIntroduce.setText(article.getAdditional().getTitle());
                    }
                    // Cover image: the first photo if there is one, then the additional cover,
                    // else the image is hidden.
                    if (ListUtils.getSize(article.getPhotos()) > 0) {
                        mImage.setVisibility(View.VISIBLE);
                        ImageUtils.setImageByUrl(mImage, article.getPhotos().get(0));
                        mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else if (!TextUtils.isEmpty(article.getAdditional().getCover())) {
                        mImage.setVisibility(View.VISIBLE);
                        ImageUtils.setImageByUrl(mImage, article.getAdditional().getCover());
                        mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else {
                        mImage.setVisibility(View.GONE);
                    }
                    mGlobalJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                }

            } else {
                // A null attachment hides both the card and the grid; the other update methods do
                // the same.
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Uses only the first content entry of the photo: with a description it shows the card
         * with image and text, and without one it shows the image alone in the first grid slot.
         */
        private void updatePhoto(Photo photo) {
            if (photo != null) {
                if (!TextUtils.isEmpty(photo.getContent().get(0).getDesc())) {
                    mGlobalJump.setVisibility(View.VISIBLE);
                    mNoticeImage.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                    ImageUtils.setImageByUrl(mImage, photo.getContent().get(0).getImg());
                    mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    mIntroduce.setText(photo.getContent().get(0).getDesc());
                    mGlobalJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    mGlobalJump.setVisibility(View.GONE);
                    mNoticeImage.setVisibility(View.VISIBLE);
                    // Slots 2 to 4 and the overflow marker are hidden so a recycled row shows
                    // only this photo.
                    mImage2.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);
                    mImage4.setVisibility(View.INVISIBLE);
                    mImage5.setVisibility(View.INVISIBLE);
                    mImage1.setVisibility(View.VISIBLE);
                    ImageUtils.setImageByUrl(mImage1, photo.getContent().get(0).getImg());
                    mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                }

            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * A non-null strategy always gets the card with its cover thumbnail and title, and a tap
         * opens MethodActivity with the strategy id under strategy_id.
         */
        private void updateMethod(final Strategy strategy) {
            if (strategy != null) {
                mGlobalJump.setVisibility(View.VISIBLE);
                mNoticeImage.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mIntroduce.setText(strategy.getTitle());
                // The listener captures this strategy and replaces any listener set by an earlier
                // bind, so a tap opens the item currently shown.
                mGlobalJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                        intent.putExtra("strategy_id", strategy.getStrategyId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Same card as updateMethod, for a podcast: its cover and title, and a tap opens
         * PodcastsDetailedActivity with podcast_id.
         */
        private void updatePodcasts(final Podcasts podcasts) {
            if (podcasts != null) {
                mGlobalJump.setVisibility(View.VISIBLE);
                mNoticeImage.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                ImageUtils.setImageByUrl(mImage, podcasts.getCover());
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mIntroduce.setText(podcasts.getTitle());
                mGlobalJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                        intent.putExtra("podcast_id", podcasts.getPodcastId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Same card for an event, whose tap opens EventActivity with event_id.
         */
        private void updateEvent(final Event event) {
            if (event != null) {
                mGlobalJump.setVisibility(View.VISIBLE);
                mNoticeImage.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                ImageUtils.setImageByUrl(mImage, event.getCover());
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mIntroduce.setText(event.getTitle());
                mGlobalJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                        intent.putExtra("event_id", event.getEventId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }


        /**
         * Handles taps on both avatar and name, wired with debouncing by the ViewBinder; the
         * view's tag must hold the Noticer set in bind. The owner intent gets the author's user id
         * and the value MasterUtils.getNoticeMaster returns for that author.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onNoticeIconClick(View view) {
            Noticer noticer = (Noticer) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, noticer.getUserId(), MasterUtils.getNoticeMaster(noticer));
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows the empty state with a drawable, a title and no secondary text; bind reads only the
     * image and empty fields of the data holder.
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

        public void bind(final Context context, PraiseDataHolder dataHolder, int position) {


            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }

    }

    /**
     * Row model for both row kinds: the constructor passes the type to BaseDataHolder, and
     * onBindViewHolder and getItemViewType read it back with getType. A notice row uses notice,
     * and an empty row uses empty and image.
     */
    public class PraiseDataHolder extends BaseDataHolder {

        public Notice notice;
        public String empty;
        /**
         * A drawable resource id, set as it is on mEmptyIcon.
         */
        public int image;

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

        public void setNotice(Notice mGuide) {
            this.notice = mGuide;
        }
    }
}
