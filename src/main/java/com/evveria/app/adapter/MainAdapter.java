/*
 * Drives the home screen's RecyclerView from one flat list of MainDataHolder rows. Each row's
 * integer type selects both the layout inflated in onCreateViewHolder and the holder cast in
 * onBindViewHolder. init lays down five fixed rows, and setTopics appends two rows per topic plus
 * a closing "more" row, so init must run before the setters. The banner holder runs an
 * auto-advancing carousel through a handler that shares the adapter-level counter mCounter. Taps
 * on topic, topic-title and more rows come back to onItemClick.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.ClassifyMoreActivity;
import com.evveria.app.activity.DailyTasksActivity;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.activity.TopicListActivity;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.MainTopic;
import com.evveria.app.api.model.RecordsTask;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;
import com.evveria.app.utils.WeakHandler;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener{

    /**
     * Delay in milliseconds between carousel steps; both sendEmptyMessageDelayed calls use it.
     */
    private static final int INTERVAL = 3000; //间隔

    /**
     * Row order here is adapter position order. getItemCount, getItemViewType, onBindViewHolder
     * and onItemClick all index this list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<MainDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Set to the adapter itself in the constructor, so holders built with it send their taps to
     * onItemClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * The fixed rows are created once and reused: setUsers and setBanners fill these objects in
     * place, so the rows placed by init show the new data. setButtonsHolder swaps a fresh holder
     * into position 1 instead of filling mButtonsHolder.
     */
    final MainDataHolder mBannersHolder = new MainDataHolder(5);
    final MainDataHolder mButtonsHolder = new MainDataHolder(4);
    final MainDataHolder mUsersLabelHolder = new MainDataHolder(3); //用户标签
    final MainDataHolder mUsersHolder = new MainDataHolder(6); //达人列表
    final MainDataHolder mTopicsLabelHolder = new MainDataHolder(3); //专题标签

    /**
     * Gives both label rows their text and background colour up front. The colour is resolved from
     * the context's resources, so bind only copies an int.
     */
    public MainAdapter(Context context,OnRecyclerViewItemClickListener onItemClickListener){
        mContext = context;
        mOnItemClickListener = this;

        mUsersLabelHolder.setTitle("推荐达人");
        mUsersLabelHolder.setTitleBg(mContext.getResources().getColor(R.color.gray_bg));
        mTopicsLabelHolder.setTitle("热门专题");
        mTopicsLabelHolder.setTitleBg(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Every case inflates with no parent, so each sets RecyclerView.LayoutParams explicitly to fix
     * width and height. Heights given in dp are converted to pixels by DisplayUtils. A type not
     * listed leaves viewHolder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType){
            case 5:
                v = View.inflate(mContext, R.layout.layout_main_banners_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new BannersViewHolder(v);
                break;
            case 0:
                v = View.inflate(mContext, R.layout.layout_main_topic_item, null);
                // Topic image height is three fifths of the screen width. For a 1080 px wide
                // screen, 1080 * 3 = 3240, and 3240 / 5 = 648 px. The multiplication comes first
                // so integer division does not round to zero early.
                int height = DisplayUtils.getDisplayMetrics(mContext).widthPixels * 3 / 5;
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                viewHolder = new TopicViewHolder(v);
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_main_topic_text_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new TopicTitleViewHolder(v);
                break;
            case 6:
                v = View.inflate(mContext, R.layout.layout_main_gallery_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext,110)));
                viewHolder = new GalleryViewHolder(v);
                break;
            case 4:
                v = View.inflate(mContext, R.layout.layout_main_buttons_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext,50)));
                viewHolder = new ButtonsViewHolder(v);
                break;
            case 3:
                v = View.inflate(mContext, R.layout.layout_main_label_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext,35)));
                viewHolder = new LabelViewHolder(v);
                break;
            case 2:
                v = View.inflate(mContext, R.layout.layout_main_more_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext,35)));
                viewHolder = new MoreViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_main_divider, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext,5)));
                viewHolder = new DividerViewHolder(v);
                break;
        }
        return  viewHolder;
    }

    /**
     * Switches on the same type code that getItemViewType returned for this position. Each cast
     * therefore matches the holder class that onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MainDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()){
            case 5:
                // Remembers the banner holder so the adapter's removeCallbacksAndMessages can
                // reach its handler. Only the most recently bound banner holder is kept.
                mBannersViewHolder = (BannersViewHolder)holder;
                mBannersViewHolder.bind(mContext, dataHolder, position);
                break;
            case 0:
                TopicViewHolder topicViewHolder = (TopicViewHolder)holder;
                topicViewHolder.bind(mContext,dataHolder, position);
                break;
            case 7:
                TopicTitleViewHolder topicTitleViewHolder = (TopicTitleViewHolder)holder;
                topicTitleViewHolder.bind(mContext,dataHolder, position);
                break;
            case 6:
                GalleryViewHolder galleryHolder = (GalleryViewHolder)holder;
                galleryHolder.bind(mContext,dataHolder, position);
                break;
            case 4:
                ButtonsViewHolder buttonsViewHolder = (ButtonsViewHolder)holder;
                buttonsViewHolder.bind(mContext,dataHolder, position);
                break;
            case 3:
                LabelViewHolder labelViewHolder = (LabelViewHolder)holder;
                labelViewHolder.bind(mContext,dataHolder, position);
                break;
            case 2:
                MoreViewHolder moreViewHolder = (MoreViewHolder)holder;
                moreViewHolder.bind(mContext,dataHolder, position);
                break;
            case 1:
                DividerViewHolder dividerViewHolder = (DividerViewHolder)holder;
                dividerViewHolder.bind(mContext,dataHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * RecyclerView passes this code to onCreateViewHolder, and recycles holders only between rows
     * with equal codes.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    /**
     * Only type 0 (topic image) and type 2 (more) rows start a screen. Other rows that share this
     * listener, such as type 7 title rows, fall through the switch and do nothing. A topic tap
     * passes the topic's id as the "topic_id" extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        MainDataHolder dataHolder = mDatas.get(position);
        Intent intent;
        switch (dataHolder.getType()){
            case 0:
                intent = IntentGenerator.generateIntent(mContext, TopicActivity.class);
                intent.putExtra("topic_id",dataHolder.getTopic().getTopicId());
                mContext.startActivity(intent);
                break;
            case 2:
                intent = IntentGenerator.generateIntent(mContext, TopicListActivity.class);
                mContext.startActivity(intent);
                break;

        }
    }

    /**
     * 设置默认的Items
     */
    public void init(){
        // Clearing first means a repeated init does not duplicate rows. It also pins the fixed
        // rows to positions 0–4, which setButtonsHolder relies on by writing index 1.
        mDatas.clear();
        mDatas.add(mBannersHolder);
        mDatas.add(mButtonsHolder);
        mDatas.add(mUsersLabelHolder);
        mDatas.add(mUsersHolder);
        mDatas.add(mTopicsLabelHolder);
        notifyDataSetChanged();
    }

    /**
     * Builds a new type-4 row carrying the task records and replaces index 1. If init has not run,
     * the list is shorter and ArrayList.set throws IndexOutOfBoundsException.
     */
    public void setButtonsHolder(RecordsTask userRecords){
        MainDataHolder mButtonsHolder = new MainDataHolder(4);
        mButtonsHolder.setUserRecords(userRecords);
        this.mDatas.set(1, mButtonsHolder);
        notifyDataSetChanged();
    }

    /**
     * The list is stored by reference in the shared gallery row, and GalleryViewHolder hands it to
     * its inner adapter on the next bind.
     */
    public void setUsers(List<User> users){
        mUsersHolder.setUsers(users);
        notifyDataSetChanged();
    }

    /**
     * Stores the list in the shared banner row; BannersViewHolder rebuilds its pages from it on
     * the next bind.
     */
    public void setBanners(List<Banner> banners){
        mBannersHolder.setBanners(banners);
        notifyDataSetChanged();
    }

    /**
     * Appends after whatever rows are already present, so each call adds more rows. Each topic
     * adds an image row (type 0) and a title row (type 7) holding the same topic, followed by one
     * more row (type 2). For 3 topics after init, that is 7 new rows at positions 5–11.
     */
    public void setTopics(List<MainTopic> topics){
        int size = topics.size();
        for(int i=0;i<size;i++){
            MainDataHolder data = new MainDataHolder(0);
            data.setTopic(topics.get(i));
            mDatas.add(data);

            MainDataHolder data1 = new MainDataHolder(7);
            data1.setTopic(topics.get(i));
            mDatas.add(data1);
        }
        MainDataHolder more = new MainDataHolder(2);
        mDatas.add(more);

        notifyDataSetChanged();
    }

    /**
     * Data for one row. Only the fields its type reads are filled. The type goes to the
     * BaseDataHolder constructor, and the adapter reads it back through getType.
     */
    public class MainDataHolder extends BaseDataHolder {

        public List<User> users;
        public List<Banner> banners;
        public String title;
        public String text;
        public int titleBg;
        public RecordsTask userRecords;

        public MainTopic topic;
        public MainDataHolder(int type){
            super(type);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public MainTopic getTopic() {
            return topic;
        }

        public void setTopic(MainTopic topic) {
            this.topic = topic;
        }

        public int getTitleBg() {
            return titleBg;
        }

        public void setTitleBg(int titleBg) {
            this.titleBg = titleBg;
        }

        public List<User> getUsers() {
            return users;
        }

        public void setUsers(List<User> users) {
            this.users = users;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }

        public RecordsTask getUserRecords() {
            return userRecords;
        }

        public void setUserRecords(RecordsTask userRecords) {
            this.userRecords = userRecords;
        }
    }

    /**
     * Shows a topic's cover image, first label, collect count and view count.
     */
    public class TopicViewHolder extends BaseViewHolder{

        @Bind(R.id.image)
        SimpleDraweeView mImage;

        @Bind(R.id.title)
        TextView mTitle;

        @Bind(R.id.text)
        TextView mText;

        @Bind(R.id.image_collect)
        ImageView mImageCollect;

        @Bind(R.id.text_collect)
        TextView mTextCollect;

        @Bind(R.id.text_look)
        TextView mTextLook;

        /**
         * Reused on every bind rather than allocated per row. It is set to (0,0), so FOCUS_CROP
         * keeps the top-left corner of the cover in frame.
         */
        private PointF mFocusPoint = new PointF();

        TopicViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,MainDataHolder dataHolder, final int position) {
            MainTopic topic = dataHolder.getTopic();
            String imgUrl = topic.getCoverThumb(mContext);

            mText.setText(topic.getTitle());
            // TextUtils.isEmpty is true for both null and "", so the image setup runs only when
            // there is a URL.
            if(!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.setImageByUrl(mImage, imgUrl);
                mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());

                mFocusPoint.set(0f, 0f);
                mImage.getHierarchy().setActualImageScaleType( ScalingUtils.ScaleType.FOCUS_CROP);
                mImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }

            // Shows the first label's title. The else branch clears the text, so a recycled view
            // does not keep the previous topic's label.
            if( topic.getLabels() != null && topic.getLabels().size() > 0){
                mTitle.setText(topic.getLabels().get(0).getTitle());
            }else {
                mTitle.setText("");
            }
            // The collect icon and its count are shown or hidden together; a count of zero hides
            // both.
            if(topic.getCollectCount() > 0){
                mTextCollect.setVisibility(View.VISIBLE);
                mImageCollect.setVisibility(View.VISIBLE);
                mTextCollect.setText(String.valueOf(topic.getCollectCount()));
            }else {
                mTextCollect.setVisibility(View.GONE);
                mImageCollect.setVisibility(View.GONE);
            }

            // Counts below 1000 are shown as plain digits. Larger counts use NumberFormatUtils,
            // and a result ending in ".0k" loses the ".0", so "2.0k" becomes "2k" while "2.5k"
            // stays as it is.
            if(topic.getViewCount() < 1000){
                mTextLook.setText(""+topic.getViewCount());
            }else {
                String num = NumberFormatUtils.intFormat(topic.getViewCount());
                mTextLook.setText((num.endsWith(".0k")?(num.substring(0,num.length() - 3)+ "k"):num));
            }
        }
    }

    /**
     * Holds a horizontal list of users inside the vertical list. The inner adapter and layout
     * manager are built once per holder, and bind only swaps the user list.
     */
    public class GalleryViewHolder extends BaseViewHolder {

        @Bind(R.id.recycler_view)
        RecyclerView mRecyclerView;

        MasterAdapter mAdapter;

        GalleryViewHolder(View view) {
            // A null listener means the gallery row itself never reaches onItemClick; taps are
            // left to the inner list.
            super(view,null);
            ButterKnife.bind(this, view);

            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    mContext, LinearLayoutManager.HORIZONTAL, mContext.getResources().getDrawable(R.drawable.item_horizntal_divider)));

            mAdapter = new MasterAdapter(mContext, null);
            mRecyclerView.setAdapter(mAdapter);
        }

        public void bind(Context context,MainDataHolder dataHolder, final int position) {
            mAdapter.setUsers(dataHolder.getUsers());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows how many of the three daily tasks (check-in, read, share) remain, and opens the
     * category or task screens.
     */
    public class ButtonsViewHolder extends BaseViewHolder {

        @Bind(R.id.target)
        TextView mTarget;

        RecordsTask mTasks;
        int count = 3;

        ButtonsViewHolder(View view) {
            super(view,null);
            ButterKnife.bind(this, view);
        }

        /**
         * ButterKnife routes clicks on both buttons here, and the view id picks the target screen.
         */
        @OnClick({R.id.classify_button, R.id.task_button})
        @Override
        public void onClick(View view){
            Intent intent;
            switch (view.getId()) {
                case R.id.classify_button:
                    intent = IntentGenerator.generateIntent(mContext, ClassifyMoreActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.task_button:
                    if (mTasks != null) {
                        // Puts the loaded records into the application's messager under
                        // "records_task" before starting DailyTasksActivity. Nothing is put while
                        // mTasks is still null.
                        YZApplication.getInstance().getMessager().put("records_task", mTasks);
                    }
                    intent = IntentGenerator.generateIntent(mContext, DailyTasksActivity.class);
                    mContext.startActivity(intent);
                    break;
            }
        }

        /**
         * With a logged-in user and records, the badge starts at 3 and drops by one per completed
         * task. For example, check-in and share done gives 3 - 2 = 1. A logged-in user with no
         * records leaves the badge unchanged, and a logged-out user sees 3.
         */
        public void bind(Context context,MainDataHolder dataHolder, final int position) {
            User user = YZApplication.getInstance().getCurrentUser();
            if(user != null && dataHolder.getUserRecords() != null){
                mTasks = dataHolder.getUserRecords();

                if(mTasks != null) {
                    count = 3;
                    if(mTasks.getCheckin() != null && mTasks.getCheckin().completed){
                        count--;
                    }

                    if(mTasks.getRead() != null && mTasks.getRead().completed){
                        count--;
                    }

                    if(mTasks.getShare() != null && mTasks.getShare().completed){
                        count--;
                    }

                    if(count < 0){
                        count = 0;
                    }

                    if(count == 0){
                        // INVISIBLE rather than GONE keeps the badge's space, so the button layout
                        // does not shift.
                        mTarget.setVisibility(View.INVISIBLE); //隐藏
                    }else {
                        mTarget.setText(count+"");
                        mTarget.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                //用户没有登录则默认显示任务为3个
                if(user == null){
                    mTarget.setText("3");
                    mTarget.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Carries no data. Its tap goes to onItemClick as type 2, which opens TopicListActivity.
     */
    public class MoreViewHolder extends BaseViewHolder {

        MoreViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,MainDataHolder dataHolder, final int position) {

        }
    }

    /**
     * Shows the title of the same topic whose image row comes directly before it, as placed by
     * setTopics.
     */
    public class TopicTitleViewHolder extends BaseViewHolder {

        @Bind(R.id.title)
        TextView mTitle;

        public TopicTitleViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,MainDataHolder dataHolder, final int position) {
            mTitle.setText(dataHolder.getTopic().getTitle());
        }
    }

    /**
     * Text and background colour both come from the holder, set in the adapter's constructor for
     * the two fixed label rows.
     */
    public class LabelViewHolder extends BaseViewHolder {

        @Bind(R.id.title)
        TextView mLabel;

        @Bind(R.id.title_bg)
        LinearLayout mTitleBg;

        LabelViewHolder(View view) {
            super(view,null);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,MainDataHolder dataHolder, final int position) {
            mLabel.setText(dataHolder.getTitle());
            mTitleBg.setBackgroundColor(dataHolder.getTitleBg());
        }
    }

    /**
     * Shows the banner carousel with a page indicator. It advances on a timer, pauses while the
     * user drags, and opens a banner's target screen when a page is tapped.
     */
    public class BannersViewHolder extends BaseViewHolder {

        @Bind(R.id.pager)
        CustomViewPager mImagePager;

        @Bind(R.id.indicator)
        CircleIndicator mIndicator;

        @Bind(R.id.image_pager_layout)
        FrameLayout mImagePagerContainer;

        ImagePagerAdapter mImageAdapter;

        BannersViewHolder(View view) {
            super(view,mOnItemClickListener);

            ButterKnife.bind(this, view);

            // The carousel height is two fifths of the screen width; for 1080 px, 1080 * 2 / 5 =
            // 432 px.
            mImagePagerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getDisplayMetrics(mContext).widthPixels * 2 / 5));

            // Field initializers run before this constructor body, so mItemClickListener, though
            // declared further down, is already set when it is handed to the page adapter here.
            mImageAdapter = new ImagePagerAdapter(mContext);
            mImageAdapter.setOnItemClickListener(this.mItemClickListener);
            mImagePager.setNoScroll(false);
        }

        /**
         * The page adapter is reused and cleared on each bind, then refilled from the row's
         * banners. Each page's tag is its Banner, which the click listener reads back.
         */
        public void bind(final Context context, MainDataHolder dataHolder, int position) {
            mImagePager.setNestedpParent((ViewGroup) mImagePager.getParent(), false);
            mImagePager.setAdapter(mImageAdapter);

            List<Banner> banners = dataHolder.getBanners();
            final int size = ListUtils.getSize(banners);
            mImageAdapter.clearPage();
            for(int i=0;i<size;i++){
                Banner banner = banners.get(i);
                final ImagePagerAdapter.PageInfo page = new ImagePagerAdapter.PageInfo(banner.getCover());
                page.setTag(banner);
                mImageAdapter.addPage(page);
            }

            // The indicator gets the real banner count, while the pager may be moved to much
            // higher page numbers below.
            mIndicator.setViewPager(mImagePager, size);
            // Resets the shared counter to match the pager's reset to page 0, so the next timer
            // step moves to page 1.
            mCounter = 0;
            mImagePager.setCurrentItem(0);

            // removeMessages runs before sending so a rebind does not start a second chain of
            // timer messages. A single banner never auto-advances.
            if( size > 1){ //如果未超过1个则不往轮播
                mIntervalHandler.removeMessages(1);
                mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
            }

            // Set after setCurrentItem(0), so the reset above does not go through this listener.
            // Each bind replaces the previous listener.
            mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Landing on page 0, by swipe or by the handler wrapping mCounter, jumps to
                    // page size * 100 (400 for 4 banners). ViewPager clamps that target to the
                    // adapter's last page.
                    if(position == 0){
                        mImagePager.setCurrentItem(size * 100);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // On idle, the counter re-syncs to the page the user stopped on and the timer
                    // restarts. On drag, the pending step is removed so the pager does not move
                    // under the finger.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:   //空闲状态
                            mCounter = mImagePager.getCurrentItem();
                            if (mImageAdapter.getCount() > 1) {
                                mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING: //拖拽状态
                            // 移除轮播消息
                            mIntervalHandler.removeMessages(1);
                            break;
                    }
                }
            });
        }

        /**
         * Each message first schedules the next one, removing any pending copy so only one stays
         * queued. It then advances the counter and wraps it at the adapter's page count; with 4
         * pages, 3 becomes 4, which wraps to 0.
         */
        private final WeakHandler mIntervalHandler = new WeakHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: // 滚动一页
                        removeMessages(1);
                        mIntervalHandler.sendEmptyMessageDelayed(1, INTERVAL);
                        mCounter++;
                        if (mCounter >= mImageAdapter.getCount()) {
                            mCounter = 0;
                        }
                        if (mCounter == 0) {
                        }
                        mImagePager.setCurrentItem(mCounter);
                        break;
                }
            }
        };

        /**
         * Drops every pending message, which stops the carousel; nothing restarts it until the
         * next bind or idle scroll.
         */
        public void removeCallbacksAndMessages(){
            if( mIntervalHandler != null){
                mIntervalHandler.removeCallbacksAndMessages(null);
            }
        }

        /**
         * Expects the tapped view's tag to be its PageInfo, whose own tag is the Banner set in
         * bind. The Banner builds the Intent to start.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ImagePagerAdapter.PageInfo page = (ImagePagerAdapter.PageInfo) v.getTag(  );

                final Banner banner = (Banner)page.getTag();

                Intent intent = banner.generateIntent(mContext);
                mContext.startActivity(intent);
            }
        };
    }

    /**
     * A spacer row, 5 dp high, with no data to bind.
     */
    public class DividerViewHolder extends BaseViewHolder{

        DividerViewHolder(View view) {
            super(view,null);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context,MainDataHolder dataHolder, final int position) {
        }
    }

    /**
     * The carousel's current page, written by bind, by the idle scroll state and by the handler.
     * It lives in the adapter, so all banner holders share it.
     */
    private int mCounter = 0;
    private BannersViewHolder mBannersViewHolder;
    /**
     * Stops the carousel through the banner holder recorded in onBindViewHolder. It does nothing
     * before any banner row has been bound.
     */
    public void removeCallbacksAndMessages(){
        if(mBannersViewHolder != null){
            mBannersViewHolder.removeCallbacksAndMessages();
        }
    }
}
