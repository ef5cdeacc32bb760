/*
 * Feeds a RecyclerView with an optional header row followed by strategy rows, all kept as
 * MethodDataHolder entries in mDatas whose type picks the layout: 0 for the banner header, 1 for a
 * strategy item. Callers start with initHeader, then fill the header with setBanners and append
 * items with addStrategy; clear drops the items but keeps the header. The header holder runs a
 * timed banner carousel through a WeakHandler, which the owner stops with
 * removeCallbacksAndMessages. Taps either start activities through IntentGenerator or post
 * ActionEvent objects on the default EventBus.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.evveria.app.R;
import com.evveria.app.activity.ClassifyMoreActivity;
import com.evveria.app.activity.LabelTitleActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;
import com.evveria.app.utils.PreferencesUtils;
import com.evveria.app.utils.WeakHandler;
import com.evveria.app.widget.CircleIndicator;
import com.evveria.app.widget.CustomViewPager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The adapter is also the item-click listener handed to every holder, so row taps arrive at
 * onItemClick below.
 */
public class MethodAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Rows in display order. Once initHeader has run, index 0 holds mHeaderDataHolder and the rest
     * are strategy rows.
     */
    private final List<MethodDataHolder> mDatas = new ArrayList<>();

    private Context mContext;

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Set through setHasHeader. When true, each strategy row's bind calls
     * updateItemViewHeaderParams with its position.
     */
    private boolean mHasHeader;

    /**
     * The single header entry, kept so that clear and setBanners can reinsert or update it. It is
     * null until initHeader is called.
     */
    private MethodDataHolder mHeaderDataHolder;

    /**
     * mOnItemClickListener is set to this adapter, so clicks from every holder come back to
     * onItemClick.
     */
    public MethodAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        this.mOnItemClickListener = this;
    }

    /**
     * Resets the list to one header row that has no users yet. The header's bind returns early
     * until setBanners supplies a users list, so the header shows its layout defaults until then.
     */
    public void initHeader() {
        mDatas.clear();
        mHeaderDataHolder = new MethodDataHolder(0);
        mDatas.add(mHeaderDataHolder);
        notifyDataSetChanged();
    }

    private MethodBannerViewHolder headerViewHolder;

    /**
     * Stops the carousel timer of the most recently created header holder. It does nothing if no
     * header has been created.
     */
    public void removeCallbacksAndMessages() {
        if (headerViewHolder != null) {
            headerViewHolder.removeCallbacksAndMessages();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;

        View v;
        // A view type other than 0 or 1 leaves viewHolder null, and null is returned.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.fragment_method, null);
                // Inflating with a null parent gives the root no layout params, so full-width,
                // wrap-height RecyclerView params are set here.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                MethodBannerViewHolder holder = new MethodBannerViewHolder(v);
                viewHolder = holder;
                headerViewHolder = holder;
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_method_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new MethodViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The row's type chooses the cast. getItemViewType returns the same type, so the holder
        // passed in was created for this layout.
        MethodDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                MethodBannerViewHolder methodBannerViewHolder = (MethodBannerViewHolder) holder;
                methodBannerViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                MethodViewHolder menuHeaderViewHolder = (MethodViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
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
        // Only strategy rows (type 1) open MethodActivity, with the strategy id as the strategy_id
        // extra; taps reported for the header row are ignored.
        MethodDataHolder holder = mDatas.get(position);
        if (holder.getType()== 1) {
            Strategy strategy = mDatas.get(position).getStrategy();
            Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
            intent.putExtra("strategy_id", strategy.getStrategyId());
            mContext.startActivity(intent);
        }
    }

    public void setHasHeader(boolean has) {
        mHasHeader = has;
    }

    /**
     * Appends a type-1 row at the end, after the header if there is one, and refreshes the whole
     * list on every call.
     */
    public void addStrategy(Strategy strategy) {
        MethodDataHolder data = new  MethodDataHolder(1);
        data.setStrategy(strategy);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes every strategy row. If initHeader ran, the same header object goes back at index 0
     * with its banners and users still set.
     */
    public void clear() {
        mDatas.clear();
        if (mHeaderDataHolder != null) {
            mDatas.add(mHeaderDataHolder);
        }
        notifyDataSetChanged();
    }

    /**
     * Requires initHeader to have run: otherwise mHeaderDataHolder is null and the first line
     * throws, and remove(0) needs a non-empty list. The same header object is removed and
     * reinserted at index 0, and notifyDataSetChanged makes the header bind again with the new
     * banners, users and grade.
     */
    public void setBanners(List<Banner> banners, List<User> users, int grade) {
        mHeaderDataHolder.setBanners(banners);
        mHeaderDataHolder.setUsers(users);
        mHeaderDataHolder.setGrade(grade);
        mDatas.remove(0);
        mDatas.add(0, mHeaderDataHolder);
        notifyDataSetChanged();
    }

    public class MethodViewHolder extends BaseViewHolder {

        @Bind(R.id.image)
        SimpleDraweeView mImage;

        @Bind(R.id.title)
        TextView mTitleText;

        @Bind(R.id.text)
        TextView mTextText;

        @Bind(R.id.name)
        TextView mNameText;

        @Bind(R.id.ex_name)
        TextView mExName;

        @Bind(R.id.author_name)
        LinearLayout mAuthorName;

        public MethodViewHolder(View view) {
            // The outer adapter's listener goes to BaseViewHolder. ButterKnife.bind then fills the
            // @Bind fields through the matching ViewBinder.
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.name)
        public void onNameClick(View v) {
            // The tag is the Owner that bind stored on the name view, so a tap opens that owner's
            // page, with MasterUtils.getOwnerMaster supplying the third argument.
            Owner user = (Owner) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }

        public void bind(Context context, MethodDataHolder dataHolder, int position) {

            // A row adjusts its layout for its position only when a header is present.
            if (mHasHeader) {
                updateItemViewHeaderParams(context, position);
            }

            Strategy strategy = dataHolder.getStrategy();
            Owner owner = strategy.getOwner();
            ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
            // The placeholder from ColorUtils fills the view until the image at the thumbnail URL
            // has loaded.
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mExName.setText("by  ");
            mTitleText.setText(strategy.getTitle());
            mNameText.setText(owner.getNickname());
            // Counts under 1000 print as they are, so 999 gives "999 人感兴趣". Larger counts go
            // through NumberFormatUtils.intFormat. If that text were "2.0k", its last three
            // characters would be cut and "k" appended, giving "2k".
            if (strategy.getTryCount() < 1000) {
                mTextText.setText(strategy.getTryCount() + " 人感兴趣");
            } else {
                String number = NumberFormatUtils.intFormat(strategy.getTryCount());
                if (number.endsWith(".0k")) {
                    mTextText.setText(number.substring(0, number.length() -3) + "k" + " 人感兴趣");
                } else {
                    mTextText.setText(number + " 人感兴趣");
                }
            }
            // Set last so that onNameClick can read the owner from the tapped view.
            mNameText.setTag(owner);
        }
    }


    /**
     * Header row with a banner carousel and dot indicator, a featured user card with a follow
     * button, a check-in button and ten category tiles. It is also the click listener for banner
     * pages in mImageAdapter.
     */
    public class MethodBannerViewHolder extends BaseViewHolder implements View.OnClickListener {

        @Bind(R.id.pager)
        CustomViewPager mImagePager;

        @Bind(R.id.indicator)
        CircleIndicator mIndicator;

        @Bind(R.id.sign)
        TextView mSign;

        @Bind(R.id.icon_bg)
        SimpleDraweeView mIconBg;

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;

        @Bind(R.id.icon_grade)
        ImageView mIconGrade;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.introduction)
        TextView mIntroduction;

        @Bind(R.id.btn_focus)
        ImageView mBtnFocus;

        @Bind(R.id.user_bg)
        LinearLayout mUserBg;

        /**
         * Index of the page the carousel shows. The handler advances it, and the scroll listener
         * resyncs it after a manual swipe.
         */
        private int mCounter = 0;

        /**
         * Delay in milliseconds between automatic page changes.
         */
        private static final int INTERVAL = 3000;

        private static final int MSG_HANDLE_INTERVAL = 1;

        /**
         * Whether the current user has checked in today, as read from preferences in bind.
         */
        public boolean mChickIn = false;

        /**
         * Stays at (0,0), so the FOCUS_CROP background is cropped toward its top-left corner.
         */
        private PointF mFocusPoint = new PointF();

        public MethodBannerViewHolder(View view) {
            super(view, mOnItemClickListener);

            // mImageAdapter is created by its field initialiser, which runs before this line, so
            // registering here routes banner page clicks to onClick's default branch.
            mImageAdapter.setOnItemClickListener(this);
            ButterKnife.bind(this, view);
            mImagePager.setNoScroll(false);
        }

        public void bind(Context context, MethodDataHolder dataHolder, final int position) {

            // users stays null until setBanners runs, so a header bound straight after initHeader
            // keeps its defaults and starts no timer.
            if (dataHolder.getUsers() == null) {
                return;
            }

            mImagePager.setNestedpParent((ViewGroup) mImagePager.getParent(), false);
            mImagePager.setAdapter(mImageAdapter);

            List<Banner> banners = dataHolder.getBanners();

            // Existing pages are cleared on each bind so the banners below are not added twice.
            mImageAdapter.clearPage();

            // Only the first user is shown. An empty list leaves the user card's views as they
            // were.
            if (dataHolder.getUsers().size() != 0) {
                User user = dataHolder.getUsers().get(0);
                user.loadAvatar(mIcon);
                mUserBg.setBackgroundResource(R.drawable.square_frame_grey);
                mIcon.setTag(user);
                mBtnFocus.setTag(user);
                mIconGrade.setVisibility(View.INVISIBLE);
                // The card background is a blurred copy of the user's avatar.
                ImageUtils.setImageByUrl(mIconBg, ImageUtils.getBlurredImage(user.getAvatar()));
                mFocusPoint.set(0,0);
                mIconBg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mIconBg.getHierarchy().setActualImageFocusPoint(mFocusPoint);
                mName.setText(user.getNickname());
                if (!TextUtils.isEmpty(user.getDescription())) {
                    mIntroduction.setText(user.getDescription());
                } else {
                    mIntroduction.setText("这个家伙很懒，什么都没有留下");
                }
                // The follow state picks the button image, which is the selected image when the
                // user is already followed.
                mBtnFocus.setBackgroundResource(user.isFollowed() ? R.drawable.btn_user_focus_selected : R.drawable.btn_focus);
            }

            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                // Check-in is stored per day and per user. The key is today's date as yyyy-MM-dd
                // with the user id appended directly, so it changes each day.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                String day = sf.format(Calendar.getInstance().getTime()) + user.getUserId();
                mChickIn = PreferencesUtils.getBoolean(mContext, day);
                if (mChickIn) {
                    mSign.setText("已签到");
                    mSign.setClickable(false);
                } else {
                    mSign.setText("签到");
                    mSign.setClickable(true);
                }
            } else {
                // Logged-out users always see the active check-in button, and onSign then asks
                // them to log in.
                mSign.setText("签到");
                mSign.setClickable(true);
            }

            int size = ListUtils.getSize(banners);
            for(int i = 0; i < size; i++) {
                // Each banner becomes a page whose tag is the Banner itself. onClick reads it back
                // when the page is tapped.
                Banner banner = banners.get(i);
                ImagePagerAdapter.PageInfo page = new ImagePagerAdapter.PageInfo(banner.getCover());
                page.setTag(banner);
                mImageAdapter.addPage(page);
            }

            mIndicator.setViewPager(mImagePager, size);

            // Every bind restarts the carousel at the first page.
            mCounter = 0;
            mImagePager.setCurrentItem(mCounter);

            // The timer runs only with two or more pages. Any pending tick is removed first, so
            // rebinding does not queue a second one.
            if (size > 1) {
                mIntervalHandler.removeMessages(MSG_HANDLE_INTERVAL);
                mIntervalHandler.sendEmptyMessageDelayed(MSG_HANDLE_INTERVAL, INTERVAL);
            }

            mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        // A drag stops the timer, so the carousel does not jump while the user
                        // swipes.
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            mIntervalHandler.removeMessages(MSG_HANDLE_INTERVAL);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            // When scrolling settles, the counter takes the page the user ended
                            // on, so the next automatic step continues from there.
                            mCounter = mImagePager.getCurrentItem();
                            if (mImageAdapter.getCount() > 1) {
                                mIntervalHandler.sendEmptyMessageDelayed(MSG_HANDLE_INTERVAL, INTERVAL);
                            }
                            break;
                    }
                }
            });
        }

        /**
         * A category tile opens a screen chosen by its label. The tile must be a container with
         * exactly two children, the second a TextView; any other shape does nothing.
         */
        @OnClick({R.id.story, R.id.music, R.id.english, R.id.game, R.id.manual, R.id.nature, R.id.art, R.id.tour, R.id.food, R.id.more})
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.story:
                case R.id.music:
                case R.id.english:
                case R.id.game:
                case R.id.manual:
                case R.id.nature:
                case R.id.art:
                case R.id.tour:
                case R.id.food:
                case R.id.more:
                    ViewGroup containter = (ViewGroup) v;
                    if (containter.getChildCount() == 2) {
                        if (containter.getChildAt(1) instanceof TextView) {
                            TextView label = (TextView) containter.getChildAt(1);
                            String text = label.getText().toString();
                            Intent intent;
                            // A label equal to this literal opens ClassifyMoreActivity. Any other
                            // label goes to LabelTitleActivity as the label_title extra.
                            if (text.equals("更多")) {
                                intent = IntentGenerator.generateIntent(mContext, ClassifyMoreActivity.class);
                            } else {
                                intent = IntentGenerator.generateIntent(mContext, LabelTitleActivity.class);
                                intent.putExtra("label_title", text);
                            }
                            mContext.startActivity(intent);
                        }
                    }
                    break;
                default:
                    // Other ids come from banner pages through mImageAdapter. The view's tag is
                    // expected to be the PageInfo built in bind, whose own tag is the Banner that
                    // builds the intent.
                    if (v instanceof SimpleDraweeView) {
                        ImagePagerAdapter.PageInfo page = (ImagePagerAdapter.PageInfo) v.getTag();
                        Banner banner = (Banner) page.getTag();
                        Intent intent = banner.generateIntent(mContext);
                        mContext.startActivity(intent);
                    }
            }
        }

        /**
         * Each MSG_HANDLE_INTERVAL tick clears pending ticks and schedules the next one INTERVAL
         * later. It then advances mCounter and wraps it at the page count, so with 3 pages the
         * order is 0, 1, 2, 0. Clearing first collapses any extra tick queued by the scroll
         * listener.
         */
        private final WeakHandler mIntervalHandler = new WeakHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HANDLE_INTERVAL:
                        removeMessages(MSG_HANDLE_INTERVAL);
                        mIntervalHandler.sendEmptyMessageDelayed(MSG_HANDLE_INTERVAL, INTERVAL);

                        mCounter++;
                        if (mCounter >= mImageAdapter.getCount()) {
                            mCounter = 0;
                        }
                        mImagePager.setCurrentItem(mCounter);

                        break;

                    default:
                        break;
                }
            }
        };

        ImagePagerAdapter mImageAdapter = new ImagePagerAdapter(mContext);

        @OnClick(R.id.icon)
        public void onIcon(View view) {
            // The tag is the featured user set in bind. With no users bound it is null and the tap
            // is ignored.
            User user = (User) view.getTag();
            if (user == null) {
                return;
            }
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), true);
            mContext.startActivity(intent);
        }

        @OnClick(R.id.btn_focus)
        public void onFollow(View view) {
            // Logged out, this posts method_login. Logged in and tapping another user not yet
            // followed, it marks that user followed locally, switches the image and posts
            // main_user_fork with the user as data; if the user is already followed, nothing
            // changes. Tapping one's own card disables the button.
            User me = YZApplication.getInstance().getCurrentUser();
            // The tag is set only when the users list is non-empty. If it was never set, user is
            // null and the tap is ignored.
            User user = (User) view.getTag();
            if (me != null) {
                if (user == null) {
                    return;
                }
                String id = (me == null ? "": me.getUserId());
                boolean isMe = id.equals(user.getUserId());
                if (!isMe) {
                    mBtnFocus.setClickable(true);
                    if (!user.isFollowed()) {
                        user.setIsFollowed(true);
                        mBtnFocus.setBackgroundResource(R.drawable.btn_user_focus_selected);
                        ActionEvent event = new ActionEvent("main_user_fork");
                        event.setData(user);
                        EventBus.getDefault().post(event);
                    }
                } else {
                    mBtnFocus.setClickable(false);
                    mBtnFocus.setBackgroundResource(R.drawable.btn_user_focus_selected);
                }

            } else {
                EventBus.getDefault().post(new ActionEvent("method_login"));
            }

        }

        @OnClick(R.id.sign)
        public void onSign(View view) {
            // The label and clickability change at once and user_sign is posted. A later bind sets
            // them again from the stored per-day flag. Logged out, only method_login is posted.
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                mSign.setText("已签到");
                mSign.setClickable(false);
                EventBus.getDefault().post(new ActionEvent("user_sign"));
            } else {
                EventBus.getDefault().post(new ActionEvent("method_login"));
            }
        }

        public void removeCallbacksAndMessages() {
            // Removes every pending message and callback, which stops the carousel until the next
            // bind schedules a tick.
            if (mIntervalHandler != null) {
                mIntervalHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Row model: type 0 rows use banners, users and grade, and type 1 rows use strategy. The type
     * is handed to BaseDataHolder, and the adapter reads it through getType to choose the layout.
     */
    public class MethodDataHolder extends BaseDataHolder {

        public List<Banner> banners;
        public List<User> users;
        public Strategy strategy;
        public int grade;

        public MethodDataHolder(int type) {
            super(type);
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }

        public List<User> getUsers() {
            return users;
        }

        public void setUsers(List<User> users) {
            this.users = users;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
