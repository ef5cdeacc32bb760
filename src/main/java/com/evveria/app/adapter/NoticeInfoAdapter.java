/*
 * Feeds a RecyclerView with a mixed list of notice rows and empty-state rows kept in mDatas. Each
 * entry's stored type picks both the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder. Callers append rows with addNotice or addEmpty and reset the list with clear,
 * and each of these calls notifyDataSetChanged. A notice row reads the first content item of its
 * Notice, fills in the author, time and action text, then matches substrings of the content type
 * to pick an update method. That method shows either a link row with a cover and title, or a grid
 * of thumbnails.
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
import com.evveria.app.activity.ArticleActivity;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.model.Noticer;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeInfoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{
    /**
     * Rows in display order, and RecyclerView positions index straight into this list. Every
     * change must be followed by a notify call, as the add and clear methods do.
     */
    private final List<InfoNoticeDataHolder> mDatas = new ArrayList<>();
    /**
     * Used to inflate rows and to start activities from the click handlers.
     */
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public NoticeInfoAdapter(Context mContext,OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        // item clicks go to this adapter, not to the passed listener
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two type constants ever reach this switch, because mDatas is private and filled
        // only by addNotice and addEmpty. Any other type would return null.
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case InfoNoticeDataHolder.TYPE_NOTICE_INFO_ITEM:
                // View.inflate with a null root does not keep the layout's own root params, so
                // RecyclerView.LayoutParams are set here explicitly: full width, with height
                // wrapping the content for a notice row.
                v = View.inflate(mContext, R.layout.layout_notice_comment_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new InfoNoticeViewHolder(v);
                break;
            case InfoNoticeDataHolder.TYPE_EMPTY_INFO_ITEM:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row matches the parent in both directions, so a single empty entry
                // fills the visible list area.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This type is the same value getItemViewType returned for this position, so each cast
        // below matches the holder class onCreateViewHolder built for it.
        InfoNoticeDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case InfoNoticeDataHolder.TYPE_NOTICE_INFO_ITEM:
                InfoNoticeViewHolder infoNoticeViewHolder = (InfoNoticeViewHolder) holder;
                infoNoticeViewHolder.bind(mContext, datHolder, position);
                break;
            case InfoNoticeDataHolder.TYPE_EMPTY_INFO_ITEM:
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
        // Returns the type given to the InfoNoticeDataHolder constructor: 0 for a notice, 7 for an
        // empty row. RecyclerView passes it on to onCreateViewHolder.
        return mDatas.get(position).getType();
    }
    /**
     * Holder for one notice row. It is an inner class, so its constructor can pass the adapter's
     * mOnItemClickListener to BaseViewHolder.
     */
    public class InfoNoticeViewHolder extends BaseViewHolder {
        /**
         * A single focus point shared by the four grid images; bind resets it to (0, 0) before
         * each use.
         */
        private PointF mFocusPoint = new PointF();
        /**
         * Holds mImage1 to mImage4 so setImage can fill them by index. bind fills the array on
         * every call, before any update method can reach setImage. mImage5 is kept outside the
         * array.
         */
        private SimpleDraweeView[] mImages = new SimpleDraweeView[4];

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


        public InfoNoticeViewHolder(View itemView) {
            super(itemView, mOnItemClickListener);
            // Assigns every @Bind field from itemView. This must come before setRoundAsCircle,
            // because mIcon is null until it runs.
            ButterKnife.bind(this, itemView);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Requires a non-null Notice with at least one content item, plus a non-null author and
         * type on that item. get(0) throws on an empty content list, and only index 0 is ever
         * shown.
         */
        public void bind(Context context, InfoNoticeDataHolder mHolder, int position) {
            final Notice notice = mHolder.getNotice();
            Notice.Content content = notice.getContent().get(0);
            String createdAt = notice.getCreatedAt();
            String type = content.getType();
            final Photo photo = content.getPhoto();
            final Event event = content.getEvent();
            content.getComment();
            final Article article = content.getArticle();
            final Noticer noticer = content.getNoticeAuthor();
            final Podcasts podcasts = content.getPodcasts();
            final Strategy strategy = content.getStrategy();
            // The avatar and nickname come from the content's notice author, the same object
            // stored as the click tag at the end of this method.
            ImageUtils.setImageByUrl(mIcon, content.getNoticeAuthor().getAvatar());
            mName.setText(content.getNoticeAuthor().getNickname());
            mTime.setReferenceTime(TimeUtils.parseDate(createdAt).getTime());

            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;
            // Each slot gets a square aspect ratio and FOCUS_CROP with focus (0, 0), so a cropped
            // image keeps its top-left corner rather than its centre.
            for (int i = 0; i < 4; i++) {
                mImages[i].setAspectRatio(1f);
                mFocusPoint.set(0.0f, 0.0f);
                mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }

            // contains matches substrings. For example, the type "collectArticle" shows the
            // collect icon here, then still gets the Article label and updateArticle below.
            if (type.contains("collect")) {
                mNoticePraise.setVisibility(View.VISIBLE);
                mNoticePraise.setImageResource(R.drawable.icon_notice_collect);
                mCommentText.setVisibility(View.GONE);
            } else {
                mNoticePraise.setVisibility(View.GONE);
                mCommentText.setVisibility(View.VISIBLE);
                // mCommentText text is set only for share types and followUser. For any other type
                // that is not a collect type, the view is shown with whatever text it already
                // holds.
                if (type.contains("share")) {
                    mCommentText.setText("分享了");
                } else if (type.equals("followUser")) {
                    mCommentText.setText("关注了我");
                }
            }

            // followUser is an exact match. It hides the type label (the label keeps its space),
            // the link row and the thumbnail grid, so no content is shown.
            if (type.equals("followUser")) {
                mType.setVisibility(View.INVISIBLE);
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            } else {
                mType.setVisibility(View.VISIBLE);
                // The checks are substring tests, so the first kind found wins, in this order:
                // Strategy, Article, Podcasts, Photo, Event. A type matching none hides the label
                // and calls no update method, so mGlobalJump and mNoticeImage keep whatever
                // visibility this holder had from its last bind.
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
                } else {
                    mType.setVisibility(View.INVISIBLE);
                }
            }


            // Both clickable views carry the author as their tag, and onNoticeIconClick reads it
            // back. Setting it on every bind makes a recycled holder open the owner it currently
            // shows.
            mIcon.setTag(noticer);
            mName.setTag(noticer);

        }

        /**
         * Fills the grid from at most four URLs. With 6 URLs the grid, mImage5 and slots 0 to 3
         * are shown. With 2 URLs, slots 0 and 1 are shown while slots 2 and 3 and mImage5 are made
         * invisible. With a size of 0 the whole grid is hidden.
         */
        private void setImage(List<String> images){
            int mSize = ListUtils.getSize(images);
            if (mSize > 0) {
                mNoticeImage.setVisibility(View.VISIBLE);
                if (mSize > 4) {
                    mImage5.setVisibility(View.VISIBLE);
                } else {
                    mImage5.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < 4; i++) {
                    if (i < mSize) {
                        ImageUtils.setImageByUrl(mImages[i],images.get(i));
                        mImages[i].setVisibility(View.VISIBLE);
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else {
                        // INVISIBLE rather than GONE, so the unused slots keep their space and the
                        // shown images keep their positions.
                        mImages[i].setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the link row when the article's own title or its additional title is non-empty,
         * and prefers the own title. Otherwise it shows the photo grid. getAdditional() must be
         * non-null whenever the own title is empty, and whenever the link row has no photos,
         * because it is dereferenced in those cases.
         */
        private void updateArticle(final Article article){
            if (article != null) {
                if (!TextUtils.isEmpty(article.getTitle()) || !TextUtils.isEmpty(article.getAdditional().getTitle())) {
                    mGlobalJump.setVisibility(View.VISIBLE);
                    mNoticeImage.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(article.getTitle())){
                        mIntroduce.setText(article.getTitle());
                    } else {
                        mIntroduce.setText(article.getAdditional().getTitle());
                    }

                    // The cover for the link row is the first photo if there is one, else the
                    // additional cover, else mImage is hidden.
                    if (ListUtils.getSize(article.getPhotos()) > 0) {
                        mImage.setVisibility(View.VISIBLE);
                        ImageUtils.setImageByUrl(mImage, article.getPhotos().get(0));
                        mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    } else {
                        if (!TextUtils.isEmpty(article.getAdditional().getCover())) {
                            mImage.setVisibility(View.VISIBLE);
                            ImageUtils.setImageByUrl(mImage, article.getAdditional().getCover());
                            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        } else {
                            mImage.setVisibility(View.GONE);
                        }
                    }
                    // The listener is replaced on every bind and captures this article, so a
                    // recycled row opens the article it currently shows, passed as article_id.
                    mGlobalJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = IntentGenerator.generateIntent(mContext, ArticleActivity.class);
                            intent.putExtra("article_id", article.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                }  else {
                    mGlobalJump.setVisibility(View.GONE);
                    mNoticeImage.setVisibility(View.VISIBLE);
                    // setImage sets the grid's visibility itself. With no photos it hides the
                    // grid, overriding the VISIBLE set just above.
                    setImage(article.getPhotos());
                }
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Uses only the first entry of photo.getContent(), which must not be empty. When that
         * entry has a description, the link row shows its image and text. Without one, the image
         * alone goes into the first grid slot.
         */
        private void updatePhoto(final Photo photo){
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
                    // Only mImage1 is set; the other slots and mImage5 are hidden.
                    mImage1.setVisibility(View.VISIBLE);
                    mImage2.setVisibility(View.INVISIBLE);
                    mImage3.setVisibility(View.INVISIBLE);
                    mImage4.setVisibility(View.INVISIBLE);
                    mImage5.setVisibility(View.INVISIBLE);
                    ImageUtils.setImageByUrl(mImage1, photo.getContent().get(0).getImg());
                    mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                }
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Any non-null strategy shows the link row with its cover thumb and title, and a tap opens
         * MethodActivity with strategy_id. A null strategy hides both the link row and the grid.
         */
        private void updateMethod(final Strategy strategy){
            if (strategy != null) {
                mGlobalJump.setVisibility(View.VISIBLE);
                mNoticeImage.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());

                mIntroduce.setText(strategy.getTitle());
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
         * Follows the same pattern as updateMethod, using the podcast's cover and title and
         * opening PodcastsDetailedActivity with podcast_id.
         */
        private void updatePodcasts(final Podcasts podcasts){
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
                        intent.putExtra("podcast_id",podcasts.getPodcastId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Follows the same pattern for events, opening EventActivity with event_id.
         */
        private void updateEvent(final Event event){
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
                        intent.putExtra("event_id",event.getEventId());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mGlobalJump.setVisibility(View.GONE);
                mNoticeImage.setVisibility(View.GONE);
            }
        }

        /**
         * Reached through the listeners the view binder puts on the avatar and name. The tag is
         * the Noticer set in bind, so the click depends on bind having run for this row.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onNoticeIconClick(View v) {
            Noticer noticer = (Noticer) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(
                    mContext, noticer.getUserId(), MasterUtils.getNoticeMaster(noticer));
            mContext.startActivity(intent);

        }
    }

    /**
     * Holder for the empty-state row; its icon and title come from the entry created by addEmpty.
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
         * Shows the icon resource id and title stored by addEmpty, and always hides the secondary
         * text line.
         */
        public void bind(Context context, InfoNoticeDataHolder mHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(mHolder.getImage());
            mEmptyTitle.setText(mHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * One list entry. The type passed to the constructor is read back through getType and decides
     * which fields are used: notice for TYPE_NOTICE_INFO_ITEM, image and empty for
     * TYPE_EMPTY_INFO_ITEM.
     */
    public class InfoNoticeDataHolder extends BaseDataHolder {
        public static final int TYPE_NOTICE_INFO_ITEM = 0;
        public static final int TYPE_EMPTY_INFO_ITEM = 7;
        public Notice notice;
        public int image;
        public String empty;

        public InfoNoticeDataHolder(int type) {
            super(type);
        }

        public Notice getNotice() {
            return notice;
        }

        public void setNotice(Notice mGuide) {
            this.notice = mGuide;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int mImage) {
            this.image = mImage;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String mEmpty) {
            this.empty = mEmpty;
        }
    }

    /**
     * Appends one notice row at the end and refreshes the whole list. Adding n notices causes n
     * full refreshes, and the call order is the display order.
     */
    public void addNotice(Notice notice) {
        InfoNoticeDataHolder data = new InfoNoticeDataHolder(InfoNoticeDataHolder.TYPE_NOTICE_INFO_ITEM);
        data.setNotice(notice);
        mDatas.add(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row without removing existing rows. Called after notices, it shows
     * below them; only clear() drops the earlier rows.
     */
    public void addEmpty(int image, String empty) {
        InfoNoticeDataHolder data = new InfoNoticeDataHolder(InfoNoticeDataHolder.TYPE_EMPTY_INFO_ITEM);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        this.notifyDataSetChanged();
    }

    /**
     * Removes every row, notice and empty alike, then refreshes. This is the only method that
     * takes entries out of mDatas.
     */
    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }
}
