/*
 * Feeds a RecyclerView with a list of notice rows and empty-state rows held in mDatas. addNotice,
 * addEmpty and clear change that list and redraw it. getItemViewType reports each entry's stored
 * type (0 for a notice, 7 for empty), onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the entry to that holder's bind. A notice row shows the author, the
 * notice title and a relative time, plus a preview card whose content and tap target depend on the
 * notice type; tapping the avatar or nickname opens the author's page.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.ArticleActivity;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.model.Notice.Content;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoNoticeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * This is the only store of rows, and a row's index here is its adapter position; only
     * addNotice and addEmpty add to it, so every entry has type 0 or 7.
     */
    private final List<InfoNoticeDataHolder> mDatas = new ArrayList<>();

    public InfoNoticeAdapter(Context context, OnRecyclerViewItemClickListener listener) {
        mContext = context;
        mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder = null;
        // Only the two types created by addNotice (0) and addEmpty (7) are handled, which matches
        // what getItemViewType can return.
        switch (viewType) {
            case 0:
                // Inflating without a parent drops the layout's root params, so full-width,
                // wrap-height RecyclerView params are set by hand; without them the row would not
                // span the list.
                v = View.inflate(mContext, R.layout.layout_info_notice_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new InfoNoticeViewHolder(v);
                break;

            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row also uses MATCH_PARENT height, so the placeholder fills the list
                // area instead of shrinking to its content.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the same entry that getItemViewType used for this position, so the
        // cast below matches the holder created for it.
        InfoNoticeDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {

            case 0:
                InfoNoticeViewHolder infoNoticeViewHolder = (InfoNoticeViewHolder) holder;
                infoNoticeViewHolder.bind(mContext, datHolder, position);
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
     * Each entry's own type picks the view type, so one list can mix notice rows and empty rows.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    /**
     * This is one list entry, and the type given to the constructor decides which fields matter:
     * notice for type 0, and for type 7 image (a drawable resource id) and empty (the title text).
     */
    public class InfoNoticeDataHolder extends BaseDataHolder {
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

    @Override
    public void onItemClick(View view, int position) {

    }

    public class InfoNoticeViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.type)
        TextView mType;

        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.method_icon)
        SimpleDraweeView mImage;

        @Bind(R.id.method_name)
        TextView mTitle;

        @Bind(R.id.go_method)
        LinearLayout mGoMethod;

        public InfoNoticeViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // Circular rounding is applied once per holder here rather than on every bind, since
            // the same holder is reused for many rows.
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Fills a notice row from the first entry of the notice's content list, so that list must
         * not be empty; the entry supplies the author, title and type, while the timestamp comes
         * from the notice itself.
         */
        public void bind(Context context, InfoNoticeDataHolder dataHolder, int position) {
            final Notice notice = dataHolder.getNotice();
            final Content content = notice.getContent().get(0);
            String noticeAt = notice.getCreatedAt();
            String type = content.getType();

            ImageUtils.setImageByUrl(mIcon, content.getNoticeAuthor().getAvatar());
            mName.setText(content.getNoticeAuthor().getNickname());
            mType.setText(content.getTitle());

            Date time = TimeUtils.parseDate(noticeAt);
            // The parsed creation time, in milliseconds, becomes the reference from which the view
            // shows how long ago the notice happened.
            mTime.setReferenceTime(time.getTime());
            if (notice != null) {
                // The preview card starts visible on a gray background. The type branches below
                // then hide it or fill it, and a type matching no branch keeps it visible as set
                // here.
                mGoMethod.setVisibility(View.VISIBLE);
                mGoMethod.setBackgroundColor(mContext.getResources().getColor(R.color.notice_gray));
            } else {
                mGoMethod.setVisibility(View.GONE);
            }

            // The preview card below depends on the notice type
            if (type.equals("followUser")) {
                // A followUser notice gets no preview card.
                mGoMethod.setVisibility(View.GONE);
            }

            else if (type.equals("collectStrategy") || type.equals("shareStrategy") || type.equals("scoreStrategy")) {
                // The three strategy notice types share one card showing the strategy cover and
                // title; tapping it opens MethodActivity with the strategy id under the
                // strategy_id extra.
                final Strategy strategy = content.getStrategy();
                if (strategy != null) {
                    mGoMethod.setVisibility(View.VISIBLE);
                    ImageUtils.setImageByUrl(mImage, strategy.getCover());
                    mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    mTitle.setText(strategy.getTitle());
                    mGoMethod.setClickable(true);
                    mGoMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
                            intent.putExtra("strategy_id", strategy.getStrategyId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    mGoMethod.setVisibility(View.GONE);
                }
            }

            else if (type.equals("sharePhoto")) {
                // A photo notice previews the first entry of the photo's content list. The card
                // shows its image and its description, or, when the description is empty, a
                // caption built from the owner's nickname.
                Photo photo = content.getPhoto();
                if (photo != null) {
                    mGoMethod.setVisibility(View.VISIBLE);
                    ImageUtils.setImageByUrl(mImage, photo.getContent().get(0).getImg());
                    mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    if (!TextUtils.isEmpty(photo.getContent().get(0).getDesc())) {
                        mTitle.setText(photo.getContent().get(0).getDesc());
                    } else {
                        mTitle.setText(photo.getOwner().getNickname() + "的作品来自『禾苗』");
                    }
                    mGoMethod.setClickable(false);
                    // This listener does nothing, so tapping a photo card leads nowhere.
                    mGoMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    mGoMethod.setVisibility(View.GONE);
                }
            }

            else if (type.equals("shareArticle")) {
                final Article article = content.getArticle();
                if (article != null) {
                    mGoMethod.setVisibility(View.VISIBLE);
                    // The article preview depends on what is present. A title and photos give the
                    // first photo with the title, a title alone gives the owner's avatar with the
                    // title, and photos alone give the first photo with a caption built from the
                    // owner's nickname.
                    if (!TextUtils.isEmpty(article.getTitle()) && !ListUtils.isEmpty(article.getPhotos())) {
                        ImageUtils.setImageByUrl(mImage, article.getPhotos().get(0));
                        mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        mTitle.setText(article.getTitle());
                    } else if (!TextUtils.isEmpty(article.getTitle())) {
                        ImageUtils.setImageByUrl(mImage, article.getOwner().getAvatar());
                        mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        mTitle.setText(article.getTitle());
                    } else if (!ListUtils.isEmpty(article.getPhotos())) {
                        ImageUtils.setImageByUrl(mImage, article.getPhotos().get(0));
                        mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        mTitle.setText(article.getOwner().getNickname() + "的帖子来自『禾苗』");
                    }
                    mGoMethod.setClickable(false);
                    mGoMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping opens ArticleActivity with the article id under the
                            // article_id extra.
                            Intent intent = IntentGenerator.generateIntent(mContext, ArticleActivity.class);
                            intent.putExtra("article_id", article.getArticleId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    mGoMethod.setVisibility(View.GONE);
                }
            }

            else if (type.equals("shareEvent")) {
                // An event notice shows the event cover and title, and tapping opens EventActivity
                // with the event id under event_id.
                final Event event = content.getEvent();
                if (event != null) {
                    mGoMethod.setVisibility(View.VISIBLE);
                    ImageUtils.setImageByUrl(mImage, event.getCover());
                    mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    mTitle.setText(event.getTitle());
                    mGoMethod.setClickable(true);
                    mGoMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = IntentGenerator.generateIntent(mContext, EventActivity.class);
                            intent.putExtra("event_id", event.getEventId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    mGoMethod.setVisibility(View.GONE);
                }
            }

            // The content is stored as the tag on the avatar and the nickname, so the click
            // handlers below can recover which author a tapped row belongs to, even after the
            // holder is rebound to another row.
            mIcon.setTag(content);
            mName.setTag(content);
        }

        /**
         * Reached through the debouncing listener on the avatar. It reads the tagged content and
         * opens the author's page, passing the author's user id and the value MasterUtils derives
         * from that author.
         */
        @OnClick(R.id.icon)
        public void onNoticeIconClick(View view) {
            Content content = (Content) view.getTag();
            Intent intent =  IntentGenerator.getOwnerIntent(mContext,
                    content.getNoticeAuthor().getUserId(), MasterUtils.getNoticeMaster(content.getNoticeAuthor()));
            mContext.startActivity(intent);
        }

        /**
         * Works the same as the avatar handler, but for taps on the nickname.
         */
        @OnClick(R.id.name)
        public void onNoticeNameClick(View view) {
            Content content = (Content) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext,
                    content.getNoticeAuthor().getUserId(), MasterUtils.getNoticeMaster(content.getNoticeAuthor()));
            mContext.startActivity(intent);
        }
    }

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

        /**
         * Shows the drawable and title stored by addEmpty and hides the secondary text line; for
         * example, addEmpty(iconRes, text) shows iconRes with text as the title.
         */
        public void bind(Context context, InfoNoticeDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one notice row at the end and redraws the whole list, so rows appear in the order
     * their notices are added.
     */
    public void addNotice(Notice notice) {
        final InfoNoticeDataHolder infoNoticeData = new InfoNoticeDataHolder(0);
        infoNoticeData.setNotice(notice);
        mDatas.add(infoNoticeData);
        notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row of type 7; calling clear() and then this leaves a list holding
     * only the placeholder, one item filling the list.
     */
    public void addEmpty(int image, String empty) {
        InfoNoticeDataHolder emptyData = new InfoNoticeDataHolder(7);
        emptyData.setEmpty(empty);
        emptyData.setImage(image);
        mDatas.add(emptyData);
        notifyDataSetChanged();
    }

    /**
     * Drops every row and redraws, after which getItemCount returns 0.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
