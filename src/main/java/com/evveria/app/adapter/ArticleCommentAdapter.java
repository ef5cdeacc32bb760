/*
 * Feeds a RecyclerView that shows an article followed by its comments. Rows live in mDatas as
 * CircleGroupDataHolder items, and each item's type code picks both the layout in
 * onCreateViewHolder and the holder cast in onBindViewHolder. Code 0 is the multi-photo layout, 1
 * a single photo, 3 exactly four photos, and 2 a comment. addHeaderGroup inserts the article at
 * position 0 and addArticleComment appends comments, each followed by a full refresh. The
 * non-static holders share the adapter's context, change Comments in place and refresh the
 * adapter, posting report and praise changes as EventBus ActionEvents.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.api.model.Article;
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
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{
    private final static String TAG = ArticleCommentAdapter.class.getSimpleName();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Rows in display order. Position 0 is the article once addHeaderGroup has run, and comments
     * follow in the order they were added. Each item's type drives getItemViewType.
     */
    private final List<CircleGroupDataHolder> mDatas = new ArrayList<CircleGroupDataHolder>();
    /**
     * Article id that onReplyButtonClick puts into the CommentParameter when replying to a
     * comment.
     */
    private String mArticleId;

    public ArticleCommentAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener,String articleId) {
        mContext = context;
        mOnItemClickListener = this;
        mArticleId = articleId;
    }

    /**
     * Maps a type code from getItemViewType to a layout and a holder. View.inflate is given no
     * parent, so the root view has no RecyclerView layout params; each case therefore sets full
     * width and wrap-content height explicitly. A code outside 0 to 3 leaves holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View v;

        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.fragment_posts, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder = new CircleGroupViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_article1_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder = new CircleGroup1ViewHolder(v);
                break;
            case 2:
                v = View.inflate(mContext, R.layout.layout_global_comment, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder = new ArticleCommentViewHolder(v);
                break;
            case 3:
                v = View.inflate(mContext, R.layout.layout_article4_group, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder = new CircleGroup4ViewHolder(v);
                break;
        }

        return holder;
    }

    /**
     * Reads the type from the data item, not from the holder, and then casts. The cast is valid
     * because getItemViewType returns the same getType value, so RecyclerView passes in a holder
     * that was created for that code.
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
            case 2:
                ArticleCommentViewHolder articleCommentViewHolder = (ArticleCommentViewHolder) holder;
                articleCommentViewHolder.bind(mContext, dataHolder, position);
                break;
            case 3:
                CircleGroup4ViewHolder circleGroup4ViewHolder = (CircleGroup4ViewHolder) holder;
                circleGroup4ViewHolder.bind(mContext, dataHolder, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Uses the stored type so that onCreateViewHolder and onBindViewHolder agree on the layout for
     * each position.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
    }


    /**
     * Data/ViewHolder
     */
    public class CircleGroupDataHolder extends BaseDataHolder {

        /**
         * articles is filled for header rows (types 0, 1 and 3), and comment is filled for comment
         * rows (type 2). The other field stays null.
         */
        public Article articles;
        public Comment comment;


        public CircleGroupDataHolder(int type) {
            super(type);
        }

        public Article getArticles() {
            return articles;
        }

        public void setArticles(Article articles) {
            this.articles = articles;
        }

        public Comment getComment() {
            return comment;
        }

        /**
         * Stores the Comment that getComment returns. addArticleComment calls it for type 2 rows.
         */
        public void setNotice(Comment comment) {
            this.comment = comment;
        }

    }

    /**
     * Holder for the type 0 article header, which lays out up to nine photos in three rows of
     * three. bind fills in the author, title, time, comment bar and photo grid. It also tags the
     * icon and the cells with the Article, so each click handler can read the article back from
     * the view that was clicked.
     */
    public class CircleGroupViewHolder extends BaseViewHolder {

        /*动态*/
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;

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
         * Indexes the nine cells so bind can fill them in a loop. bind refills the array before
         * each use.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        @Bind(R.id.ll_image1)
        LinearLayout mAllImage1;

        @Bind(R.id.ll_image2)
        LinearLayout mAllImage2;

        @Bind(R.id.ll_image3)
        LinearLayout mAllImage3;
        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.posts_indicator)
        View mPostsIndicator;
        @Bind(R.id.posts_text)
        TextView mPostsText;
        @Bind(R.id.posts_comment_count)
        TextView mPostsCommentCount;
        @Bind(R.id.posts_button)
        LinearLayout mPostsButton;

        /**
         * ButterKnife.bind must run before setRoundAsCircle, because bind is what assigns mIcon.
         */
        CircleGroupViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {

            // Expects a header row: the article and its owner are used without null checks.
            Article article = dataHolder.getArticles();

            // Avatar and nickname come from the article's owner. The icon was already made
            // circular in the constructor.
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());

            // Comment bar colors are set on every bind: a pink indicator on a gray button.
            mPostsIndicator.setBackgroundColor(
                    mContext.getResources().getColor(R.color.user_pink));
            mPostsButton.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
            mPostsText.setText("评论 ");
            // The count appears only when it is positive; for example, 12 comments gives "(12)".
            if(article.getCommentsCount()>0){
                mPostsCommentCount.setText("(" + article.getCommentsCount() + ")");
            }

            // An empty or null title hides the content line instead of leaving a blank line.
            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(article.getTitle());
            } else {
                mContent.setVisibility(View.GONE);
            }

            // getTime on the parsed creation date gives the milliseconds value that
            // RelativeTimeTextView uses as its reference time.
            mTime.setReferenceTime(
                    TimeUtils.parseDate(article.getCreatedAt()).getTime());
            // A null or empty photo list hides the whole grid.
            if(ListUtils.isEmpty(article.getPhotos())){
                mImagesLayout.setVisibility(View.GONE);
            }else{
                mImagesLayout.setVisibility(View.VISIBLE);
                mImages[0] = mImage1;
                mImages[1] = mImage2;
                mImages[2] = mImage3;
                mImages[3] = mImage4;
                mImages[4] = mImage5;
                mImages[5] = mImage6;
                mImages[6] = mImage7;
                mImages[7] = mImage8;
                mImages[8] = mImage9;

                // An aspect ratio of 1 makes each cell square, with its height equal to its width.
                mImage1.setAspectRatio(1);
                mImage2.setAspectRatio(1);
                mImage3.setAspectRatio(1);
                mImage4.setAspectRatio(1);
                mImage5.setAspectRatio(1);
                mImage6.setAspectRatio(1);
                mImage7.setAspectRatio(1);
                mImage8.setAspectRatio(1);

                List<String> images = article.getPhotos();
                int size = ListUtils.getSize(images);
                if (size > 0) {
                    mImagesLayout.setVisibility(View.VISIBLE);
                    // The number of rows shown follows the photo count. 1 to 3 photos shows the
                    // first row, 4 to 6 the first two rows, and 7 or more all three. For example,
                    // 5 photos shows rows 1 and 2.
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

                    // Cells past the last photo become INVISIBLE rather than GONE, so they keep
                    // their space and the filled cells keep their width. With 5 photos, cells 0 to
                    // 4 load and cell 5 is left blank in row 2. Only the first nine photos get a
                    // cell.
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
                // The tag is how each image click handler finds the article, since the handler
                // receives only the view.
                mImage1.setTag(article);
                mImage2.setTag(article);
                mImage3.setTag(article);
                mImage4.setTag(article);
                mImage5.setTag(article);
                mImage6.setTag(article);
                mImage7.setTag(article);
                mImage8.setTag(article);
                mImage9.setTag(article);
            }
            // onIconClick reads the owner from this tag.
            mIcon.setTag(article);
        }

        /**
         * Opens the author's profile through IntentGenerator, using the owner's user id from the
         * tagged Article.
         */
        @OnClick(R.id.icon)
        public void onIconClick(View view){
            Article article = (Article) view.getTag();
            Intent intent = IntentGenerator.generateOwnerIntent(mContext,article.getOwner().getUserId());
            mContext.startActivity(intent);
        }

        /**
         * Each image handler passes its cell's zero-based index, so the pager opens on the photo
         * that was tapped.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View mImage1) {
            showImage((Article)mImage1.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View mImage2) {
            showImage((Article)mImage2.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View mImage3) {
            showImage((Article)mImage3.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View mImage4) {
            showImage((Article)mImage4.getTag(), 3);
        }

        @OnClick(R.id.image5)
        public void onImage5Click(View mImage5) {
            showImage((Article)mImage5.getTag(), 4);
        }

        @OnClick(R.id.image6)
        public void onImage6Click(View mImage6) {
            showImage((Article)mImage6.getTag(), 5);
        }

        @OnClick(R.id.image7)
        public void onImage7Click(View mImage7) {
            showImage((Article)mImage7.getTag(), 6);
        }

        @OnClick(R.id.image8)
        public void onImage8Click(View mImage8) {
            showImage((Article)mImage8.getTag(), 7);
        }

        @OnClick(R.id.image9)
        public void onImage9Click(View mImage9) {
            showImage((Article)mImage9.getTag(), 8);
        }

        /**
         * Copies the article's whole photo list into an array, including any photos past the nine
         * cells, and shows the pager starting at index. mContext must be a FragmentActivity for
         * the cast to reach its support FragmentManager.
         */
        public void showImage(Article article, int index) {
            List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }

            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity)mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }

    /**
     * Holder for the type 1 header, used when the article has exactly one photo. It has a single
     * image cell inside a FrameLayout.
     */
    public class CircleGroup1ViewHolder extends BaseViewHolder {

        /*动态*/
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.images_layout)
        FrameLayout mImagesLayout;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;

        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.posts_indicator)
        View mPostsIndicator;
        @Bind(R.id.posts_text)
        TextView mPostsText;
        @Bind(R.id.posts_comment_count)
        TextView mPostsCommentCount;
        @Bind(R.id.posts_button)
        LinearLayout mPostsButton;

        CircleGroup1ViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {

            Article article = dataHolder.getArticles();

            // Author, comment bar, title and time are handled the same way as in the nine-photo
            // holder.
            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());

            mPostsIndicator.setBackgroundColor(
                    mContext.getResources().getColor(R.color.user_pink));
            mPostsButton.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
            mPostsText.setText("评论 ");
            if(article.getCommentsCount()>0){
                mPostsCommentCount.setText("(" + article.getCommentsCount() + ")");
            }

            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(article.getTitle());
            } else {
                mContent.setVisibility(View.GONE);
            }

            mTime.setReferenceTime(
                    TimeUtils.parseDate(article.getCreatedAt()).getTime());

            if(ListUtils.isEmpty(article.getPhotos())){
                mImagesLayout.setVisibility(View.GONE);
            }else{
                mImagesLayout.setVisibility(View.VISIBLE);
                // Only the first photo is loaded, but a tap still opens the pager over the whole
                // list at index 0.
                ImageUtils.setImageByUrl(mImage1, article.getPhotos().get(0));
                mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mImage1.setTag(article);
            }
            mIcon.setTag(article);
        }

        @OnClick(R.id.icon)
        public void onIconClick(View view){
            Article article = (Article) view.getTag();
            Intent intent = IntentGenerator.generateOwnerIntent(mContext,article.getOwner().getUserId());
            mContext.startActivity(intent);
        }

        @OnClick(R.id.image1)
        public void onImage1Click(View mImage1) {
            showImage((Article)mImage1.getTag(), 0);
        }

        /**
         * Same pager launch as the nine-photo holder, and it likewise needs a FragmentActivity
         * context.
         */
        public void showImage(Article article, int index) {
            List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }

            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity)mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }

    /**
     * 4张图片
     */
    public class CircleGroup4ViewHolder extends BaseViewHolder {

        /*动态*/
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;

        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;

        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.posts_indicator)
        View mPostsIndicator;
        @Bind(R.id.posts_text)
        TextView mPostsText;
        @Bind(R.id.posts_comment_count)
        TextView mPostsCommentCount;
        @Bind(R.id.posts_button)
        LinearLayout mPostsButton;

        CircleGroup4ViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {

            Article article = dataHolder.getArticles();

            ImageUtils.setImageByUrl(mIcon, article.getOwner().getAvatar());
            mName.setText(article.getOwner().getNickname());

            mPostsIndicator.setBackgroundColor(
                    mContext.getResources().getColor(R.color.user_pink));
            mPostsButton.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
            mPostsText.setText("评论 ");
            if(article.getCommentsCount()>0){
                mPostsCommentCount.setText("(" + article.getCommentsCount() + ")");
            }

            if (!TextUtils.isEmpty(article.getTitle())) {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(article.getTitle());
            } else {
                mContent.setVisibility(View.GONE);
            }

            mTime.setReferenceTime(
                    TimeUtils.parseDate(article.getCreatedAt()).getTime());
            // This holder serves type 3 rows, which addHeaderGroup picks when the article has
            // exactly four photos. The array is filled on each bind, and only its first four slots
            // are used.
            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;

            mImage1.setAspectRatio(1);
            mImage2.setAspectRatio(1);
            mImage3.setAspectRatio(1);
            mImage4.setAspectRatio(1);

            // The loop covers the four cells only. With exactly four photos, the case that selects
            // this type, every cell gets an image.
            List<String> images = article.getPhotos();
            int size = ListUtils.getSize(images);
            if (size > 0) {
                for (int i = 0; i < 4; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    }
                }
                // The tags let the image handlers, and through them showImage, read the article
                // back from the tapped cell.
                mImage1.setTag(article);
                mImage2.setTag(article);
                mImage3.setTag(article);
                mImage4.setTag(article);
            }
            mIcon.setTag(article);
        }

        @OnClick(R.id.icon)
        public void onIconClick(View view){
            Article article = (Article) view.getTag();
            Intent intent = IntentGenerator.generateOwnerIntent(mContext,article.getOwner().getUserId());
            mContext.startActivity(intent);
        }

        @OnClick(R.id.image1)
        public void onImage1Click(View mImage1) {
            showImage((Article)mImage1.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View mImage2) {
            showImage((Article)mImage2.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View mImage3) {
            showImage((Article)mImage3.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View mImage4) {
            showImage((Article)mImage4.getTag(), 3);
        }

        /**
         * Builds the pager over every photo of the article and opens it at the tapped cell's
         * index.
         */
        public void showImage(Article article, int index) {
            List<String> imagesList = article.getPhotos();
            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }

            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
            FragmentManager fm = ((FragmentActivity)mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }

    /**
     * Appends a comment row (type 2) after any existing rows and refreshes the whole list.
     */
    public void addArticleComment(Comment comment){
        CircleGroupDataHolder data = new CircleGroupDataHolder(2);
        data.setNotice(comment);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Picks the header type by photo count. Exactly 1 photo gives type 1, exactly 4 gives type 3,
     * and any other count, including 0, gives type 0. For example, 4 photos selects
     * layout_article4_group. The header is inserted at position 0, ahead of any comments already
     * added.
     */
    public void addHeaderGroup(Article articles){
        CircleGroupDataHolder data;
        if(ListUtils.getSize(articles.getPhotos()) == 1){
            data = new CircleGroupDataHolder(1);
        }else{
            if(ListUtils.getSize(articles.getPhotos()) == 4){
                data = new CircleGroupDataHolder(3);
            }else{
                data = new CircleGroupDataHolder(0);
            }
        }
        data.setArticles(articles);
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Removes every row, the header included, and refreshes.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public class ArticleCommentViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.content)
        TextView mContent;

        @Bind(R.id.post_report)
        TextView mArticleReport;

        @Bind(R.id.bottom_split)
        View mBottomSplit;

        @Bind(R.id.top_split)
        View mTopSplit;

        @Bind(R.id.reply_button)
        View mReplyButton;

        @Bind(R.id.private_button)
        View mPrivateButton;

        @Bind(R.id.praise_button)
        View mPraiseButton;

        @Bind(R.id.praise_text)
        TextView mPraiseText;

        ArticleCommentViewHolder(View v) {
            super(v, mOnItemClickListener);
            ButterKnife.bind(this, v);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, CircleGroupDataHolder dataHolder, int position) {

            // Type 2 rows are built by addArticleComment, which stores the comment; their articles
            // field is null.
            Comment comment = dataHolder.getComment();

            User user = comment.getCommentUser();
            // A reply names its target. With target nickname X and content "hi", the text becomes
            // "@X:hi"; without a target user the prefix stays empty.
            String content = "";
            if(comment.getTargetUser() != null){
                content = "@"+comment.getTargetUser().getNickname()+":";
            }

            // A comment with no user falls back to the default avatar and an empty name. The icon
            // click handler then does nothing.
            if(user == null){
                ImageUtils.setImageByRes(mIcon, R.drawable.user_avatar);
                mName.setText("");
            }else{
                ImageUtils.setImageByUrl(mIcon, user.getAvatar());
                mName.setText(user.getNickname());
            }

            // The split lines are set on every bind: the top one is hidden and the bottom one
            // shown.
            mTopSplit.setVisibility(View.GONE);
            mBottomSplit.setVisibility(View.VISIBLE);

            // Same time handling as the headers: the comment's creation date becomes the reference
            // time for the relative label.
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());
            mContent.setText(content + comment.getContent());

            // The label is chosen from isReported, so it changes after onReportButtonClick marks
            // the comment and refreshes.
            mArticleReport.setText(comment.isReported() ? "已举报" : "举报");

            // A nonzero count shows the number (for example, 3 gives "3"); a count of zero shows a
            // text label instead.
            if(comment.getPraiseCount() != 0)
                mPraiseText.setText(String.valueOf(comment.getPraiseCount()));
            else if(comment.getPraiseCount() == 0)
                mPraiseText.setText("点赞");

            // Praised comments get the selected icon and pink text, and others get the plain icon
            // and light gray text. Both branches set both values, so a reused row never keeps the
            // previous row's look.
            if(comment.isPraised()){
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            }else if(!comment.isPraised()){
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }

            // Every clickable view carries the Comment, so each handler can read it from the view
            // it receives.
            mArticleReport.setTag(comment);
            mIcon.setTag(comment);
            mReplyButton.setTag(comment);
            mPrivateButton.setTag(comment);
            mPraiseButton.setTag(comment);
        }

        @OnClick(R.id.icon)
        public void onCommentIconClick(View v){
            Comment comment = (Comment) v.getTag();
            if(comment.getCommentUser() == null){
                return;
            }
            Intent intent = IntentGenerator.generateOwnerIntent(mContext,comment.getCommentUser().getUserId());
            mContext.startActivity(intent);
        }

        /**
         * Reporting needs a logged-in user; otherwise LoginActivity opens. Only the first report
         * of a comment does anything: it marks the comment reported locally and posts an
         * "article_comment_report" ActionEvent carrying the comment on EventBus. Tapping an
         * already reported comment does nothing.
         */
        @OnClick(R.id.post_report)
        public void onReportButtonClick(View v){
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Comment comment = (Comment)v.getTag();
                if(!comment.isReported()){
                    comment.setIsReported(true);
                    // Refreshing rebinds every row, which is how the report label picks up the new
                    // isReported value.
                    notifyDataSetChanged();

                    ActionEvent actionEvent = new ActionEvent("article_comment_report");
                    actionEvent.setData(comment);
                    EventBus.getDefault().post(actionEvent);
                }
            }else{
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }

        /**
         * Replying needs a logged-in user; otherwise LoginActivity opens.
         */
        @OnClick(R.id.reply_button)
        public void onReplyButtonClick(View v){
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Comment comment = (Comment)v.getTag();
                // target stays empty when the commenter is missing or has the current user's
                // nickname, so replying to one's own comment names no one.
                String target = "";
                if(comment.getCommentUser() != null && !user.getNickname().equals(comment.getCommentUser().getNickname())){
                    target = comment.getCommentUser().getNickname();
                }
                CommentParameter parameter = new CommentParameter(2, 3, mArticleId,target);
                Reply reply = new Reply();
                // The Reply carries the comment being answered and, when the commenter is known,
                // that commenter's user id as the target user.
                reply.setCommentId(comment.getCommentId());
                if(comment.getCommentUser() != null){
                    reply.setTargetUserId(comment.getCommentUser().getUserId());
                }
                parameter.setReply(reply);
                // The reply parameters are handed to CommentActivity through the application's
                // messager under the key "parameter". The key must match what CommentActivity
                // reads, spelling included.
                YZApplication.getInstance().getMessager().put("parameter",parameter);

                // The cast that follows requires mContext to be a BaseActivity. The transition
                // animates the comment screen as it opens.
                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                ((BaseActivity)mContext).overridePendingTransition(R.anim.activity_open, 0);
            }else{
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }

        @OnClick(R.id.private_button)
        public void onPrivateButtonClick(View v){
            Comment comment = (Comment) v.getTag();
            User user = YZApplication.getInstance().getCurrentUser();
            // A logged-out viewer gets an empty id here instead of null, so the equals call below
            // can still run. Login is not required to start a chat.
            String myUserId = user==null? "":user.getUserId();
            if(comment.getCommentUser() == null){
                return;
            }
            // Matching ids mean the viewer wrote the comment, so a toast is shown instead of
            // opening a chat.
            boolean isMe = myUserId.equals(comment.getCommentUser().getUserId());
            if(isMe){
                ToastUtils.show(mContext, "亲，不能给自己发私信哦.");
            }else{
                ChatUtil.startChat(mContext, comment.getCommentUser());
            }
        }

        /**
         * Toggles the praise locally. An unpraised comment with a count of 5 becomes praised with
         * 6, and tapping again returns it to 5. The list then refreshes and an
         * "article_comment_praise" ActionEvent carrying the comment is posted. Without a login,
         * LoginActivity opens instead.
         */
        @OnClick(R.id.praise_button)
        public void onPraiseButtonClick(View v){
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null){
                Comment comment = (Comment) v.getTag();
                boolean isPraise = comment.isPraised();
                comment.setPraiseCount(comment.getPraiseCount()+(isPraise?-1:1));
                comment.setIsPraised(isPraise ? false : true);

                // The toast reads the state after the toggle, so it confirms what the tap just
                // did.
                ToastUtils.show(mContext, comment.isPraised() ? "已点赞" : "取消赞");
                notifyDataSetChanged();

                ActionEvent actionEvent = new ActionEvent("article_comment_praise");
                actionEvent.setData(comment);
                EventBus.getDefault().post(actionEvent);
            }else{
                mContext.startActivity(IntentGenerator.generateIntent(mContext, LoginActivity.class));
            }
        }
    }

}
