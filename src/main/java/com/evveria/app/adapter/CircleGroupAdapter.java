/*
 * Turns a flat list of typed rows into a mixed feed for a RecyclerView: a banner carousel, a
 * section label, a horizontal strip of hot circles, posts in four layouts, expandable comment
 * blocks and an empty placeholder. Callers append rows through the add methods, each of which
 * wraps one item in a CircleGroupDataHolder carrying a numeric type. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on that same number to pick layout and
 * holder. Post holders answer taps in one of three ways: they change the shared Article in place,
 * post an ActionEvent on the default EventBus, or start another screen. The comment flow stores
 * the tapped row in mClickItemIndex so that a later addComment call can put the returned comment
 * into that row's article. Actions that need a signed-in user check the current user first and
 * otherwise open the login dialog through the fragment manager taken at construction.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.activity.CircleGroupActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Banner;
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
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.utils.URLParse;
import com.evveria.app.utils.WeakHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row's data sits in mDatas in display order, and each holder is an inner class so it can
 * read the adapter's context, flags and click bookkeeping. The item click listener passed to the
 * post and empty holders is this adapter itself, and its onItemClick does nothing.
 */
public class CircleGroupAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private static final String TAG = CircleGroupAdapter.class.getSimpleName();
    /**
     * Holds one entry per visible row. An article with comments takes two neighbouring entries, a
     * post row followed by a type 4 comment row. Both point at the same Article object, so a
     * change made through one row shows in the other after the next refresh.
     */
    private final List<CircleGroupDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * When true, post rows show the delete control and hide the circle button; when false it is
     * the other way round. It is set once in the constructor and read on every post bind.
     */
    private boolean mExhibition;
    /**
     * Fragment manager of the host activity, taken once at construction; login() uses it to show
     * the login dialog.
     */
    private FragmentManager fm;

    /**
     * Points at the banner holder most recently bound, and is replaced each time a type 9 row is
     * bound.
     */
    private BannersViewHolder mBannersViewHolder;
    /**
     * Set to -1 when the post-level comment button opens the comment screen, and to the tapped
     * comment's index inside the block when the user replies to a single comment.
     */
    private int mCommentIndex;
    /**
     * Adapter position of the row that last opened the comment screen. addComment reads it when
     * the new comment comes back. It must still point at that same row by then, so no row may be
     * inserted or removed above it in between.
     */
    private int mClickItemIndex;
    /**
     * Height in pixels for empty placeholder rows. addEmpty sets it and onCreateViewHolder reads
     * it when a type 7 view is inflated; 0 means wrap content.
     */
    private int mHight;
    /**
     * Prefix for the praise and collect event names and the value of the "type" extra sent to the
     * comment screen. A tag of "home", for example, gives the event names "homepraise" and
     * "homecollect".
     */
    private String mTag;


    /**
     * The context must be a FragmentActivity because the constructor casts it to one. The comment
     * buttons further cast it to BaseActivity to set the opening animation. The holders are given
     * this adapter as their item listener.
     */
    public CircleGroupAdapter(Context context, OnRecyclerViewItemClickListener listener, boolean exhibition, String tag) {
        this.mContext = context;
        this.mOnItemClickListener = this;
        this.mExhibition = exhibition;
        this.mTag=tag;
        // Fetched once here rather than on every tap; all login prompts from every holder go
        // through this instance.
        fm = ((FragmentActivity) mContext).getSupportFragmentManager();
    }

    /**
     * Builds the holder for a view type. Each view is inflated with no parent, so its own root
     * layout params are lost, and every case sets RecyclerView params by hand: full width, and
     * height either wrap content or a fixed size.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        // View types: 0 photo grid, 1 single photo, 3 four photos, 4 comments, 6 label,
        // 7 empty, 8 shared work, 9 banner, 10 hot circles
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_circle_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroupViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_circle1_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroup1ViewHolder(v);
                break;
            case 3:
                v = View.inflate(mContext, R.layout.layout_circle4_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroup4ViewHolder(v);
                break;
            case 4:
                v = View.inflate(mContext, R.layout.layout_circle_comments, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleGroupCommentViewHolder(v);
                break;
            case 8:
                v = View.inflate(mContext, R.layout.layout_circle_share_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleShareViewHolder(v);
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                // The empty row's height is fixed when its view is created. A holder that is
                // reused keeps that height even if a later addEmpty changes mHight.
                if (mHight != 0) {
                    v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, mHight));
                }else {
                    v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                }
                viewHolder = new EmptyViewHolder(v);
                break;
            case 9:
                v = View.inflate(mContext, R.layout.layout_hot_article_banner_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new BannersViewHolder(v);
                break;
            case 6:
                v = View.inflate(mContext, R.layout.layout_circle_label_item, null);
                // The label row is a fixed 40 dp tall; at a density of 3 that is 120 px.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 40)));
                viewHolder = new LabelViewHolder(v);
                break;
            case 10:
                v = View.inflate(mContext, R.layout.layout_circle_gallery_item, null);
                // The hot circle strip is a fixed 80 dp tall, so its horizontal list gets a known
                // height.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 80)));
                viewHolder = new GalleryViewHolder(v);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the row's stored type. The casts hold because getItemViewType returns the same
     * type, and RecyclerView only hands back a holder that was created for that type.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CircleGroupDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case 0:
                CircleGroupViewHolder circleGroupViewHolder = (CircleGroupViewHolder) holder;
                circleGroupViewHolder.bind(mContext, dataHolder, position);
                break;
            case 1:
                CircleGroup1ViewHolder circleGroup1ViewHolder = (CircleGroup1ViewHolder) holder;
                circleGroup1ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 3:
                CircleGroup4ViewHolder circleGroup4ViewHolder = (CircleGroup4ViewHolder) holder;
                circleGroup4ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 4:
                CircleGroupCommentViewHolder circleGroupCommentsViewHolder = (CircleGroupCommentViewHolder) holder;
                circleGroupCommentsViewHolder.bind(mContext, dataHolder, position);
                break;
            case 8:
                CircleShareViewHolder circleShareViewHolder = (CircleShareViewHolder) holder;
                circleShareViewHolder.bind(mContext, dataHolder, position);
                break;
            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, dataHolder, position);
                break;
            case 9:
                // The banner holder is kept in a field as well as being bound, so the adapter
                // holds the last carousel that was set up.
                mBannersViewHolder = (BannersViewHolder) holder;
                mBannersViewHolder.bind(mContext, dataHolder, position);
                break;

            case 6:
                LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                labelViewHolder.bind(mContext, dataHolder, position);
                break;
            case 10:
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
                galleryViewHolder.bind(mContext, dataHolder, position);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the stored holder type unchanged, which keeps creation and binding on the same
     * numbering.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    /**
     * Taps that reach the adapter through the holders' item listener end here and have no effect.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Appends a placeholder row with an icon resource and a title. The height applies to empty
     * views created after this call. For example, addEmpty(icon, text, 600) before the first
     * layout gives a 600 px row, and 0 gives wrap content.
     */
    public void addEmpty(int image, String empty, int hight) {
        this.mHight = hight;
        CircleGroupDataHolder data = new CircleGroupDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Picks a post layout and may add a comment row after it. An article with additional type 2
     * becomes type 8, whatever its photos. With no additional and one photo it becomes type 1;
     * with exactly four photos, type 3. With 0, 2, 3 or 5 to 9 photos it becomes type 0. Each
     * branch refreshes the whole list.
     */
    public void addCircleGroup(Article articles) {
        // Shared works get their own layout; otherwise the layout depends on the photo count
        int numbers = 0;
        // With no additional block the number stays 0, which sends the article down the
        // photo-count branches.
        if (articles.getAdditional() == null) {
            numbers = 0;
        } else {
            numbers = articles.getAdditional().getType();
        }
        // Any non-zero additional type means a shared work. This is the only path to type 8, so a
        // type 8 row always has an additional block to read.
        if (numbers != 0) {
            CircleGroupDataHolder data = new CircleGroupDataHolder(8);
            data.setArticle(articles);
            mDatas.add(data);
            notifyDataSetChanged();
        } else if (ListUtils.getSize(articles.getPhotos()) == 1) {
            CircleGroupDataHolder data = new CircleGroupDataHolder(1);
            data.setArticle(articles);
            mDatas.add(data);
            notifyDataSetChanged();
        } else if (ListUtils.getSize(articles.getPhotos()) == 4) {
            CircleGroupDataHolder data = new CircleGroupDataHolder(3);
            data.setArticle(articles);
            mDatas.add(data);
            notifyDataSetChanged();
        } else {
            CircleGroupDataHolder data1 = new CircleGroupDataHolder(0);
            data1.setArticle(articles);
            mDatas.add(data1);
            notifyDataSetChanged();
        }
        // The comment block goes right after its post row and shares the same Article object, so
        // changes to the comment list made through either row are seen by both.
        if (ListUtils.getSize(articles.getComments()) > 0) {
            CircleGroupDataHolder data2 = new CircleGroupDataHolder(4);
            data2.setArticle(articles);

            mDatas.add(data2);
            notifyDataSetChanged();
        }
    }


    /**
     * Appends the carousel row. The list must hold at least one banner, because the banner bind
     * reads the label of the first entry unconditionally.
     */
    public void addBannerHeader(List<Banner> banners) {
        CircleGroupDataHolder data = new CircleGroupDataHolder(9);
        data.setBanners(banners);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the fixed-text label row that heads the hot circle strip.
     */
    public void addHotCircleDividerHeader() {
        CircleGroupDataHolder data = new CircleGroupDataHolder(6);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the horizontal strip; its holder hands the list to a nested adapter on bind.
     */
    public void addHotCircleHeader(List<Circle> hotCircles) {
        CircleGroupDataHolder data = new CircleGroupDataHolder(10);
        data.setHotCircles(hotCircles);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Adds a comment returned from the comment screen to the article at mClickItemIndex. Example:
     * the post at position 2 has no comments and its button was tapped, so mClickItemIndex is 2. A
     * type 4 row sharing that article is inserted at 3, the comment goes to the front of the
     * article's list, and commentsCount goes up by one.
     */
    public void addComment(Comment comment) {
        // This test has to run before the comment is added. Once the list holds the new comment
        // the test fails, and the row that would show it is never created.
        if (ListUtils.isEmpty(mDatas.get(mClickItemIndex).getArticle().comments)) {
            CircleGroupDataHolder data2 = new CircleGroupDataHolder(4);
            data2.setArticle(mDatas.get(mClickItemIndex).getArticle());
            // Inserting at mClickItemIndex + 1 puts the block directly under its post and shifts
            // every later row down by one.
            mDatas.add(mClickItemIndex + 1, data2);
            notifyDataSetChanged();
        }
        Log.i(TAG, "addComment");
        Log.i(TAG, mDatas.get(mClickItemIndex).getArticle().title + mDatas.get(mClickItemIndex).getArticle().articleId);
        // The newest comment goes first. The article's comments list must already exist and accept
        // insertion.
        mDatas.get(mClickItemIndex).getArticle().comments.add(0, comment);
        // The higher count feeds the comment block's size cap and its more-button threshold on the
        // next bind.
        mDatas.get(mClickItemIndex).getArticle().commentsCount++;
        notifyDataSetChanged();
    }

    /**
     * Empties every row, including banners and headers; callers must add them again.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Index of the carousel page to move to on auto-advance. It lives on the adapter, not the
     * holder. The banner bind resets it to 0, an idle pager copies its current page into it, and
     * the interval handler moves it forward.
     */
    private int mCounter = 0;

    /**
     * Shows the banners in a ViewPager, with a caption taken from the current banner's label. A
     * page tap opens the label's circle group screen, and a weak handler can step the pager on its
     * own.
     */
    public class BannersViewHolder extends BaseViewHolder {
        @Bind(R.id.circle_name)
        TextView mCircleName;
        @Bind(R.id.image_pager_layout)
        FrameLayout mImagePagerContainer;
        @Bind(R.id.pager)
        ViewPager mImagePager;
        ImagePagerAdapter mImageAdapter;
        List<Banner> mBanners;

        BannersViewHolder(View v) {
            super(v, null);
            ButterKnife.bind(this, v);
            // The pager area is two fifths of the screen width tall; a 1080 px wide screen gives a
            // 432 px pager.
            mImagePagerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getDisplayMetrics(mContext).widthPixels * 2 / 5));
            // One page adapter per holder. Its click listener opens the tapped banner's label, and
            // bind refills its pages.
            mImageAdapter = new ImagePagerAdapter(mContext);
            mImageAdapter.setOnItemClickListener(mItemClickListener);

        }

        /**
         * Sets the adapter again, rebuilds one page per banner, returns to page 0 and shows the
         * first banner's label. Only when there is more than one banner is a page listener added
         * to handle wrapping, captions and auto-advance.
         */
        public void bind(Context context, CircleGroupDataHolder dataholder, final int position) {
            mImagePager.setAdapter(mImageAdapter);
            mBanners = dataholder.getBanners();
            final int size = ListUtils.getSize(mBanners);
            // Old pages are cleared first so banners from an earlier bind do not stay behind the
            // new ones.
            mImageAdapter.clearPage();
            for (int i = 0; i < size; i++) {
                Banner banner = mBanners.get(i);
                // Each page carries its Banner as a tag, so the click listener can get back from
                // the tapped page to the banner.
                ImagePagerAdapter.PageInfo page = new ImagePagerAdapter.PageInfo(banner.getCover());
                page.setTag(banner);
                mImageAdapter.addPage(page);
            }
            mCounter = 0;
            mImagePager.setCurrentItem(0);
            // Reads banner 0 with no size check, which is why the banner list must not be empty.
            mCircleName.setText("# " + mBanners.get(0).getLabel().getTitle() + "# ");
            if (size > 1) {
                mImagePager.setClickable(true);
                mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Move off page 0 to a far page showing the same banner
                        if (position == 0) {
                            // Page 0 is replaced by page size * 100, which maps back to the same
                            // banner. With 3 banners the pager jumps to page 300, and 300 % 3 is
                            // 0.
                            mImagePager.setCurrentItem(size * 100);
                        }
                        if (ListUtils.getSize(mBanners) > 0) {
                            // Any pager position is mapped to a banner by taking it modulo the
                            // banner count. With 3 banners, position 301 shows the label of banner
                            // 1.
                            mCircleName.setText("# " + mBanners.get(position % ListUtils.getSize(mBanners)).getLabel().getTitle() + " #");
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        switch (state) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                // When scrolling stops, the page the user ended on becomes the
                                // starting point for the next automatic step.
                                mCounter = mImagePager.getCurrentItem();
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                // A finger drag cancels any pending automatic step, so the user's
                                // swipe is not overridden.
                                mIntervalHandler.removeMessages(1);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                // With one banner the pager is marked not clickable and gets no page listener at
                // all.
                mImagePager.setClickable(false);
            }
        }

        /**
         * Clears every pending message and callback on the interval handler, which stops any
         * scheduled automatic page step.
         */
        public void removeCallbacksAndMessages() {
            if (mIntervalHandler != null) {
                mIntervalHandler.removeCallbacksAndMessages(null);
            }
        }

        /**
         * Expects the tapped page view's tag to be the PageInfo built in bind, whose own tag is
         * the Banner. It then opens CircleGroupActivity with the banner label's title, id and
         * property as extras.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePagerAdapter.PageInfo page = (ImagePagerAdapter.PageInfo) v.getTag();
                Banner banner = (Banner) page.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", banner.getLabel().getTitle());
                intent.putExtra("topic_label_id", banner.getLabel().getLabelId());
                intent.putExtra("topic_label_property", banner.getLabel().getLabelProperty());
                mContext.startActivity(intent);
            }
        };

        /**
         * On a message whose what is 1, it drops any other queued copies, moves mCounter forward
         * by one and shows that page. Other message codes are ignored.
         */
        private final WeakHandler mIntervalHandler = new WeakHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        removeMessages(1);
                        mCounter++;
                        // Wraps back to the first page at the page count. With 3 pages and
                        // mCounter at 2, it becomes 3 and then resets to 0.
                        if (mCounter >= mImageAdapter.getCount()) {
                            mCounter = 0;
                        }
                        mImagePager.setCurrentItem(mCounter);
                        break;
                }
            }
        };
    }

    /**
     * Shows a post that shares a work: author row, optional title, the work's cover image and
     * caption, and the praise, collect, comment, share and circle or delete controls. Tapping the
     * work opens its URL.
     */
    public class CircleShareViewHolder extends BaseViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.comment_count)
        TextView mCommentCount;
        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.share_button)
        FrameLayout mShareButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.collect_count)
        TextView mCollectText;
        @Bind(R.id.introduce)
        TextView mCircleShareText;
        @Bind(R.id.image)
        SimpleDraweeView mCircleShareImage;

        @Bind(R.id.circle_text)
        TextView mCircleText;

        @Bind(R.id.post_delete)
        TextView mPostDelete;
        @Bind(R.id.address)
        TextView mAddress;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;

        @Bind(R.id.images_layout)
        RelativeLayout mImagesLayout;
        @Bind(R.id.circle_button)
        LinearLayout mCircleButton;

        @Bind(R.id.global_jump)
        LinearLayout mGlobalJump;
        /**
         * A single focus point object reused on every bind, because the hierarchy is given the
         * same top-left point each time.
         */
        private PointF mFocusPoint = new PointF();

        @Bind(R.id.article_item)
        LinearLayout mArticleItem;


        /**
         * The avatar is made circular once here; bind only changes its image URL.
         */
        CircleShareViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Resets and fills every view from the article, because a recycled holder still shows the
         * previous row's state. It ends by tagging each clickable view with the object its handler
         * will read.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {
            // Cleared first so a recycled view never shows text left over from another article.
            mContent.setText("");
            Article article = dataHolder.getArticle();

            final Owner owner = article.getOwner();
            Location location = article.getLocation();
            // The address line appears only for a location that has a non-empty address; otherwise
            // it is removed from layout.
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            } else {
                mAddress.setVisibility(View.GONE);
            }
            if (mExhibition) {
                mPostDelete.setVisibility(View.VISIBLE);
                mCircleButton.setVisibility(View.GONE);
            } else {
                mPostDelete.setVisibility(View.GONE);
                mCircleButton.setVisibility(View.VISIBLE);
            }
            // Sets the praise count, icon and colour and the collect icon from the article's
            // current flags.
            uploadPraise(article);
            uploadCollect(article);
            mGlobalJump.setVisibility(View.VISIBLE);
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText("");
                mContent.append(black(article.getTitle()));
            } else {
                mContent.setVisibility(View.GONE);
            }
            // Picks the author badge. With a level and no experience, or with both, the level
            // image is shown. With experience only, a grade image from the experience value is
            // shown. If neither is positive the badge is hidden but keeps its space. For example,
            // experience 120 with level 0 shows the grade image for 120.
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
            // The additional block is present here because addCircleGroup only creates type 8 rows
            // for articles that have one. An empty additional title falls back to a fixed caption.
            if (!TextUtils.isEmpty(article.getAdditional().getTitle())) {
                mCircleShareText.setText(article.getAdditional().getTitle());
            }else {
                mCircleShareText.setText("分享了一个作品");
            }
            // The circle name is only shown when there is a circle; otherwise it is cleared.
            if (article.getCircle() != null) {
                mCircleText.setText(article.getCircle().getName());
                mCircleText.setBackgroundResource(R.drawable.circle_bg);
            } else {
                mCircleText.setText("");
                mCircleText.setBackgroundResource(0);
            }
            ImageUtils.setImageByUrl(mCircleShareImage, article.getAdditional().getCover());
            // A colour placeholder shows until the cover image loads.
            mCircleShareImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // A focus point of (0, 0) with FOCUS_CROP crops the cover around its top-left corner.
            mFocusPoint.set(0.0f, 0.0f);
            mCircleShareImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mCircleShareImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            // Holders are reused, so the click handlers read their data from view tags set on each
            // bind. The comment button carries the adapter position, because the comment flow
            // looks the row up in mDatas.
            mCircleShareImage.setTag(article);
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article);
            mPostDelete.setTag(article);
            mCircleButton.setTag(article.getCircle());
            mGlobalJump.setTag(article);
            mIcon.setTag(article);
            mName.setTag(article);
        }

        /**
         * Wraps the text in a font tag with a gray colour and parses it as HTML. Any markup inside
         * the title is therefore interpreted, not shown as text.
         */
        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }

        /**
         * The avatar and the name both carry the article, and both open the author's profile
         * through the owner's user id.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View v) {
            Article articles = (Article) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, articles.getOwner().getUserId(), MasterUtils.getOwnerMaster(articles.getOwner()));
            mContext.startActivity(intent);
        }

        /**
         * Hands the shared work's URL to URLParse, which decides where it leads.
         */
        @OnClick(R.id.global_jump)
        public void onCircleShareButton(View v) {
            Article article=(Article)v.getTag();
            URLParse.parseUrl(mContext, article.getAdditional().getUrl());
        }

        /**
         * Opens the circle detail screen with the circle's id, name and joined flag. It returns at
         * once when the article has no circle, because the tag is then null.
         */
        @OnClick(R.id.circle_button)
        public void onDeleteButton(View v) {
            final Circle circle = (Circle) v.getTag();
            if (circle == null) {
                return;
            }
            Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
            intent.putExtra("circle_id", circle.getCircleId());
            intent.putExtra("circle_name", circle.getName());
            intent.putExtra("circle_isjoin", circle.isJoined());
            mContext.startActivity(intent);
        }

        /**
         * Posts an "article_delete_user" event carrying the article and refreshes the list. This
         * method does not remove the row from mDatas.
         */
        @OnClick(R.id.post_delete)
        public void onPostDeleteClick(View view){
            Article article= (Article) view.getTag();
            ActionEvent actionEvent=new ActionEvent("article_delete_user");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
            notifyDataSetChanged();
        }

        /**
         * Only for a signed-in user. It records the tapped row, marks a post-level comment with
         * -1, and stores the CommentParameter in the application messenger under "parameter"
         * instead of putting it in the intent. The screen tag travels as the "type" extra.
         */
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                mClickItemIndex = (int)view.getTag();
                mCommentIndex = -1;
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                intent.putExtra("type",mTag);
                mContext.startActivity(intent);
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            }else{
                login();
            }
        }
        /**
         * Posts an "article_share" event with the article. It needs no login and does not change
         * the row.
         */
        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            final ActionEvent actionEvent = new ActionEvent("article_share");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Flips the collected flag on the shared Article and shows a toast for the new state. It
         * posts mTag + "collect" so listeners can tell which screen it came from, then redraws
         * only this row's collect icon.
         */
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent actionEvent = new ActionEvent(mTag + "collect");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
                uploadCollect(article);
            }else{
                login();
            }
        }

        /**
         * The old praised flag is read before the count changes. A praised article at 5 goes to 4
         * and becomes not praised; an unpraised one at 5 goes to 6. The event and icon update
         * follow the flipped flag.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                article.setPraisesCount(article.getPraisesCount() + (isPraise ? -1 : 1));
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                ActionEvent actionEvent = new ActionEvent(mTag + "praise");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
                uploadPraise(article);
            }else{
                login();
            }
        }

        /**
         * Shows the praise count, or blank text when it is 0. It sets the praised or plain icon
         * with pink or light gray text to match the article's flag.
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
        }

        /**
         * Switches the collect icon and text colour between the collected and uncollected looks,
         * based on the article's flag.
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

    /**
     * Shows up to three comments under a post, or all of them once expanded. Each comment can be
     * tapped to reply, its author's name opens a profile, and a quoted target comment can be shown
     * with a side bar.
     */
    public class CircleGroupCommentViewHolder extends BaseViewHolder {
        @Bind(R.id.comments_layout)
        LinearLayout mCommentsLayout;
        @Bind(R.id.divider)
        View mDivider;
        @Bind(R.id.more_button)
        TextView mButton;
        @Bind(R.id.comments_item_layout)
        LinearLayout mCommentsItemLayout;

        public CircleGroupCommentViewHolder(View v) {
            super(v, null);
            ButterKnife.bind(this, v);
        }

        /**
         * Rebuilds the whole block on every bind: it removes the old item views, inflates one per
         * shown comment and sets the more button. The position it captures is this comment row's
         * own adapter position.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, final int position) {
            final Article article = dataHolder.getArticle();
            final List<Comment> comments = article.getComments();
            int size;
            // The number of entries comes from commentsCount, capped at the size of the comments
            // list.
            int commentSize = article.getCommentsCount();
            // Example: commentsCount 10 with 5 comments loaded. When collapsed, min(10, 3) = 3 and
            // then min(3, 5) = 3 are shown. When opened, min(10, 5) = 5 are shown.
            if (article.isOpened()) {
                size = commentSize;
            } else {
                size = Math.min(commentSize, 3);
            }
            size = Math.min(size, ListUtils.getSize(comments));
            // Old item views are dropped first, since the block is built fresh each time rather
            // than reused.
            mCommentsLayout.removeAllViews();
            // With nothing to show, the whole item area is removed from layout.
            if (size > 0) {
                mCommentsItemLayout.setVisibility(View.VISIBLE);
            } else {
                mCommentsItemLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < size; i++) {
                // Inflated with no parent, so the item gets explicit full-width, wrap-content
                // params when it is added.
                View item = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_comment_item, null);
                mCommentsLayout.addView(item, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                TextView name = (TextView) item.findViewById(R.id.name);
                RelativeTimeTextView time = (RelativeTimeTextView) item.findViewById(R.id.time);
                final TextView content = (TextView) item.findViewById(R.id.content);
                final TextView replyContent = (TextView) item.findViewById(R.id.reply_content);
                final View replyView = item.findViewById(R.id.reply_view);
                LinearLayout reply = (LinearLayout) item.findViewById(R.id.reply);

                final LinearLayout commentItem = (LinearLayout) item.findViewById(R.id.comment_item);

                final Comment comment = comments.get(i);
                // The comment's index within the block is stored so the reply handler can record
                // which comment was tapped.
                commentItem.setTag(i);
                commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User user = YZApplication.getInstance().getCurrentUser();
                        if(user != null){
                            // Records this comment row, not the post row. Because the article
                            // already has comments, a later addComment does not insert a new row
                            // and only adds to this row's article.
                            mClickItemIndex = position;
                            mCommentIndex = (int)v.getTag();
                            String userName = "";
                            // When the signed-in user taps their own comment, the user name passed
                            // to the comment screen stays empty.
                            if (!user.getNickname().equals(comment.getCommentUser().getNickname())) {
                                userName = comment.getCommentUser().getNickname();
                            }
                            // The reply carries the tapped comment's id and its author as the
                            // target, and goes to the comment screen through the messenger, as the
                            // post-level comment does.
                            CommentParameter parameter = new CommentParameter(2, 3, article.getArticleId(), userName);
                            Reply comReply = new Reply();
                            comReply.setCommentId(comment.getCommentId());
                            comReply.setTargetUserId(comment.getCommentUser().getUserId());
                            parameter.setReply(comReply);
                            YZApplication.getInstance().getMessager().put("parameter", parameter);
                            Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                            intent.putExtra("type",mTag);
                            mContext.startActivity(intent);
                            ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                        }else{
                            login();
                        }
                    }
                });
                // Becomes "@" plus the target user's nickname when the comment answers someone;
                // otherwise it is empty.
                String targetUser = "";
                if (comment.getTargetUser() != null) {
                    targetUser = "@" + comment.getTargetUser().getNickname();
                }
                name.setText(comment.getCommentUser().getNickname());
                time.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
                // Tapping the author name opens that user's profile.
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
                        mContext.startActivity(intent);
                    }
                });
                // The quoted-reply layout is used only when there is a target comment with
                // non-empty content. Otherwise the plain comment text is shown and the quote area
                // is removed.
                if (comment.getTargetComment() != null) {
                    if (!TextUtils.isEmpty(comment.getTargetComment().getContent())) {
                        reply.setVisibility(View.VISIBLE);
                        content.setText("回复");
                        SpannableString spanableInfo = new SpannableString(targetUser);
                        int tuStart = 0;
                        int tuEnd = tuStart + targetUser.length();
                        // The span covers the whole "@nickname" text and sends taps to
                        // clickListener, which reads the comment from the content view's tag.
                        spanableInfo.setSpan(new Clickable(clickListener), tuStart, tuEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.append(spanableInfo);
                        content.append("的:");
                        content.append(comment.getContent());
                        // LinkMovementMethod is what lets the TextView pass taps to the clickable
                        // span.
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        // This line reads the target user without a null check, so a comment with
                        // quoted content must also have a target user.
                        replyContent.setText(comment.getTargetUser().getNickname() + ": ");
                        replyContent.append(comment.getTargetComment().getContent());
                        // Posted so it runs after layout, when the quoted text's line count is
                        // known.
                        replyContent.post(new Runnable() {
                            @Override
                            public void run() {
                                // Size the quote bar to the height of the quoted text
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyView.getLayoutParams();
                                lp.width = 4;
                                // The bar is 4 px wide and 44 px per line of quoted text; three
                                // lines give a 132 px bar.
                                lp.height = replyContent.getLineCount() * 44;
                                lp.gravity = Gravity.CENTER_VERTICAL;
                                replyView.setLayoutParams(lp);
                            }
                        });
                        // The span's click receives this TextView, so the tag is how clickListener
                        // gets back to the comment.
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
            // The more button and its divider appear only when commentsCount is above 3. Its text
            // depends on whether the block is open, and it carries the article in its tag.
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
         * Opens the target user's profile for the comment stored in the tapped view's tag.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment comment = (Comment) v.getTag();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getTargetUser().getUserId(), MasterUtils.getUserMaster(comment.getTargetUser()));
                mContext.startActivity(intent);
            }
        };

        /**
         * Toggles the article's opened flag and rebinds the whole list, so this block redraws with
         * 3 or all comments.
         */
        @OnClick(R.id.more_button)
        public void onMoreButtonClick(View v) {
            Article article = (Article) v.getTag();
            if (article.isOpened()) {
                article.setOpened(false);
            } else {
                article.setOpened(true);
            }
            notifyDataSetChanged();
        }

        /**
         * Draws its span in the pink colour and passes taps to the given listener. Because
         * updateDrawState does not call the base, the default link underline is not applied.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }
        }
    }

    /**
     * Shows a post whose photos go into a 3 by 3 grid, along with the author row, topic label,
     * title and the praise, collect, comment, share and circle or delete controls. Each photo cell
     * opens a full-screen pager at that photo.
     */
    public class CircleGroupViewHolder extends BaseViewHolder {
        @Bind(R.id.ll_image1)
        LinearLayout mAllImage1;
        @Bind(R.id.ll_image2)
        LinearLayout mAllImage2;
        @Bind(R.id.ll_image3)
        LinearLayout mAllImage3;

        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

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
        @Bind(R.id.top_divider)
        View mTopDivider;
        @Bind(R.id.comment_count)
        TextView mCommentCount;
        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.share_button)
        FrameLayout mShareButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.circle_text)
        TextView mCircleText;

        @Bind(R.id.post_delete)
        TextView mPostDelete;
        @Bind(R.id.address)
        TextView mAddress;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;

        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;

        @Bind(R.id.circle_button)
        LinearLayout mCircleButton;
        private PointF mFocusPoint = new PointF();

        /**
         * Holds the nine cells in index order so loops can address them; bind fills it before use.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        CircleGroupViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Fills every view from the article. The labels and title share one content TextView, the
         * photo grid rows follow the photo count, and the clickable views are tagged for their
         * handlers.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, final int position) {
            mContent.setText("");
            Article article = dataHolder.getArticle();
            final Owner owner = article.getOwner();
            Location location = article.getLocation();
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            } else {
                mAddress.setVisibility(View.GONE);
            }

            if (mExhibition) {
                mPostDelete.setVisibility(View.VISIBLE);
                mCircleButton.setVisibility(View.GONE);
            } else {
                mPostDelete.setVisibility(View.GONE);
                mCircleButton.setVisibility(View.VISIBLE);
            }

            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());

            // Each label whose property is "label" replaces the content text with a clickable
            // "#title# " and tags the view with that label. When several match, only the last one
            // stays.
            List<Labels> list = article.getLabels();
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {
                        mContent.setVisibility(View.VISIBLE);
                        String label = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(label);
                        int tuStart = 0;
                        int tuEnd = tuStart + label.length();
                        // The span stops one character short and so leaves out the trailing space.
                        // For "#art# " (length 6) it covers positions 0 to 5, which is "#art#".
                        spanableInfo.setSpan(new Clickable(clickListener), tuStart, tuEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }

            // The gray title is appended after any label. The content is cleared first only when
            // there are no labels, so a label set above is kept.
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                if (ListUtils.getSize(list) <= 0) {
                    mContent.setText("");
                }
                mContent.append(black(article.getTitle()));
            }
            // The content line is hidden only when there are neither labels nor a title.
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.GONE);
            }
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            uploadPraise(article);

            // With no photos the whole image area is removed and the cells are left untouched.
            if (ListUtils.isEmpty(article.getPhotos())) {
                mImagesLayout.setVisibility(View.GONE);
            } else {
                mImagesLayout.setVisibility(View.VISIBLE);
                // The cell array is refilled on each bind with the same bound views.
                mImages[0] = mImage1;
                mImages[1] = mImage2;
                mImages[2] = mImage3;
                mImages[3] = mImage4;
                mImages[4] = mImage5;
                mImages[5] = mImage6;
                mImages[6] = mImage7;
                mImages[7] = mImage8;
                mImages[8] = mImage9;
                // Every cell is made square, tagged with the article for the image click handlers,
                // and cropped around its top-left corner.
                for (int i = 0; i < 9; i++) {
                    mImages[i].setAspectRatio(1);
                    mImages[i].setTag(article);
                    mFocusPoint.set(0.0f, 0.0f);
                    mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
                }
                final List<String> images = article.getPhotos();
                int size = ListUtils.getSize(images);
                if (size > 0) {

                    mImagesLayout.setVisibility(View.VISIBLE);
                    // Show one row of the 3x3 grid per three photos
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
                    // Cells below the photo count load their URL; the rest turn invisible. With 5
                    // photos, rows 1 and 2 are shown and row 3 is gone; cells 1 to 5 load, and
                    // cell 6 stays invisible but keeps the grid spacing. Photos past the ninth are
                    // not shown.
                    for (int i = 0; i < 9; i++) {
                        if (i < size) {
                            ImageUtils.setImageByUrl(mImages[i], images.get(i));
                            mImages[i].setVisibility(View.VISIBLE);
                            mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                        } else {
                            mImages[i].setVisibility(View.INVISIBLE);
                        }
                    }


                } else {
                    mImagesLayout.setVisibility(View.GONE);
                }
            }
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

            // The circle name and its background appear only when the article belongs to a circle;
            // otherwise both are cleared.
            if (article.getCircle() != null) {
                mCircleText.setText(article.getCircle().getName());
                mCircleText.setBackgroundResource(R.drawable.circle_bg);
            } else {
                mCircleText.setText("");
                mCircleText.setBackgroundResource(0);
            }
            // Here the avatar and name carry the Owner, not the article as in the other post
            // holders, and onIconClick in this holder casts to Owner to match.
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mPostDelete.setTag(article);
            mIcon.setTag(owner);
            mName.setTag(owner);
            mCollectButton.setTag(article);
            mCircleButton.setTag(article.getCircle());
        }

        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }

        /**
         * Reads the Owner tagged in bind and opens that user's profile.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View v) {
            Owner owner = (Owner) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, owner.getUserId(), MasterUtils.getOwnerMaster(owner));
            mContext.startActivity(intent);
        }

        /**
         * Posts an "article_delete_user" event carrying the article and refreshes the list without
         * removing any row here.
         */
        @OnClick(R.id.post_delete)
        public void onPostDeleteClick(View view){
            Article article= (Article) view.getTag();
            ActionEvent actionEvent=new ActionEvent("article_delete_user");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
            notifyDataSetChanged();
        }

        /**
         * Opens the circle detail screen for the tagged circle, or does nothing when the article
         * has no circle.
         */
        @OnClick(R.id.circle_button)
        public void onDeleteButton(View v) {
            final Circle circle = (Circle) v.getTag();
            if (circle == null) {
                return;
            }
            Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
            intent.putExtra("circle_id", circle.getCircleId());
            intent.putExtra("circle_name", circle.getName());
            intent.putExtra("circle_isjoin", circle.isJoined());
            mContext.startActivity(intent);
        }

        /**
         * Flips the collected flag and refreshes the whole list instead of a single icon; the
         * rebind redraws the icon through uploadPraise. The event name is mTag + "collect".
         */
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                notifyDataSetChanged();
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent actionEvent = new ActionEvent(mTag + "collect");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
            }else{
                login();
            }
        }

        /**
         * For a signed-in user, it records this row and a post-level comment index of -1 and
         * passes the article id to the comment screen through the messenger.
         */
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                mClickItemIndex = (int)view.getTag();
                mCommentIndex = -1;
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                intent.putExtra("type",mTag);
                mContext.startActivity(intent);
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            }else {
                login();
            }
        }

        /**
         * Adjusts the count using the old flag, flips the flag, shows a toast and refreshes the
         * whole list, then posts mTag + "praise" with the article.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                article.setPraisesCount(article.getPraisesCount() + (isPraise ? -1 : 1));
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                notifyDataSetChanged();
                ActionEvent actionEvent = new ActionEvent(mTag + "praise");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
            }else{
                login();
            }
        }

        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            final ActionEvent actionEvent = new ActionEvent("article_share");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * In this holder, the same method also sets the collect icon and colour, since bind does
         * not call a separate collect update.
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

        /**
         * Each cell opens the pager at its own zero-based index. The cell's tag is the article,
         * set in bind.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            showImage((Article) v.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View v) {
            showImage((Article) v.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View v) {
            showImage((Article) v.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View v) {
            showImage((Article) v.getTag(), 3);
        }

        @OnClick(R.id.image5)
        public void onImage5Click(View v) {
            showImage((Article) v.getTag(), 4);
        }

        @OnClick(R.id.image6)
        public void onImage6Click(View v) {
            showImage((Article) v.getTag(), 5);
        }

        @OnClick(R.id.image7)
        public void onImage7Click(View v) {
            showImage((Article) v.getTag(), 6);
        }

        @OnClick(R.id.image8)
        public void onImage8Click(View v) {
            showImage((Article) v.getTag(), 7);
        }

        @OnClick(R.id.image9)
        public void onImage9Click(View v) {
            showImage((Article) v.getTag(), 8);
        }


        /**
         * Copies the article's photo URLs into an array and shows them in a DialogPagerFragment,
         * starting at the tapped index, under the fragment tag "images".
         */
        public void showImage(Article article, int index) {
            final List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }

        /**
         * Opens CircleGroupActivity for the label stored in the content view's tag, passing its
         * title, id and property.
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
         * Draws a label span in pink without the default underline and passes taps to the label
         * listener.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }
        }
    }

    /**
     * Shows a post with exactly one photo in a single image view, plus the same author row, label,
     * title and action controls as the grid layout.
     */
    public class CircleGroup1ViewHolder extends BaseViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.comment_count)
        TextView mCommentCount;
        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.share_button)
        FrameLayout mShareButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.circle_text)
        TextView mCircleText;

        @Bind(R.id.post_delete)
        TextView mPostDelete;
        @Bind(R.id.address)
        TextView mAddress;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.circle_button)
        LinearLayout mCircleButton;
        private PointF mFocusPoint = new PointF();


        CircleGroup1ViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Resets the content and fills the author row, label, title, badge and circle. It loads
         * the only photo and tags each clickable view; the avatar and name carry the article here.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {
            mContent.setText("");
            Article article = dataHolder.getArticle();
            Location location = article.getLocation();
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            } else {
                mAddress.setVisibility(View.GONE);
            }

            if (mExhibition) {
                mPostDelete.setVisibility(View.VISIBLE);
                mCircleButton.setVisibility(View.GONE);
            } else {
                mPostDelete.setVisibility(View.GONE);
                mCircleButton.setVisibility(View.VISIBLE);
            }

            uploadPraise(article);
            uploadCollect(article);
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            // Label handling matches the grid layout: the last label with property "label" wins,
            // and its span leaves out the trailing space.
            List<Labels> list = article.getLabels();
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {
                        mContent.setVisibility(View.VISIBLE);
                        String label = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(label);
                        int tuStart = 0;
                        int tuEnd = tuStart + label.length();
                        spanableInfo.setSpan(new Clickable(clickListener), tuStart, tuEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                if (ListUtils.getSize(list) <= 0) {
                    mContent.setText("");
                }
                mContent.append(black(article.getTitle()));
            }
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.GONE);
            }
            Owner owner = article.getOwner();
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

            if (article.getCircle() != null) {
                mCircleText.setText(article.getCircle().getName());
                mCircleText.setBackgroundResource(R.drawable.circle_bg);
            } else {
                mCircleText.setText("");
                mCircleText.setBackgroundResource(0);
            }
            // Reads photo 0 without a size check. This holds because addCircleGroup gives type 1
            // only to articles with exactly one photo.
            ImageUtils.setImageByUrl(mImage1, article.getPhotos().get(0));
            mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mFocusPoint.set(0.0f, 0.0f);
            mImage1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mImage1.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            mImage1.setTag(article);
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article);
            mPostDelete.setTag(article);
            mCircleButton.setTag(article.getCircle());
            // The avatar and name carry the article, so onIconClick reads the owner from it.
            mIcon.setTag(article);
            mName.setTag(article);
        }

        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }

        /**
         * Opens the profile of the tagged article's owner.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View v) {
            Article articles = (Article) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, articles.getOwner().getUserId(), MasterUtils.getOwnerMaster(articles.getOwner()));
            mContext.startActivity(intent);
        }

        @OnClick(R.id.post_delete)
        public void onPostDeleteClick(View view){
            Article article= (Article) view.getTag();
            ActionEvent actionEvent=new ActionEvent("article_delete_user");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
            notifyDataSetChanged();
        }

        @OnClick(R.id.circle_button)
        public void onDeleteButton(View v) {
            final Circle circle = (Circle) v.getTag();
            if (circle == null) {
                return;
            }
            Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
            intent.putExtra("circle_id", circle.getCircleId());
            intent.putExtra("circle_name", circle.getName());
            intent.putExtra("circle_isjoin", circle.isJoined());
            mContext.startActivity(intent);
        }

        /**
         * Flips the collected flag, shows a toast, posts mTag + "collect" and redraws only this
         * row's collect icon.
         */
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent actionEvent = new ActionEvent(mTag + "collect");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
                uploadCollect(article);
            }else {
                login();
            }
        }

        /**
         * Same flow as the other comment buttons; it also logs the recorded row index.
         */
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                mClickItemIndex = (int)view.getTag();
                mCommentIndex = -1;
                Log.i(TAG, "onCommentButtonClickIndex" + mClickItemIndex);
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                intent.putExtra("type",mTag);
                mContext.startActivity(intent);
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            }else {
                login();
            }
        }

        /**
         * Adjusts the count from the old flag, flips it, posts mTag + "praise" and redraws only
         * this row's praise display.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                article.setPraisesCount(article.getPraisesCount() + (isPraise ? -1 : 1));
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                ActionEvent actionEvent = new ActionEvent(mTag + "praise");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
                uploadPraise(article);
            }else{
                login();
            }
        }

        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            final ActionEvent actionEvent = new ActionEvent("article_share");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Shows the count, or blank text at 0, and the praised or plain icon and colour.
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
        }

        /**
         * Switches the collect icon and colour to match the article's flag.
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
         * The single photo opens the pager at index 0.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            showImage((Article) v.getTag(), 0);
        }

        /**
         * Shows every photo of the article in the full-screen pager, starting at the given index.
         */
        public void showImage(Article article, int index) {
            final List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }

        /**
         * Opens the circle group screen for the label stored in the content view's tag.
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
         * Pink span without underline that passes taps on the label to clickListener.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }
        }
    }

    /**
     * Shows a post with four photos in a fixed set of four cells, plus the same author row, label,
     * title and action controls as the other post layouts.
     */
    public class CircleGroup4ViewHolder extends BaseViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;
        @Bind(R.id.top_divider)
        View mTopDivider;
        @Bind(R.id.comment_count)
        TextView mCommentCount;
        @Bind(R.id.comment_button)
        FrameLayout mCommentButton;
        @Bind(R.id.share_button)
        FrameLayout mShareButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        @Bind(R.id.collect_count)
        TextView mCollectText;

        @Bind(R.id.circle_text)
        TextView mCircleText;

        @Bind(R.id.post_delete)
        TextView mPostDelete;
        @Bind(R.id.address)
        TextView mAddress;

        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.collect_button)
        FrameLayout mCollectButton;
        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;

        @Bind(R.id.circle_button)
        LinearLayout mCircleButton;

        private PointF mFocusPoint = new PointF();
        /**
         * The four photo cells in index order, filled on each bind.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[4];

        CircleGroup4ViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Same reset and fill order as the grid holder, but with four cells and no row visibility
         * handling. The avatar and name carry the article.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {
            mContent.setText("");
            Article article = dataHolder.getArticle();
            final Owner owner = article.getOwner();

            Location location = article.getLocation();
            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(location.getAddress());
            } else {
                mAddress.setVisibility(View.GONE);
            }

            if (mExhibition) {
                mPostDelete.setVisibility(View.VISIBLE);
                mCircleButton.setVisibility(View.GONE);
            } else {
                mPostDelete.setVisibility(View.GONE);
                mCircleButton.setVisibility(View.VISIBLE);
            }
            uploadPraise(article);
            uploadCollect(article);
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());
            mTime.setReferenceTime(TimeUtils.parseDate(article.getCreatedAt()).getTime());

            List<Labels> list = article.getLabels();
            if (ListUtils.getSize(list) > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {
                        mContent.setVisibility(View.VISIBLE);
                        String label = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(label);
                        int tuStart = 0;
                        int tuEnd = tuStart + label.length();
                        spanableInfo.setSpan(new Clickable(clickListener), tuStart, tuEnd - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContent.setTag(list.get(i));
                        mContent.setText(spanableInfo);
                        mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                if (ListUtils.getSize(list) <= 0) {
                    mContent.setText("");
                }
                mContent.append(black(article.getTitle()));
            }
            if (ListUtils.getSize(list) <= 0 && TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.GONE);
            }
            // With photos present, all four cells are made square, tagged with the article and
            // cropped around the top-left corner.
            if (ListUtils.isEmpty(article.getPhotos())) {
                mImagesLayout.setVisibility(View.GONE);
            } else {
                mImagesLayout.setVisibility(View.VISIBLE);
                mImages[0] = mImage1;
                mImages[1] = mImage2;
                mImages[2] = mImage3;
                mImages[3] = mImage4;
                for (int i = 0; i < 4; i++) {
                    mImages[i].setAspectRatio(1);
                    mImages[i].setTag(article);
                    mFocusPoint.set(0.0f, 0.0f);
                    mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
                }
                final List<String> images = article.getPhotos();
                int size = ListUtils.getSize(images);
                // Only cells below the photo count get a URL. Type 3 rows are created only for
                // exactly four photos, so all four cells load.
                for (int i = 0; i < 4; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    }
                }
            }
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


            // Tags for the handlers. The comment button keeps the row position, and the circle
            // button keeps a possibly null circle.
            mCommentButton.setTag(position);
            mShareButton.setTag(article);
            mPraiseButton.setTag(article);
            mCollectButton.setTag(article);
            mPostDelete.setTag(article);
            mIcon.setTag(article);
            mName.setTag(article);
            mCircleButton.setTag(article.getCircle());
        }

        private Spanned black(String content) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", content));
        }

        /**
         * Opens the profile of the tagged article's owner.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onIconClick(View v) {
            Article articles = (Article) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, articles.getOwner().getUserId(), MasterUtils.getOwnerMaster(articles.getOwner()));
            mContext.startActivity(intent);
        }


        /**
         * Returns when there is no circle; otherwise opens the circle detail screen with its id,
         * name and joined flag.
         */
        @OnClick(R.id.circle_button)
        public void onDeleteButton(View v) {
            final Circle circle = (Circle) v.getTag();
            if (circle == null) {
                return;
            }
            Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
            intent.putExtra("circle_id", circle.getCircleId());
            intent.putExtra("circle_name", circle.getName());
            intent.putExtra("circle_isjoin", circle.isJoined());
            mContext.startActivity(intent);
        }

        /**
         * Posts "article_delete_user" with the article and refreshes the list.
         */
        @OnClick(R.id.post_delete)
        public void onPostDeleteClick(View view){
            Article article= (Article) view.getTag();
            ActionEvent actionEvent=new ActionEvent("article_delete_user");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
            notifyDataSetChanged();
        }

        /**
         * For a signed-in user, it records the row, sets the comment index to -1, stores the
         * parameter in the messenger and opens the comment screen.
         */
        @OnClick(R.id.comment_button)
        public void onCommentButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                mClickItemIndex = (int)view.getTag();
                mCommentIndex = -1;
                CommentParameter parameter = new CommentParameter(2, 3, mDatas.get(mClickItemIndex).getArticle().getArticleId());
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                intent.putExtra("type",mTag);
                mContext.startActivity(intent);
                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
            }else {
                login();
            }
        }

        @OnClick(R.id.share_button)
        public void onShareButtonClick(View view) {
            Article article = (Article) view.getTag();
            final ActionEvent actionEvent = new ActionEvent("article_share");
            actionEvent.setData(article);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Flips the collected flag, shows a toast, posts mTag + "collect" and updates the icon.
         */
        @OnClick(R.id.collect_button)
        public void onCollectButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                article.setCollected(!article.isCollected());
                ToastUtils.show(mContext, article.isCollected() ? "已收藏" : "取消收藏");
                ActionEvent actionEvent = new ActionEvent(mTag + "collect");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
                uploadCollect(article);
            }else {
                login();
            }
        }

        /**
         * Uses the old flag to adjust the count by one, flips the flag, posts mTag + "praise" and
         * redraws the praise display.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View view) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Article article = (Article) view.getTag();
                boolean isPraise = article.isPraised();
                article.setPraisesCount(article.getPraisesCount() + (isPraise ? -1 : 1));
                mPraiseText.setText(String.valueOf(article.getPraisesCount()));
                article.setPraised(!isPraise);
                ToastUtils.show(mContext, article.isPraised() ? "已点赞" : "取消赞");
                ActionEvent actionEvent = new ActionEvent(mTag + "praise");
                actionEvent.setData(article);
                EventBus.getDefault().post(actionEvent);
                uploadPraise(article);
            }else {
                login();
            }
        }

        /**
         * Shows the count, or blank text at 0, and the icon and colour matching the praised flag.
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
        }

        /**
         * Unlike the other post holders, this one clears the collect text and changes only the
         * icon, leaving the text colour as it is.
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

        /**
         * Each of the four cells opens the pager at its own zero-based index.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            showImage((Article) v.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View v) {
            showImage((Article) v.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View v) {
            showImage((Article) v.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View v) {
            showImage((Article) v.getTag(), 3);
        }

        /**
         * Copies the photo URLs into an array and shows the full-screen pager at the tapped index.
         */
        public void showImage(Article article, int index) {
            final List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }

        /**
         * Opens the circle group screen for the tagged label, passing its title, id and property.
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
         * Draws a label span in pink without underline and passes taps to the label listener.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }

            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }
        }
    }

    /**
     * Hosts a horizontal RecyclerView of hot circles. The layout manager, divider and nested
     * adapter are set up once per holder, and bind only swaps the data.
     */
    public class GalleryViewHolder extends BaseViewHolder {
        HotCirclesAdapter mAdapter;
        @Bind(R.id.hot_circle)
        FrameLayout mHotCircle;
        @Bind(R.id.recycler_view)
        RecyclerView mRecyclerView;

        GalleryViewHolder(View v) {
            super(v, null);
            ButterKnife.bind(this, v);
            mHotCircle.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // A horizontal divider drawable goes between circle items.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL,mContext.getResources().getDrawable(R.drawable.item_horizntal_divider)));
            mAdapter = new HotCirclesAdapter(mContext, null);
            mRecyclerView.setAdapter(mAdapter);
        }

        /**
         * Gives the nested adapter the row's hot circle list and refreshes it. The list is handed
         * over as is, so later changes to it show after that adapter's next refresh.
         */
        public void bind(Context context, CircleGroupDataHolder dataHolder, final int position) {
            mAdapter.setCircles(dataHolder.getHotCircles());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Heading row with fixed text, shown above the hot circle strip.
     */
    public class LabelViewHolder extends BaseViewHolder {
        @Bind(R.id.title)
        TextView mLabel;

        LabelViewHolder(View v) {
            super(v, null);
            ButterKnife.bind(this, v);
        }

        public void bind(Context context, CircleGroupDataHolder dataholder, final int position) {
            mLabel.setText("热门圈子");
        }

    }


    /**
     * Placeholder row that shows an icon and a title; its height was fixed when the view was
     * created from mHight.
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

        EmptyViewHolder(View v) {
            super(v, CircleGroupAdapter.this.mOnItemClickListener);
            ButterKnife.bind(this, v);
        }

        /**
         * Shows the icon resource and title stored by addEmpty, and always hides the secondary
         * text.
         */
        public void bind(Context context, CircleGroupDataHolder data, final int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(data.getImage());
            mEmptyTitle.setText(data.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the login dialog through the activity's fragment manager; every action that needs a
     * signed-in user calls this when there is no current user.
     */
    private void login(){
        Login.show(fm);
    }

    /**
     * One instance per row. The type passed to the constructor picks the layout, and only the
     * fields that type uses are filled: the article for post and comment rows, banners for type 9,
     * hot circles for type 10, and image and text for type 7.
     */
    public class CircleGroupDataHolder extends BaseDataHolder {
        public Circle circle;
        /**
         * Named like its type but is a plain field, read through getArticle by the post and
         * comment holders.
         */
        public Article Article;
        public List<Comment> comments;
        public List<Circle> hotCircles;
        public List<Banner> banners;
        public String empty;
        public int image;

        public CircleGroupDataHolder(int type) {
            super(type);
        }

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }

        public Article getArticle() {
            return Article;
        }

        public void setArticle(Article Article) {
            this.Article = Article;
        }

        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }

        public List<Circle> getHotCircles() {
            return hotCircles;
        }

        public void setHotCircles(List<Circle> hotCircles) {
            this.hotCircles = hotCircles;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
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
