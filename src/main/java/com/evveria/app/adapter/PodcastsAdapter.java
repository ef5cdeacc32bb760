package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.evveria.app.activity.PodcastsActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.PodcastsMoreActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.RelevantPodcasts;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Row data lives only in mDatas, in display order, so list index i is adapter position i; every
 * holder type below is an inner class so it can reach mContext, mDatas and notifyDataSetChanged of
 * this adapter.
 */
public class PodcastsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {


    /**
     * Used to inflate layouts, start activities and read colors; the reply and image-viewer
     * handlers cast it to BaseActivity and FragmentActivity, so it has to be an activity of those
     * types.
     */
    private Context mContext;
    /**
     * Set to this adapter in the constructor and handed to every holder's BaseViewHolder
     * constructor.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Final list that is mutated in place by the add, set and remove methods and by
     * PodcastsDescribe; each element's type decides which holder renders it.
     */
    private final List<PodcastsDataHolder> mDatas = new ArrayList<>();


    /**
     * Keeps the context only; the list starts empty and rows appear as the add methods are called.
     */
    public PodcastsAdapter(Context context, OnRecyclerViewItemClickListener listener){
        mContext = context;
        // Every holder is constructed with this adapter as its listener, so their item clicks
        // arrive at onItemClick below.
        mOnItemClickListener = this;
    }

    /**
     * Maps each viewType to a layout and holder: 0 header, 1 title/age/schedule, 2 full
     * description, 3 lecturer, 4 related podcasts, 5 comment with up to nine images, 6 bottom
     * label, 7 score picker, 8 one-image comment, 9 four-image comment, 10 topic title, 11
     * description with clickable outline, 12 divider. Any other value leaves viewHolder null, so
     * every type stored in mDatas must be one of these thirteen.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                // View.inflate is called with a null parent, so the root's own layout size
                // attributes are not applied; the explicit RecyclerView.LayoutParams make each row
                // span the list's full width and wrap its content height.
                v = View.inflate(mContext, R.layout.fragment_podcasts_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsHeader(v);
                break;

            case 1:
                v = View.inflate(mContext, R.layout.layout_lesson_details_two, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDetailsTwo(v);

                break;

            case 2:
                // Type 2 uses layout_lesson_describe while type 11 uses
                // layout_lesson_details_three; both are filled from the same podcast data by
                // holders whose bind code matches, and PodcastsDescribe switches a row from 11 to
                // 2.
                v = View.inflate(mContext, R.layout.layout_lesson_describe, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDetailsThree(v);
                break;

            case 3:
                v = View.inflate(mContext, R.layout.layout_lesson_details_five, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDetailsFive(v);
                break;

            case 4:
                v = View.inflate(mContext, R.layout.layout_lesson_details_six, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDetailsSix(v);
                break;

            case 5:
                v = View.inflate(mContext, R.layout.layout_podcasts_comment, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CommentViewHolder(v);
                break;

            case 6:
                v = View.inflate(mContext, R.layout.layout_podcasts_bottom, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsBottom(v);
                break;

            case 7:
                v = View.inflate(mContext, R.layout.layout_picture_score, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDeatilsScore(v);
                break;

            case 8:
                v = View.inflate(mContext, R.layout.layout_podcasts1_comment, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsComments1ViewHolder(v);
                break;

            case 9:
                v = View.inflate(mContext, R.layout.layout_podcasts4_comment, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsComments4ViewHolder(v);
                break;

            case 10:
                v = View.inflate(mContext, R.layout.layout_podcasts_topic, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsTopic(v);
                break;

            case 11:
                v = View.inflate(mContext, R.layout.layout_lesson_details_three, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDescribe(v);

                break;
            case 12:
                v = View.inflate(mContext, R.layout.layout_divider5, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new PodcastsDivider5(v);

                break;
            // Reached only for a type outside 0–12, in which case null is returned.
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * Reads the type from the same data holder that getItemViewType used, so the cast in each case
     * matches the holder class created for that type in onCreateViewHolder; the adapter's
     * mContext, not the holder's own view context, is passed to bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // position comes from RecyclerView and must be below mDatas.size(), which getItemCount
        // guarantees while the list and the view agree.
        PodcastsDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();

        switch (itemViewType) {
            case 0:
                PodcastsHeader podcastsHeader = (PodcastsHeader) holder;
                podcastsHeader.bind(mContext, dataHolder, position);
                break;

            case 1:
                PodcastsDetailsTwo podcastsDetailsTwo = (PodcastsDetailsTwo) holder;
                podcastsDetailsTwo.bind(mContext, dataHolder, position);
                break;

            case 2:
                PodcastsDetailsThree podcastsDetailsThree = (PodcastsDetailsThree) holder;
                podcastsDetailsThree.bind(mContext, dataHolder, position);
                break;
            case 3:
                PodcastsDetailsFive podcastsDetailsFive = (PodcastsDetailsFive) holder;
                podcastsDetailsFive.bind(mContext, dataHolder, position);
                break;

            case 4:
                PodcastsDetailsSix podcastsDetailsSix = (PodcastsDetailsSix) holder;
                podcastsDetailsSix.bind(mContext, dataHolder, position);
                break;
            case 5:
                CommentViewHolder commentViewHolder = (CommentViewHolder)holder;
                commentViewHolder.bind(mContext, dataHolder, position);
                break;
            case 6:
                PodcastsBottom podcastsBottom = (PodcastsBottom)holder;
                podcastsBottom.bind(mContext, dataHolder, position);
                break;
            case 7:
                PodcastsDeatilsScore podcastsDeatilsScore = (PodcastsDeatilsScore) holder;
                podcastsDeatilsScore.bind(mContext, dataHolder, position);
                break;

            case 8:
                PodcastsComments1ViewHolder podcastsComments1ViewHolder = (PodcastsComments1ViewHolder) holder;
                podcastsComments1ViewHolder.bind(mContext, dataHolder, position);
                break;
            case 9:
                PodcastsComments4ViewHolder podcastsComments4ViewHolder = (PodcastsComments4ViewHolder) holder;
                podcastsComments4ViewHolder.bind(mContext, dataHolder, position);
                break;

            case 10:
                PodcastsTopic podcastsTopic = (PodcastsTopic) holder;
                podcastsTopic.bind(mContext, dataHolder, position);
                break;

            case 11:
                PodcastsDescribe podcastsDescribe = (PodcastsDescribe) holder;
                podcastsDescribe.bind(mContext, dataHolder, position);
                break;

            case 12:
                PodcastsDivider5 podcastsDivider5 = (PodcastsDivider5) holder;
                podcastsDivider5.bind(mContext, dataHolder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Appends a type 10 row whose only content is the topic title string.
     */
    public void addPodcastsTopic(String podcastsTopic){
        PodcastsDataHolder data = new PodcastsDataHolder(10);
        data.setPodcastsTopic(podcastsTopic);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Builds the type 0 header; countDown, unit and isCountDown only affect the view when isJoin
     * is true, where they choose between the countdown and the start button.
     */
    public void  addHeader(Podcasts podcasts, boolean isJoin, long countDown, String unit, boolean isCountDown) {

        PodcastsDataHolder data = new PodcastsDataHolder(0);
        data.setmPodcast(podcasts);
        data.setJoin(isJoin);
        data.setUnit(unit);
        data.setIsCountDown(isCountDown);
        data.setCountDown(countDown);
        // Whatever row sits at index 0 is dropped, so the header is expected to be first:
        // [oldHeader, info, describe] becomes [newHeader, info, describe], while an empty list
        // just receives the header; a list that starts with a non-header row loses that row.
        if (mDatas.size() > 0) {
            mDatas.remove(0);
        }
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Drops the first row without calling notifyDataSetChanged, so the RecyclerView only learns of
     * it on a later notify, for example from the next add call.
     */
    public void  remove0(){
      if (mDatas.size() > 0) {
          mDatas.remove(0);
      }
    }

    /**
     * Appends a type 1 row showing the podcast title, age range, creation time and duration in
     * hours.
     */
    public void addHeaderTwo(Podcasts podcasts) {
        PodcastsDataHolder data = new PodcastsDataHolder(1);
        data.setmPodcast(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();

    }
    /**
     * Appends a type 11 row rendered by PodcastsDescribe; tapping its outline turns the row at
     * index 3 into type 2, so this row is expected to be the fourth.
     */
    public void addHeaderThree(Podcasts podcasts) {
        PodcastsDataHolder data = new PodcastsDataHolder(11);
        data.setmPodcast(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a type 3 row for the lecturer; PodcastsDetailsFive draws it from the User object
     * alone, showing avatar, nickname, description and level badge.
     */
    public void addHeaderFive(User user, String lecturerIntroduction) {
        PodcastsDataHolder data = new PodcastsDataHolder(3);
        data.setUser(user);
        data.setLecturerIntroduction(lecturerIntroduction);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a type 4 row; its four slots are filled from podcasts.getRelevantPodcasts() at bind
     * time.
     */
    public void addHeaderSix(Podcasts podcasts) {
        PodcastsDataHolder data = new PodcastsDataHolder(4);
        data.setmPodcast(podcasts);
        mDatas.add(data);
        notifyDataSetChanged();

    }

    /**
     * Chooses the comment row by image count: exactly 1 image gives type 8, exactly 4 gives type
     * 9, and any other count (0, 2, 3, 5 and up) gives type 5. The type argument is stored through
     * setPosition and podcastsId is kept so the reply handler can address the podcast.
     */
    public void addComment(Comment comment, int type, String podcastsId){

        if (ListUtils.getSize(comment.getImages()) == 1){
            PodcastsDataHolder data = new PodcastsDataHolder(8);
            data.setNotice(comment);
            data.setPodcastsId(podcastsId);
            data.setPosition(type);
            mDatas.add(data);
            notifyDataSetChanged();
        }else if (ListUtils.getSize(comment.getImages()) == 4){
            PodcastsDataHolder data = new PodcastsDataHolder(9);
            data.setNotice(comment);
            data.setPodcastsId(podcastsId);
            data.setPosition(type);
            mDatas.add(data);
            notifyDataSetChanged();
        }else {
            // The general type 5 holder lays out up to nine images in rows of three and hides the
            // image area when there are none.
            PodcastsDataHolder data = new PodcastsDataHolder(5);
            data.setNotice(comment);
            data.setPodcastsId(podcastsId);
            data.setPosition(type);
            mDatas.add(data);
            notifyDataSetChanged();
        }

    }

    /**
     * Appends a type 12 row; PodcastsDivider5 binds nothing, so only the layout is shown.
     */
    public void addDivider(){
        PodcastsDataHolder data1 = new PodcastsDataHolder(12);
        data1.setBottom("str");
        mDatas.add(data1);
        notifyDataSetChanged();

    }

    /**
     * Appends a type 6 row showing the given text; tapping it posts a "podcasts_bottom" event.
     */
    public void addBottom(String bottom){
        PodcastsDataHolder data = new PodcastsDataHolder(6);
        data.setBottom(bottom);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a type 7 score row; score is shown as text and scoreType 1–5 picks which of the five
     * emoji is drawn selected, while any other value leaves all five unselected.
     */
    public void addScore(String score, int scoreType){
        PodcastsDataHolder data = new PodcastsDataHolder(7);
        data.setScore(score);
        data.setScoreType(scoreType);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at index 5 instead of appending, so the score row must be the sixth row;
     * List.set throws IndexOutOfBoundsException when the list has fewer than six rows. The score
     * emoji handler only posts an event, and a call here is what redraws the row with the new
     * choice.
     */
    public void setScore(String score, int scoreType){
        PodcastsDataHolder data = new PodcastsDataHolder(7);
        data.setScore(score);
        data.setScoreType(scoreType);
        mDatas.set(5, data);
        notifyDataSetChanged();
    }

    /**
     * Removes the last row whatever its type, without notifying; the list must not be empty, since
     * remove(-1) throws.
     */
    public void removeBottom(){
        mDatas.remove(mDatas.size() - 1);
    }

    /**
     * Empties the page and redraws, so the next addHeader call inserts at index 0 rather than
     * replacing.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the stored type, which is the value onCreateViewHolder switches on; changing a
     * holder's type, as PodcastsDescribe does, changes the holder used on the next redraw.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Parses both timestamps with TimeUtils.TIME_FORMAT and returns the whole hours between them
     * followed by the hours unit; for a start at 10:00 and end at 12:30 the gap is 9,000,000 ms,
     * which divides to 2.
     */
    public String getLongTime(String start, String end) {
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = TimeUtils.TIME_FORMAT.parse(start).getTime();
            endTime = TimeUtils.TIME_FORMAT.parse(end).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Long division truncates toward zero, so partial hours are dropped: 150 minutes gives 2
        // and 59 minutes gives 0.
        long time = (endTime - startTime) / (3600 * 1000);
        String when_like = time + "小时";
        return when_like;
    }

    /**
     * Type 10 row: a single TextView holding the topic title.
     */
    public class PodcastsTopic extends BaseViewHolder {
        @Bind(R.id.topic_title)
        TextView mTopicTitle;

        public PodcastsTopic(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
           mTopicTitle.setText(dataHolder.getPodcastsTopic());
        }
    }

    /**
     * Type 0 row: cover image, learner and bookmark counts, score, price, and for joined users
     * either a countdown or a start button over a translucent overlay.
     */
    public class PodcastsHeader extends BaseViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.podcasts_start_button)
        TextView mStartButton;
        @Bind(R.id.study)
        TextView mStudy;
        @Bind(R.id.collection)
        TextView mCollection;
        @Bind(R.id.score)
        TextView mScore;
        @Bind(R.id.transparent)
        FrameLayout mTransparent;
        @Bind(R.id.countdown_number)
        TextView mCuntdownNumber;
        @Bind(R.id.time_unit)
        TextView mTimeUnit;
        @Bind(R.id.countdown)
        RelativeLayout mCountdown;
        /**
         * Copied from the data holder in bind so onPodcastsStart can read it later; it stays null
         * until the first bind, which the click handler checks.
         */
        Podcasts mPodcast;

        public PodcastsHeader(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {

            mPodcast = dataHolder.getmPodcast();
            ImageUtils.setImageByUrl(mImage, dataHolder.getmPodcast().getCover());
            // Counts of 0 or less hide the learner label; counts under 1000 print the raw number,
            // and larger counts go through NumberFormatUtils.intFormat.
            if (mPodcast.getEnrollCount() > 0) {
                mStudy.setVisibility(View.VISIBLE);
                if (mPodcast.getEnrollCount() < 1000) {
                    mStudy.setText(mPodcast.getEnrollCount() + " 人学过");
                } else {
                    String number = NumberFormatUtils.intFormat(mPodcast.getEnrollCount());
                    // A trailing ".0k" is trimmed to "k", so if intFormat returns "2.0k" the label
                    // becomes "2k" followed by the learners suffix, while "2.5k" is kept as is.
                    mStudy.setText(number.endsWith(".0k") ? number.substring(0, number.length() - 3) + "k 人学过" : number + " 人学过");
                }
            } else {
                mStudy.setVisibility(View.GONE);
            }
            // The bookmark label follows the same rule: shown with the count when it is above 0,
            // removed from layout otherwise.
            if (mPodcast.getCollectCount() > 0) {
                mCollection.setVisibility(View.VISIBLE);
                mCollection.setText(dataHolder.getmPodcast().getCollectCount() + " 人收藏");
            } else {
                mCollection.setVisibility(View.GONE);
            }
            mScore.setText("评分 " + dataHolder.getmPodcast().getScore() + " 分");
            // Only the exact price strings "0.00" and "0" show the free label; every other string
            // is passed to FormatUtil.moneyCurrencyFormat.
            if (dataHolder.getmPodcast().getPriceString().equals("0.00") || dataHolder.getmPodcast().getPriceString().equals("0")) {
                mPrice.setText("免费");
            } else {
                mPrice.setText(FormatUtil.moneyCurrencyFormat(dataHolder.getmPodcast().getPriceString()));
            }

            // The overlay appears only for joined users; inside it the countdown and the start
            // button are mutually exclusive, chosen by isCountDown.
            if (dataHolder.isJoin()) {
                mTransparent.setVisibility(View.VISIBLE);
                if (dataHolder.isCountDown()){
                    mStartButton.setVisibility(View.GONE);
                    mCountdown.setVisibility(View.VISIBLE);
                    // Appending "" converts the long count to text; the unit string supplied to
                    // addHeader is shown beside it.
                    mCuntdownNumber.setText(dataHolder.getCountDown() + "");
                    mTimeUnit.setText(dataHolder.getUnit());

                }else {
                    mStartButton.setVisibility(View.VISIBLE);
                    mCountdown.setVisibility(View.GONE);
                }
            } else {
                mTransparent.setVisibility(View.GONE);
            }

        }

        /**
         * Does nothing until bind has stored a podcast; otherwise it opens PodcastsActivity for
         * that podcast.
         */
        @OnClick(R.id.podcasts_start_button)
        public void onPodcastsStart(View view) {
           if (mPodcast != null){
               // The whole Podcasts object is placed in the application's messenger keyed by its
               // podcast id, while the intent carries only that id and a few strings;
               // PodcastsActivity can use the id to fetch the object.
               YZApplication.getInstance().getMessager().put(mPodcast.getPodcastId(), mPodcast);
               Intent intent = IntentGenerator.generateIntent(mContext, PodcastsActivity.class);
               intent.putExtra("podcasts", mPodcast.getPodcastId());
               intent.putExtra("title", mPodcast.getTitle());
               intent.putExtra("lecturer", mPodcast.getUser().getNickname());
               intent.putExtra("host", mPodcast.getPresenter());
               intent.putExtra("roomNumber", mPodcast.getRoomNumber());
               // The "underway" extra is true only while the podcast's end date is still in the
               // future, as worked out by getEndTiem.
               intent.putExtra("underway", getEndTiem(mPodcast.getEndDate()));
               mContext.startActivity(intent);

           }
        }

        /**
         * Returns true when the parsed end time is strictly after the current clock: an end one
         * hour ahead gives true, an end one second ago gives false, and a string TIME_FORMAT
         * cannot parse gives false.
         */
        public boolean getEndTiem(String time){
            boolean underway;
            try {
                long endTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
                long curTime = System.currentTimeMillis();
                underway = endTime - curTime > 0;
            } catch (ParseException e) {
                underway = false;
            }
            return underway;
        }

    }

    /**
     * Type 1 row: podcast title, an age-range label chosen from the scope code, the creation time
     * and the duration in hours.
     */
    public class PodcastsDetailsTwo extends BaseViewHolder {
        @Bind(R.id.podcast_title)
        TextView mPodcastTitle;
        @Bind(R.id.age)
        TextView mAge;
        @Bind(R.id.start_time)
        TextView mStartTime;
        @Bind(R.id.when_long)
        TextView mWhenLong;

        public PodcastsDetailsTwo(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {

            mPodcastTitle.setText(dataHolder.getmPodcast().getTitle());
            // Scope codes 0–3 map to four fixed age-range labels, so a scope of 2 shows the third
            // label; any other code leaves whatever text the view already held.
            int number = dataHolder.getmPodcast().getScope();
            if (number == 0) {
                mAge.setText("0-1岁");
            } else if (number == 1) {
                mAge.setText("1-2岁");
            } else if (number == 2) {
                mAge.setText("3-4岁");
            } else if (number == 3) {
                mAge.setText("5岁以上");
            }
            // String concatenation turns the creation time into text whatever type the getter
            // returns.
            mStartTime.setText(dataHolder.getmPodcast().getCreatedAtTime() + "");
            // Duration comes from getLongTime, so a podcast from 09:00 to 11:45 shows 2 hours.
            mWhenLong.setText(
                    getLongTime(dataHolder.getmPodcast().getStartDate(), dataHolder.getmPodcast().getEndDate()));
        }
    }

    /**
     * Type 2 row: label hashtags and the podcast content in one TextView, plus the syllabus in a
     * second one.
     */
    public class PodcastsDetailsThree extends BaseViewHolder {
        @Bind(R.id.brief_introduction)
        TextView mIntroduction;
        @Bind(R.id.curriculum_outline)
        TextView mCurriculumOutLine;

        /**
         * ClickableSpan passes the TextView that hosts the span, and bind sets that TextView's tag
         * to the label title, so the tag read here is the label tapped; it is forwarded to
         * CircleGroupActivity as "topic_label".
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                String labelTitle = (String) v.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", labelTitle);
                mContext.startActivity(intent);
            }
        };

        public PodcastsDetailsThree(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            // Cleared first so that text from an earlier bind of a reused view is not kept.
            mIntroduction.setText("");
            List<Labels> list = dataHolder.getmPodcast().getLabels();

            // Only labels whose property is "label" are used; each match replaces the TextView's
            // text and tag, so after the loop only the last matching label remains as the
            // clickable prefix.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {
                        String pinkText = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(pinkText);
                        // The span stops one character short of the end so the trailing space is
                        // not clickable: for a title "Sleep" the text "#Sleep# " has length 8 and
                        // the span covers indexes 0–6.
                        spanableInfo.setSpan(new Clickable(clickListener), 0, pinkText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置不同文字部分的属性
                        mIntroduction.setTag(list.get(i).getTitle());
                        mIntroduction.setText(spanableInfo);
                        // LinkMovementMethod is what routes taps on the TextView to its
                        // ClickableSpan; without it the hashtag would be colored but not
                        // clickable.
                        mIntroduction.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                }
            }
            // The content is appended after the hashtag, so it keeps the hashtag as a prefix
            // instead of replacing it.
            mIntroduction.append(dataHolder.getmPodcast().getContent());
            mCurriculumOutLine.setText(dataHolder.getmPodcast().getSyllabus());

        }

        /**
         * Forwards span clicks to the holder's listener; updateDrawState sets only the pink color
         * and does not call the super method, so the link is drawn without the default underline.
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
     * Type 4 row: four fixed slots for related podcasts plus a "more" link that opens the podcast
     * list.
     */
    public class PodcastsDetailsSix extends BaseViewHolder {

        @Bind(R.id.line1)
        ViewGroup line1;
        @Bind(R.id.line2)
        ViewGroup line2;
        @Bind(R.id.item1)
        ViewGroup item1;
        @Bind(R.id.item2)
        ViewGroup item2;
        @Bind(R.id.item3)
        ViewGroup item3;
        @Bind(R.id.item4)
        ViewGroup item4;
        @Bind(R.id.class_list_text)
        TextView mClassListText;

        public PodcastsDetailsSix(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            // Each slot's image container is resized once here rather than in bind, because the
            // size depends only on the screen width.
            FrameLayout image1 = (FrameLayout) item1.findViewById(R.id.image_layout);
            FrameLayout image2 = (FrameLayout) item2.findViewById(R.id.image_layout);
            FrameLayout image3 = (FrameLayout) item3.findViewById(R.id.image_layout);
            FrameLayout image4 = (FrameLayout) item4.findViewById(R.id.image_layout);
            // Two slots share a row, so each gets half of the screen width minus 30 dp; on a 1080
            // px wide screen where 30 dp is 90 px, width is (1080 - 90) / 2 = 495.
            int width = (DisplayUtils.getDisplayMetrics(mContext).widthPixels - DisplayUtils.dpToPxInt(mContext, 30)) / 2;
            // Height keeps a 172:99 width-to-height ratio; with width 495 it is 495 * 99 / 172 =
            // 49005 / 172, truncated to 284.
            int height = (width * 99) / 172;
            image1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            image2.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            image3.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            image4.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        }

        /**
         * The related-podcast list is read from the podcast on every bind, so it reflects the
         * Podcasts object passed to addHeaderSix.
         */
        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            List<RelevantPodcasts> podcastsList = dataHolder.getmPodcast().getRelevantPodcasts();

            // Heading text and its leading divider drawable are fixed for this row.
            mClassListText.setText("相关课程");
            mClassListText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cut_off_rule, 0, 0, 0);
            SimpleDraweeView image1 = (SimpleDraweeView) item1.findViewById(R.id.image);
            SimpleDraweeView icon1 = (SimpleDraweeView) item1.findViewById(R.id.icon);
            TextView title1 = (TextView) item1.findViewById(R.id.title);
            TextView podcastTime1 = (TextView) item1.findViewById(R.id.podcast_time);
            TextView text1 = (TextView) item1.findViewById(R.id.text);
            TextView name1 = (TextView) item1.findViewById(R.id.name);
            View view1 = item1.findViewById(R.id.podcast_divider);

            SimpleDraweeView image2 = (SimpleDraweeView) item2.findViewById(R.id.image);
            SimpleDraweeView icon2 = (SimpleDraweeView) item2.findViewById(R.id.icon);
            TextView title2 = (TextView) item2.findViewById(R.id.title);
            TextView podcastTime2 = (TextView) item2.findViewById(R.id.podcast_time);
            TextView text2 = (TextView) item2.findViewById(R.id.text);
            TextView name2 = (TextView) item2.findViewById(R.id.name);
            View view2 = item2.findViewById(R.id.podcast_divider);

            SimpleDraweeView image3 = (SimpleDraweeView) item3.findViewById(R.id.image);
            SimpleDraweeView icon3 = (SimpleDraweeView) item3.findViewById(R.id.icon);
            TextView title3 = (TextView) item3.findViewById(R.id.title);
            TextView podcastTime3 = (TextView) item3.findViewById(R.id.podcast_time);
            TextView text3 = (TextView) item3.findViewById(R.id.text);
            TextView name3 = (TextView) item3.findViewById(R.id.name);
            View view3 = item3.findViewById(R.id.podcast_divider);

            SimpleDraweeView image4 = (SimpleDraweeView) item4.findViewById(R.id.image);
            SimpleDraweeView icon4 = (SimpleDraweeView) item4.findViewById(R.id.icon);
            TextView title4 = (TextView) item4.findViewById(R.id.title);
            TextView podcastTime4 = (TextView) item4.findViewById(R.id.podcast_time);
            TextView text4 = (TextView) item4.findViewById(R.id.text);
            TextView name4 = (TextView) item4.findViewById(R.id.name);
            View view4 = item4.findViewById(R.id.podcast_divider);

            // The arrays are parallel: index i of each holds slot i's view, which lets one loop
            // fill all four slots.
            View[] views = {view1, view2, view3, view4};
            SimpleDraweeView[] image = {image1, image2, image3, image4};
            SimpleDraweeView[] icon = {icon1, icon2, icon3, icon4};
            TextView[] title = {title1, title2, title3, title4};
            TextView[] podcastTime = {podcastTime1, podcastTime2, podcastTime3, podcastTime4};
            TextView[] price = {text1, text2, text3, text4};
            TextView[] name = {name1, name2, name3, name4};
            ViewGroup[] item = {item1, item2, item3, item4};

            // Only the first `size` of the four slots are filled, and related podcasts past the
            // fourth are not shown. Unused slots keep whatever the layout or an
            // earlier bind left in them.
            int size = Math.min(ListUtils.getSize(podcastsList), item.length);
            for (int i = 0; i < size; i++) {
                final RelevantPodcasts relevantPodcast = podcastsList.get(i);
                // getUser() of each related podcast is dereferenced several times in this loop, so
                // every entry is expected to carry a user.
                ImageUtils.setImageByUrl(image[i], relevantPodcast.getCover());
                // TextUtils.isEmpty treats both null and "" as empty, and either case falls back
                // to the fixed default avatar URL.
                if (!TextUtils.isEmpty(relevantPodcast.getUser().getAvatar())) {
                    ImageUtils.setImageByUrl(icon[i], relevantPodcast.getUser().getAvatar());
                } else {
                    ImageUtils.setImageByUrl(icon[i], "http://assets.example/userAvatar/default");
                }
                // The slot's divider is made visible for each filled slot.
                views[i].setVisibility(View.VISIBLE);
                title[i].setText(relevantPodcast.getTitle());
                name[i].setText(relevantPodcast.getUser().getNickname());
                podcastTime[i].setText(relevantPodcast.getCreatedAtTime());
                // Free detection matches the header: only "0.00" or "0" shows the free label.
                if (relevantPodcast.getPriceString().equals("0.00") || relevantPodcast.getPriceString().equals("0")) {
                    price[i].setText("免费");
                } else {
                    price[i].setText(FormatUtil.moneyCurrencyFormat(relevantPodcast.getPriceString()));
                }
                // A new listener is set on each bind; it captures the final relevantPodcast, so
                // each slot opens its own podcast's detail screen with its title and id.
                item[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //进详情
                        Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                        intent.putExtra("title", relevantPodcast.getTitle());
                        intent.putExtra("podcasts_id", relevantPodcast.getPodcastId());
                        mContext.startActivity(intent);
                    }
                });

                // The avatar and the nickname both open the owner's page for the related podcast's
                // user, through IntentGenerator.getOwnerIntent.
                icon[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //进入主页
                        Intent intent = IntentGenerator.getOwnerIntent(mContext,
                                relevantPodcast.getUser().getUserId(), MasterUtils.getUserMaster(relevantPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
                name[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //进入主页
                        Intent intent = IntentGenerator.getOwnerIntent(mContext,
                                relevantPodcast.getUser().getUserId(), MasterUtils.getUserMaster(relevantPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
            }

        }


        /**
         * Opens the podcast list screen with a fixed label title, independent of the bound data.
         */
        @OnClick(R.id.podcasts_more)
        public void onPodcastsMore(View view) {
            Intent intent = IntentGenerator.generateIntent(mContext, PodcastsMoreActivity.class);
            intent.putExtra("label_title", "精彩课程");
            mContext.startActivity(intent);
        }
    }

    /**
     * Type 3 row: lecturer avatar, nickname, description with a fallback text, and a level badge.
     */
    public class PodcastsDetailsFive extends BaseViewHolder {
        @Bind(R.id.master_icon)
        SimpleDraweeView mMasterIcon;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.introduction)
        TextView mIntroduction;
        @Bind(R.id.user_level)
        ImageView mUserLevel;

        public PodcastsDetailsFive(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            User user = dataHolder.getUser();
            // When the holder has no user nothing is updated, so the views keep their previous
            // content and the avatar tag is not set.
            if (user != null) {
                ImageUtils.setRoundAsCircle(mMasterIcon);
                user.loadAvatar(mMasterIcon);
                // The User is stored on the avatar view so onMasterIcom can read it back when
                // tapped.
                mMasterIcon.setTag(user);
                mNickName.setText(user.getNickname());
                // An empty or null description is replaced by a fixed placeholder sentence.
                if (!TextUtils.isEmpty(user.getDescription())) {
                    mIntroduction.setText(user.getDescription());
                } else {
                    mIntroduction.setText("这个家伙很懒，什么都没有留下");
                }
                // Badge choice: a level above 0 always wins and shows the level image; level 0
                // with increasedValue above 0 shows the grade image; otherwise the badge is
                // hidden. For example level 3 and increasedValue 0 shows the level 3 image, level
                // 0 and increasedValue 120 shows the grade image for 120.
                if (user.getIncreasedValue() == 0 && user.getLevel() > 0) {
                    mUserLevel.setVisibility(View.VISIBLE);
                    mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
                } else if (user.getIncreasedValue() > 0 && user.getLevel() == 0) {
                    mUserLevel.setVisibility(View.VISIBLE);
                    mUserLevel.setImageResource(ExperienceUtils.getGradeImage(user.getIncreasedValue()));
                } else if (user.getIncreasedValue() > 0 && user.getLevel() > 0) {
                    mUserLevel.setVisibility(View.VISIBLE);
                    mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space so the rest of the row
                    // does not shift.
                    mUserLevel.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Reads the User tag set in bind and opens that user's owner page; the tag exists only
         * after a bind with a non-null user.
         */
        @OnClick(R.id.master_icon)
        public void onMasterIcom(View view) {
            User user = (User) view.getTag();

            Intent intent = IntentGenerator.getOwnerIntent(mContext,
                    user.getUserId(), MasterUtils.getUserMaster(user));
            mContext.startActivity(intent);
        }
    }

    /**
     * Type 8 row: a comment with exactly one image, plus report, reply, private-message and praise
     * actions.
     */
    public class PodcastsComments1ViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.content)
        TextView mText;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.post_report)
        TextView mReport;
        @Bind(R.id.images_layout)
        FrameLayout mImagesLayout;
        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.reply_button)
        FrameLayout mReplyButton;
        @Bind(R.id.private_button)
        FrameLayout mPrivateButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        /**
         * Reused on each bind; a focus point of (0, 0) with FOCUS_CROP keeps the image's top-left
         * corner in view when it is cropped.
         */
        private PointF mFocusPoint = new PointF();
        /**
         * Copied from the data holder in bind and passed into the CommentParameter when the user
         * replies.
         */
        private String mPodcastsId;

        /**
         * The avatar is made circular once here, as it never changes shape per bind.
         */
        PodcastsComments1ViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            mPodcastsId = dataHolder.getPodcastsId();
            Comment comment = dataHolder.getComment();
            User commentUser = comment.getCommentUser();

            // A comment without a user shows the default avatar resource and an empty name.
            if (commentUser == null) {
                ImageUtils.setImageByRes(mIcon, R.drawable.user_avatar);
                mName.setText("");
            } else {
                ImageUtils.setImageByUrl(mIcon, commentUser.getAvatar());
                mName.setText(commentUser.getNickname());
            }
            // The @nickname: prefix is built only when the comment targets a user.
            String at = "";
            if (comment.getTargetUser() != null) {
                at = "@" + comment.getTargetUser().getNickname() + ":";
            }
            // Text is composed as prefix, quoted target content and a space, then this comment's
            // content in grey; for target user "Ann", target content "Hi" and content "Thanks" it
            // reads "@Ann:Hi Thanks" with only "Thanks" in grey. Without a target comment the
            // prefix is followed directly by the grey content.
            if (comment.getTargetComment() != null) {
                if (!TextUtils.isEmpty(comment.getTargetComment().getContent()))
                    mText.setText(at + comment.getTargetComment().getContent() + " ");
                else
                    mText.setText(at);
                mText.append(blackLight(comment.getContent()));
            } else {

                mText.setText(at);
                mText.append(blackLight(comment.getContent()));
            }
            // parseDate turns the creation timestamp into a Date whose millisecond value is the
            // reference for the relative time shown.
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());

            // get(0) needs at least one image; addComment only creates type 8 rows for comments
            // with exactly one.
            ImageUtils.setImageByUrl(mImage1, comment.getImages().get(0));
            mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mFocusPoint.set(0.0f, 0.0f);
            mImage1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mImage1.getHierarchy().setActualImageFocusPoint(mFocusPoint);

            // The report label reflects the comment's reported flag on every bind, so after a
            // report and the redraw it shows the reported text.
            mReport.setText(comment.isReported() ? "已举报" : "举报");

            // A non-zero praise count is shown as a number; a count of 0 shows the praise label
            // instead.
            if (comment.getPraiseCount() != 0) {
                mPraiseText.setText(String.valueOf(comment.getPraiseCount()));
            } else if (comment.getPraiseCount() == 0) {
                mPraiseText.setText("点赞");
            }

            // Praised comments get the selected heart icon and pink text; others get the plain
            // icon and light grey.
            if (comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
            // Every clickable view carries the Comment, so each handler reads the comment from the
            // tapped view instead of from holder fields that a later bind may overwrite.
            mReport.setTag(comment);
            mIcon.setTag(comment);
            mName.setTag(comment);
            mReplyButton.setTag(comment);
            mPrivateButton.setTag(comment);
            mPraiseButton.setTag(comment);
            mImage1.setTag(comment);

        }

        /**
         * Wraps the text in a font tag with color #666666 and parses it with Html.fromHtml, giving
         * a Spanned that can be appended after plain text.
         */
        private Spanned blackLight(String text) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", text));
        }

        /**
         * The avatar and the name both open the comment author's owner page, using the Comment tag
         * set in bind.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onCommentIconClick(View v) {
            Comment comment = (Comment) v.getTag();

            Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
            mContext.startActivity(intent);
        }
        /**
         * Signed-out users only trigger a "podcast_login" event; signed-in users can report a
         * comment once.
         */
        @OnClick(R.id.post_report)
        public void onReportButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                if (!comment.isReported()) {
                    // The reported flag is set on the Comment object that the row's data holder
                    // also references, and notifyDataSetChanged rebinds every row so the label
                    // changes; the "comment_report" event then carries that same Comment.
                    comment.setIsReported(true);
                    notifyDataSetChanged();
                    ActionEvent actionEvent =  new ActionEvent("comment_report");
                    actionEvent.setData(comment);
                    EventBus.getDefault().post(actionEvent);
                }
            } else {
                EventBus.getDefault().post(new ActionEvent("podcast_login"));
            }
            return;
        }
        /**
         * Signed in: builds a reply to this comment and opens CommentActivity; signed out: posts
         * "podcast_login".
         */
        @OnClick(R.id.reply_button)
        public void onReplyButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();

                Reply reply = new Reply();
                reply.setCommentId(comment.getCommentId());
                reply.setTargetUserId(comment.getCommentUser().getUserId());

                // The target nickname is left empty when the current user's nickname equals the
                // comment author's, i.e. when replying to one's own comment.
                String targetUserNickName = user.getNickname().equals(comment.getCommentUser().getNickname())
                        ? "" : comment.getCommentUser().getNickname();
                CommentParameter parameter = new CommentParameter(2, 4, mPodcastsId, targetUserNickName);
                parameter.setReply(reply);
                // The parameter is handed to CommentActivity through the messenger under the
                // "parameter" key, not through the intent.
                YZApplication.getInstance().getMessager().put("parameter", parameter);

                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                // After starting CommentActivity the context is cast to BaseActivity to set the
                // opening animation, so this holder must be shown in a BaseActivity.
                mContext.startActivity(intent);

                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);

            } else {

                EventBus.getDefault().post(new ActionEvent("podcast_login"));

            }
        }

        /**
         * Opens a private chat with the comment's author unless the current user id equals the
         * author's id, in which case a toast is shown instead.
         */
        @OnClick (R.id.private_button)
        public void onPrivateButtonClick(View v) {

            Comment comment = (Comment) v.getTag();

            User user = YZApplication.getInstance().getCurrentUser();
            String currentUid = (user == null ? "" : user.getUserId());
            // getCommentUser() is dereferenced here, so comments reaching this handler are
            // expected to have an author.
            boolean isMe = currentUid.equals(comment.getCommentUser().getUserId());

            if (!isMe) {
                ChatUtil.startChat(mContext, comment.getCommentUser());
            } else {
                ToastUtils.show(mContext, "亲，不能给自己发私信哦.");
            }
        }
        /**
         * Signed-in users toggle their praise on the comment; others only trigger "podcast_login".
         */
        @OnClick (R.id.praise_button)
        public void onPraiseButtonClick(View v) {

            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                boolean isPraised = comment.isPraised();

                // The count moves by one in the direction of the toggle: a count of 3 not yet
                // praised becomes 4 and praised, and tapping again returns it to 3 and unpraised.
                comment.setPraiseCount(comment.getPraiseCount() + (isPraised ? -1 : 1));
                comment.setIsPraised(!isPraised);
                ToastUtils.show(mContext, comment.isPraised() ? "已点赞" : "取消赞");
                // Redraws all rows so the new count and icon appear, then posts "comment_praise"
                // with the updated Comment.
                notifyDataSetChanged();
                ActionEvent actionEvent =  new ActionEvent("comment_praise");
                actionEvent.setData(comment);
                EventBus.getDefault().post(actionEvent);

            } else {

                EventBus.getDefault().post(new ActionEvent("podcast_login"));

            }
        }



        /**
         * Opens the image viewer at the first image, which is this row's only one.
         */
        @OnClick(R.id.image1)

        public void onImage1Click(View v) {
            showImage((Comment) v.getTag(), 0);
        }

        /**
         * Copies the comment's image URLs into an array and shows a DialogPagerFragment starting
         * at position, under the fragment tag "images".
         */
        public void showImage(Comment comment, int position) {
            List<String> imagesList = comment.getImages();

            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, position);

            // The cast requires mContext to be a FragmentActivity, since the dialog needs its
            // support FragmentManager.
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }

    /**
     * Type 9 row: a comment with exactly four images in a grid, plus the same action buttons as
     * the one-image row.
     */
    public class PodcastsComments4ViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        RelativeTimeTextView mTime;
        @Bind(R.id.content)
        TextView mText;
        @Bind(R.id.image1)
        SimpleDraweeView mImage1;
        @Bind(R.id.image2)
        SimpleDraweeView mImage2;
        @Bind(R.id.image3)
        SimpleDraweeView mImage3;
        @Bind(R.id.image4)
        SimpleDraweeView mImage4;
        @Bind(R.id.post_report)
        TextView mReport;
        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;
        @Bind(R.id.praise_button)
        FrameLayout mPraiseButton;
        @Bind(R.id.reply_button)
        FrameLayout mReplyButton;
        @Bind(R.id.private_button)
        FrameLayout mPrivateButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;
        private PointF mFocusPoint = new PointF();
        private String mPodcastsId;

        /**
         * Filled in bind with the four bound image views so they can be styled and loaded by
         * index.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[4];

        PodcastsComments4ViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {

            mPodcastsId = dataHolder.getPodcastsId();

            // Text, time and praise state are built the same way as in the one-image holder.
            Comment comment = dataHolder.getComment();
            User commentUser = comment.getCommentUser();

            if (commentUser == null) {
                ImageUtils.setImageByRes(mIcon, R.drawable.user_avatar);
                mName.setText("");
            } else {
                ImageUtils.setImageByUrl(mIcon, commentUser.getAvatar());
                mName.setText(commentUser.getNickname());
            }
            String at = "";
            if (comment.getTargetUser() != null) {
                at = "@" + comment.getTargetUser().getNickname() + ":";
            }

            if (comment.getTargetComment() != null) {
                if (!TextUtils.isEmpty(comment.getTargetComment().getContent()))
                    mText.setText(at + comment.getTargetComment().getContent() + " ");
                else
                    mText.setText(at);
                mText.append(blackLight(comment.getContent()));
            } else {
                mText.setText(at);
                mText.append(blackLight(comment.getContent()));
            }
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());

            // get(0) relies on the comment having images; addComment only creates type 9 rows for
            // comments with exactly four.
            ImageUtils.setImageByUrl(mImage1, comment.getImages().get(0));
            mImage1.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mFocusPoint.set(0.0f, 0.0f);
            mImage1.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mImage1.getHierarchy().setActualImageFocusPoint(mFocusPoint);

            mReport.setText(comment.isReported() ? "已举报" : "举报");
            if (comment.getPraiseCount() != 0) {
                mPraiseText.setText(String.valueOf(comment.getPraiseCount()));
            } else if (comment.getPraiseCount() == 0) {
                mPraiseText.setText("点赞");
            }

            if (comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }
            // An empty image list hides the whole image area; for type 9 the list always holds
            // four, so the grid is shown.
            if (ListUtils.isEmpty(comment.getImages())){
                mImagesLayout.setVisibility(View.GONE);
            }else {
                mImagesLayout.setVisibility(View.VISIBLE);
                mImages[0] = mImage1;
                mImages[1] = mImage2;
                mImages[2] = mImage3;
                mImages[3] = mImage4;


                // All four views are made square, tagged with the Comment for the click handlers
                // and cropped to their top-left corner.
                for (int i = 0; i<4; i++){
                    mImages[i].setAspectRatio(1.0f);

                    mImages[i].setTag(comment);

                    mFocusPoint.set(0.0f, 0.0f);
                    mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
                }

                List<String> images = comment.getImages();
                int size = ListUtils.getSize(images);
                // Slots below the image count load their URL with a colored placeholder; with four
                // images every slot is filled.
                for (int i = 0; i < 4; i++) {
                    if (i < size) {
                        ImageUtils.setImageByUrl(mImages[i], images.get(i));
                        mImages[i].getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                    }
                }
            }


            // The image views were already tagged in the loop above, so only the remaining
            // clickable views are tagged here.
            mReport.setTag(comment);
            mIcon.setTag(comment);
            mName.setTag(comment);
            mReplyButton.setTag(comment);
            mPrivateButton.setTag(comment);
            mPraiseButton.setTag(comment);
        }

        private Spanned blackLight(String text) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", text));
        }

        /**
         * Handlers below follow the same rules as the one-image holder, reading the Comment from
         * the tapped view's tag.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onCommentIconClick(View v) {
            Comment comment = (Comment) v.getTag();

            Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
            mContext.startActivity(intent);
        }
        /**
         * Signed-in users can report once: the flag is set, rows are redrawn and "comment_report"
         * is posted.
         */
        @OnClick(R.id.post_report)
        public void onReportButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                if (!comment.isReported()) {
                    comment.setIsReported(true);
                    notifyDataSetChanged();
                    ActionEvent actionEvent =  new ActionEvent("comment_report");
                    actionEvent.setData(comment);
                    EventBus.getDefault().post(actionEvent);
                }
            } else {
                EventBus.getDefault().post(new ActionEvent("podcast_login"));
            }
            return;
        }
        /**
         * Same reply flow as the one-image holder, with this holder's stored podcast id.
         */
        @OnClick(R.id.reply_button)
        public void onReplyButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();

                Reply reply = new Reply();
                reply.setCommentId(comment.getCommentId());
                reply.setTargetUserId(comment.getCommentUser().getUserId());

                String targetUserNickName = user.getNickname().equals(comment.getCommentUser().getNickname())
                        ? "" : comment.getCommentUser().getNickname();
                CommentParameter parameter = new CommentParameter(2, 4, mPodcastsId, targetUserNickName);
                parameter.setReply(reply);
                YZApplication.getInstance().getMessager().put("parameter", parameter);

                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                mContext.startActivity(intent);

                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);

            } else {

                EventBus.getDefault().post(new ActionEvent("podcast_login"));

            }
        }
        /**
         * A chat starts only when the current user is not the comment's author.
         */
        @OnClick (R.id.private_button)
        public void onPrivateButtonClick(View v) {
            Comment comment = (Comment) v.getTag();

            User user = YZApplication.getInstance().getCurrentUser();
            String currentUid = (user == null ? "" : user.getUserId());
            boolean isMe = currentUid.equals(comment.getCommentUser().getUserId());

            if (!isMe) {
                ChatUtil.startChat(mContext, comment.getCommentUser());
            } else {
                ToastUtils.show(mContext, "亲，不能给自己发私信哦.");
            }
        }
        /**
         * Toggles praise and the count by one, redraws and posts "comment_praise"; signed-out
         * users only trigger "podcast_login".
         */
        @OnClick (R.id.praise_button)
        public void onPraiseButtonClick(View v) {

            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                boolean isPraised = comment.isPraised();

                comment.setPraiseCount(comment.getPraiseCount() + (isPraised ? -1 : 1));
                comment.setIsPraised(!isPraised);
                ToastUtils.show(mContext, comment.isPraised() ? "已点赞" : "取消赞");
                notifyDataSetChanged();
                ActionEvent actionEvent =  new ActionEvent("comment_praise");
                actionEvent.setData(comment);
                EventBus.getDefault().post(actionEvent);

            } else {

                EventBus.getDefault().post(new ActionEvent("podcast_login"));

            }
        }



        /**
         * Each of the four images opens the viewer at its own index, 0 to 3.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            showImage((Comment) v.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View v) {
            showImage((Comment) v.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View v) {
            showImage((Comment) v.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View v) {
            showImage((Comment) v.getTag(), 3);
        }

        /**
         * Builds the URL array and shows the paging dialog, which needs mContext to be a
         * FragmentActivity.
         */
        public void showImage(Comment comment, int position) {
            List<String> imagesList = comment.getImages();

            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, position);

            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }


    /**
     * Type 5 row: a comment with zero, two, three or five to nine images, laid out as up to three
     * rows of three, plus the shared action buttons.
     */
    public class CommentViewHolder extends BaseViewHolder {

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
        @Bind(R.id.content)
        TextView mText;
        @Bind(R.id.post_report)
        TextView mReport;
        @Bind(R.id.bottom_split)
        View mBottomSplit;
        @Bind(R.id.images_layout)
        ViewGroup mImagesLayout;
        @Bind(R.id.praise_button)
        View mPraiseButton;
        @Bind(R.id.reply_button)
        View mReplyButton;
        @Bind(R.id.private_button)
        View mPrivateButton;
        @Bind(R.id.praise_text)
        TextView mPraiseText;

        private PointF mFocusPoint = new PointF();
        String mPodcastsId;

        /**
         * Holds the nine bound image views in grid order, filled in bind so they can be handled by
         * index.
         */
        SimpleDraweeView[] mImages = new SimpleDraweeView[9];

        CommentViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            mPodcastsId = dataHolder.getPodcastsId();

            Comment comment = dataHolder.getComment();
            User commentUser = comment.getCommentUser();

            if (commentUser == null) {
                ImageUtils.setImageByRes(mIcon, R.drawable.user_avatar);
                mName.setText("");
            } else {
                ImageUtils.setImageByUrl(mIcon, commentUser.getAvatar());
                mName.setText(commentUser.getNickname());
            }
            String at = "";
            if (comment.getTargetUser() != null) {
                at = "@" + comment.getTargetUser().getNickname() + ":";
            }
            // Unlike the other comment holders, the @nickname: prefix appears only when the target
            // comment has content; with no target comment or an empty one the text starts empty
            // and only the grey content is shown.
            if (comment.getTargetComment() != null) {
                if (!TextUtils.isEmpty(comment.getTargetComment().getContent()))
                  mText.setText(at + comment.getTargetComment().getContent() + " ");
                else
                  mText.setText("");
                mText.append(blackLight(comment.getContent()));
            } else {
                mText.setText("");
                mText.append(blackLight(comment.getContent()));
            }

            // The relative time is computed from the parsed creation timestamp in milliseconds.
            mTime.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());

            // The image area starts hidden and is shown again below only when the comment has
            // images.
            mImagesLayout.setVisibility(View.GONE);

            mImages[0] = mImage1;
            mImages[1] = mImage2;
            mImages[2] = mImage3;
            mImages[3] = mImage4;
            mImages[4] = mImage5;
            mImages[5] = mImage6;
            mImages[6] = mImage7;
            mImages[7] = mImage8;
            mImages[8] = mImage9;

            // All nine views are reset on each bind, square, tagged with the Comment and cropped
            // to their top-left corner, so a reused view does not keep another comment's settings.
            for (int i = 0; i < 9; i++) {
                mImages[i].setAspectRatio(1.0f);
                mImages[i].setTag(comment);

                mFocusPoint.set(0.0f, 0.0f);
                mImages[i].getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                mImages[i].getHierarchy().setActualImageFocusPoint(mFocusPoint);
            }

            List<String> images = comment.getImages();
            int size = ListUtils.getSize(images);

            // Row visibility follows the image count: 1–3 shows the first row, 4–6 the first two,
            // 7 or more all three; for 5 images rows one and two are shown.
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

                // Slots below the count load their URL and become visible; the rest become
                // INVISIBLE so they keep their space and the row's images stay aligned. With 5
                // images, slots 0–4 load and slots 5–8 are invisible, leaving one empty space in
                // the second row.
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

            // Report label and praise display follow the same rules as the other comment holders.
            mReport.setText(comment.isReported() ? "已举报" : "举报");

            if (comment.getPraiseCount() != 0) {
                mPraiseText.setText(String.valueOf(comment.getPraiseCount()));
            } else if (comment.getPraiseCount() == 0) {
                mPraiseText.setText("点赞");
            }

            if (comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like_selected, 0, 0, 0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.user_pink));
            } else if (!comment.isPraised()) {
                mPraiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_like, 0, 0,0);
                mPraiseText.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            }


            // The image views were tagged in the reset loop, so only the remaining clickable views
            // are tagged here.
            mReport.setTag(comment);
            mIcon.setTag(comment);
            mName.setTag(comment);
            mReplyButton.setTag(comment);
            mPrivateButton.setTag(comment);
            mPraiseButton.setTag(comment);
        }

        private Spanned blackLight(String text) {
            return Html.fromHtml(String.format("<font color='#666666'>%1$s</font>", text));
        }

        /**
         * Avatar and name open the comment author's owner page from the Comment tag.
         */
        @OnClick({R.id.icon, R.id.name})
        public void onCommentIconClick(View v) {
            Comment comment = (Comment) v.getTag();

            Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
            mContext.startActivity(intent);
        }
        /**
         * One-time report for signed-in users, "podcast_login" otherwise.
         */
        @OnClick(R.id.post_report)
        public void onReportButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                if (!comment.isReported()) {
                    comment.setIsReported(true);
                    notifyDataSetChanged();
                    ActionEvent actionEvent =  new ActionEvent("comment_report");
                    actionEvent.setData(comment);
                    EventBus.getDefault().post(actionEvent);
                }
            } else {
                EventBus.getDefault().post(new ActionEvent("podcast_login"));
            }
        return;
        }
        /**
         * Same reply flow as the other comment holders, passing this holder's stored podcast id
         * into the CommentParameter.
         */
        @OnClick(R.id.reply_button)
        public void onReplyButtonClick(View v) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();

                Reply reply = new Reply();
                reply.setCommentId(comment.getCommentId());
                reply.setTargetUserId(comment.getCommentUser().getUserId());

                String targetUserNickName = user.getNickname().equals(comment.getCommentUser().getNickname())
                        ? "" : comment.getCommentUser().getNickname();
                CommentParameter parameter = new CommentParameter(2, 4, mPodcastsId, targetUserNickName);
                parameter.setReply(reply);
                YZApplication.getInstance().getMessager().put("parameter", parameter);

                Intent intent = IntentGenerator.generateIntent(mContext, CommentActivity.class);
                mContext.startActivity(intent);

                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);

            } else {

                EventBus.getDefault().post(new ActionEvent("podcast_login"));

            }
        }
        /**
         * Starts a chat with the author unless the viewer is the author.
         */
        @OnClick (R.id.private_button)
        public  void onPrivateButtonClick(View v) {
            Comment comment = (Comment) v.getTag();

            User user = YZApplication.getInstance().getCurrentUser();
            String currentUid = (user == null ? "" : user.getUserId());
            boolean isMe = currentUid.equals(comment.getCommentUser().getUserId());

            if (!isMe) {
                ChatUtil.startChat(mContext, comment.getCommentUser());
            } else {
                ToastUtils.show(mContext, "亲，不能给自己发私信哦.");
            }
        }
        /**
         * Toggles praise by one in either direction, redraws and posts "comment_praise".
         */
        @OnClick (R.id.praise_button)
        public void onPraiseButtonClick(View v) {

            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                Comment comment = (Comment) v.getTag();
                boolean isPraised = comment.isPraised();

                comment.setPraiseCount(comment.getPraiseCount() + (isPraised ? -1 : 1));
                comment.setIsPraised(!isPraised);
                ToastUtils.show(mContext, comment.isPraised() ? "已点赞" : "取消赞");
                notifyDataSetChanged();
                ActionEvent actionEvent =  new ActionEvent("comment_praise");
                actionEvent.setData(comment);
                EventBus.getDefault().post(actionEvent);

            } else {

                EventBus.getDefault().post(new ActionEvent("podcast_login"));

            }
        }


        /**
         * The nine image handlers open the viewer at indexes 0 to 8; invisible slots do not
         * receive taps, so the index is always below the image count.
         */
        @OnClick(R.id.image1)
        public void onImage1Click(View v) {
            showImage((Comment) v.getTag(), 0);
        }

        @OnClick(R.id.image2)
        public void onImage2Click(View v) {
            showImage((Comment) v.getTag(), 1);
        }

        @OnClick(R.id.image3)
        public void onImage3Click(View v) {
            showImage((Comment) v.getTag(), 2);
        }

        @OnClick(R.id.image4)
        public void onImage4Click(View v) {
            showImage((Comment) v.getTag(), 3);
        }

        @OnClick(R.id.image5)
        public void onImage5Click(View v) {
            showImage((Comment) v.getTag(), 4);
        }

        @OnClick(R.id.image6)
        public void onImage6Click(View v) {
            showImage((Comment) v.getTag(), 5);
        }

        @OnClick(R.id.image7)
        public void onImage7Click(View v) {
            showImage((Comment) v.getTag(), 6);
        }

        @OnClick(R.id.image8)
        public void onImage8Click(View v) {
            showImage((Comment) v.getTag(), 7);
        }

        @OnClick(R.id.image9)
        public void onImage9Click(View v) {
            showImage((Comment) v.getTag(), 8);
        }

        /**
         * Builds the URL array from the comment and opens the paging dialog at the tapped index.
         */
        public void showImage(Comment comment, int position) {
            List<String> imagesList = comment.getImages();

            String[] images = new String[imagesList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imagesList.get(i);
            }
            DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, position);

            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            dialog.show(fm, "images");
        }
    }
    /**
     * Type 6 row: a single text label chosen by addBottom.
     */
    public class PodcastsBottom extends BaseViewHolder {

        @Bind(R.id.bottom)
        TextView mBottom;

        public PodcastsBottom(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            mBottom.setText(dataHolder.getBottom());
        }

        /**
         * Tapping the label only posts "podcasts_bottom"; the adapter itself takes no further
         * action.
         */
        @OnClick(R.id.bottom)
        public void onBottom(View view){
            EventBus.getDefault().post(new ActionEvent("podcasts_bottom"));
        }
    }

    /**
     * Type 7 row: the total score text and five emoji buttons, one of which is highlighted
     * according to the stored score type.
     */
    public class PodcastsDeatilsScore extends BaseViewHolder {
        @Bind(R.id.image_emoji1)
        ImageView mImageEmoji1;
        @Bind(R.id.image_emoji2)
        ImageView mImageEmoji2;
        @Bind(R.id.image_emoji3)
        ImageView mImageEmoji3;
        @Bind(R.id.image_emoji4)
        ImageView mImageEmoji4;
        @Bind(R.id.image_emoji5)
        ImageView mImageEmoji5;
        @Bind(R.id.text_emoji1)
        TextView mTextEmoji1;
        @Bind(R.id.text_emoji2)
        TextView mTextEmoji2;
        @Bind(R.id.text_emoji3)
        TextView mTextEmoji3;
        @Bind(R.id.text_emoji4)
        TextView mTextEmoji4;
        @Bind(R.id.text_emoji5)
        TextView mTextEmoji5;
        @Bind(R.id.total_score)
        TextView mTotalScore;

        /**
         * Set in bind and read by setEmoji, so setEmoji must run after bind has stored a context.
         */
        private Context ct;

        public PodcastsDeatilsScore(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
          ct = context;
          // The score string is shown inside parentheses followed by the points suffix.
          mTotalScore.setText(" (" + dataHolder.getScore() + " 分)");
          setEmoji(dataHolder.getScoreType());

        }

        /**
         * Maps the five emoji views to scores 1 through 5; ids not in the list are ignored.
         */
        @Override
        @OnClick({R.id.image_emoji1, R.id.image_emoji2, R.id.image_emoji3, R.id.image_emoji4, R.id.image_emoji5})
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.image_emoji1:
                    setScore(1);
                    break;
                case R.id.image_emoji2:
                    setScore(2);
                    break;
                case R.id.image_emoji3:
                    setScore(3);
                    break;
                case R.id.image_emoji4:
                    setScore(4);
                    break;
                case R.id.image_emoji5:
                    setScore(5);
                    break;
            }

        }
        /**
         * Only posts a "podcasts_score" event carrying the chosen value; the row's highlight
         * changes only when its data is replaced, for example by the adapter's setScore.
         */
        public void setScore(int type){
            ActionEvent actionEvent =  new ActionEvent("podcasts_score");
            actionEvent.setData(type);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Exactly one emoji is selected when type is 1 to 5: its image uses the selected drawable,
         * its label turns pink and grows to 15 sp, while the others stay grey at 12 sp; any other
         * type selects none.
         */
        public void setEmoji(int type){
            mImageEmoji1.setImageResource((type == 1) ? R.drawable.emoji_shock_selected : R.drawable.emoji_scream);
            mImageEmoji2.setImageResource((type == 2) ? R.drawable.emoji_calm_selected : R.drawable.emoji_calm);
            mImageEmoji3.setImageResource((type == 3) ? R.drawable.emoji_fighting_selected : R.drawable.emoji_fighting);
            mImageEmoji4.setImageResource((type == 4) ? R.drawable.emoji_idea_selected : R.drawable.emoji_idea);
            mImageEmoji5.setImageResource((type == 5) ? R.drawable.emoji_worship_selected : R.drawable.emoji_worship);

            mTextEmoji1.setTextColor(ct.getResources().getColor(type == 1 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji2.setTextColor(ct.getResources().getColor(type == 2 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji3.setTextColor(ct.getResources().getColor(type == 3 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji4.setTextColor(ct.getResources().getColor(type == 4 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji5.setTextColor(ct.getResources().getColor(type == 5 ? R.color.user_pink : R.color.gray_light));

            // TextView.setTextSize(float) interprets the value in sp, so the highlighted label is
            // 15 sp and the others 12 sp.
            mTextEmoji1.setTextSize((type == 1) ? 15 : 12);
            mTextEmoji2.setTextSize((type == 2) ? 15 : 12);
            mTextEmoji3.setTextSize((type == 3) ? 15 : 12);
            mTextEmoji4.setTextSize((type == 4) ? 15 : 12);
            mTextEmoji5.setTextSize((type == 5) ? 15 : 12);

        }
    }

    /**
     * Type 11 row: the same hashtag and content text as type 2, with a syllabus view that, when
     * tapped, switches the row at index 3 to type 2.
     */
    public class PodcastsDescribe extends BaseViewHolder {
        @Bind(R.id.brief_introduction)
        TextView mIntroduction;
        @Bind(R.id.curriculum_outline)
        TextView mCurriculumOutLine;

        /**
         * Reads the label title stored as the TextView's tag and opens CircleGroupActivity with it
         * as "topic_label".
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                String labelTitle = (String) v.getTag();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleGroupActivity.class);
                intent.putExtra("topic_label", labelTitle);
                mContext.startActivity(intent);
            }
        };

        public PodcastsDescribe(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        // Switches the item at index 3 to the full description layout
        @Override
        @OnClick(R.id.curriculum_outline)
        public void onClick(View view){
            // Works on index 3 regardless of which row was tapped, so this row is expected to be
            // the fourth in mDatas.
            PodcastsDataHolder dataHolder = mDatas.get(3);
            // Changing the type makes getItemViewType report 2 for this position, so on the redraw
            // onCreateViewHolder builds a PodcastsDetailsThree with layout_lesson_describe in its
            // place.
            dataHolder.setType(2);
            mDatas.remove(3);
            mDatas.add(3, dataHolder);
            notifyDataSetChanged();
        }

        /**
         * Binding matches the type 2 holder: only the last label with property "label" becomes the
         * clickable prefix, followed by the content.
         */
        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {
            mIntroduction.setText("");
            List<Labels> list = dataHolder.getmPodcast().getLabels();

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("label".equals(list.get(i).getLabelProperty())) {
                        String pinkText = "#" + list.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(pinkText);
                        // The span covers every character but the trailing space, so "#Sleep# " is
                        // clickable over indexes 0–6.
                        spanableInfo.setSpan(new Clickable(clickListener), 0, pinkText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置不同文字部分的属性
                        mIntroduction.setTag(list.get(i).getTitle());
                        mIntroduction.setText(spanableInfo);
                        mIntroduction.setMovementMethod(LinkMovementMethod.getInstance());

                    }
                }
            }
            // Appended so the content follows the hashtag prefix built above.
            mIntroduction.append(dataHolder.getmPodcast().getContent());
            mCurriculumOutLine.setText(dataHolder.getmPodcast().getSyllabus());


        }

        /**
         * Span that forwards clicks to the holder's listener and draws itself pink without the
         * default underline.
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
     * Type 12 row: a divider layout with nothing to bind.
     */
    public class PodcastsDivider5 extends BaseViewHolder {


        public PodcastsDivider5(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PodcastsDataHolder dataHolder, int position) {

        }

    }

    /**
     * Per-row data for every row type; only the fields set by the add method that created the row
     * are filled, the rest keep their Java defaults (null, 0 or false).
     */
    public class PodcastsDataHolder extends BaseDataHolder {

        /**
         * Set through either setNotice or setComment, which write the same field; addComment uses
         * setNotice.
         */
        public Comment comment;
        Podcasts mPodcast;
        /**
         * Countdown value and unit for the header, shown only when join and isCountDown are both
         * true.
         */
        long CountDown;
        boolean join;
        boolean isCountDown;
        User user;
        /**
         * Receives the type argument passed to addComment.
         */
        int position;
        int scoreType;
        String lecturerIntroduction;
        String bottom;
        String score;
        String unit;
        /**
         * Podcast id stored for comment rows and read by the comment holders for the reply
         * parameters.
         */
        String PodcastsId;
        String podcastsTopic;

        public PodcastsDataHolder(int type) {
            super(type);
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getLecturerIntroduction() {
            return lecturerIntroduction;
        }

        public void setLecturerIntroduction(String lecturerIntroduction) {
            this.lecturerIntroduction = lecturerIntroduction;
        }

        public String getPodcastsTopic() {
            return podcastsTopic;
        }

        public void setPodcastsTopic(String podcastsTopic) {
            this.podcastsTopic = podcastsTopic;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getScoreType() {
            return scoreType;
        }

        public void setScoreType(int scoreType) {
            this.scoreType = scoreType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public boolean isJoin() {
            return join;
        }

        public void setJoin(boolean join) {
            this.join = join;
        }

        public long getCountDown() {
            return CountDown;
        }

        public void setCountDown(long countDown) {
            CountDown = countDown;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isCountDown() {
            return isCountDown;
        }

        public void setIsCountDown(boolean countDown) {
            isCountDown = countDown;
        }

        public String getPodcastsId() {
            return PodcastsId;
        }

        public void setPodcastsId(String podcastsId) {
            PodcastsId = podcastsId;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }

        public Comment getComment() {
            return comment;
        }


        /**
         * Same effect as setComment; both assign the comment field.
         */
        public void setNotice(Comment comment) {
            this.comment = comment;
        }


        public Podcasts getmPodcast() {
            return mPodcast;
        }

        public void setmPodcast(Podcasts mPodcast) {
            this.mPodcast = mPodcast;
        }
    }
}
