/*
 * Feeds a RecyclerView with a course detail page built from a list of typed data holders, which
 * callers append in page order through the add methods. getItemViewType returns each holder's
 * integer type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts
 * the holder back and calls its bind with the matching data. Inner holders reach adapter state
 * directly: the comment block reads the shared join and expanded flags, and the description holder
 * rewrites item 3 in place. Rating taps leave the adapter as an EventBus event rather than a
 * callback.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.BaseActivity;
import com.evveria.app.activity.CircleGroupActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.PodcastsMoreActivity;
import com.evveria.app.activity.PodcastsRealTimeActivity;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.RelevantPodcasts;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PodcastsDetailAdapter extends
        RecyclerView.Adapter<BaseViewHolder> implements
        OnRecyclerViewItemClickListener {

    /**
     * Points at the adapter itself, so onItemClick below is the handler. It is handed to every
     * holder's base constructor except the comment holder's, which passes null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Page items in display order, where list index equals adapter position. Several methods
     * assume fixed indexes: 0 for the header, 3 for the expandable description and 5 for the
     * rating row.
     */
    private final List<PodcastsDataHolder> mDatas = new ArrayList<>();
    /**
     * One join flag for the whole adapter. addComments sets it, and a tap on a comment reads it to
     * decide whether the reply screen may open.
     */
    private boolean isJoin;
    private FragmentManager fm;
    /**
     * Whether comment blocks list every comment or only the first three. All comment holders share
     * it, and the more button flips it.
     */
    private boolean isOpened = false;

    /**
     * The context must be a FragmentActivity, because its support fragment manager is taken here
     * for the login dialog. The adapter registers itself as the item-click listener.
     */
    public PodcastsDetailAdapter(Context ct, OnRecyclerViewItemClickListener listener) {
        mContext = ct;
        mOnItemClickListener = this;
        fm = ((FragmentActivity) mContext).getSupportFragmentManager();
    }

    /**
     * Shows the login UI through the fragment manager captured at construction.
     */
    private void login() {
        Login.show(fm);
    }

    /**
     * Maps each type code to a layout and a holder class. Codes 5, 6, 8 and 9, and any other
     * unlisted code, fall through and return null. Note the pairing: type 2 inflates
     * layout_lesson_describe into PodcastsDetailsThree, while type 11 inflates
     * layout_lesson_details_three into PodcastsDescribe.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        BaseViewHolder vh = null;
        View v;
        switch (viewType) {
            case 0:
                // View.inflate with a null parent leaves the view without layout params, so full
                // width and content height are set explicitly. Every type below does the same.
                v = View.inflate(mContext,
                        R.layout.fragment_podcasts_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsHeader(v);
                break;
            case 1:
                v = View.inflate(mContext,
                        R.layout.layout_lesson_details_two, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDetailsTwo(v);
                break;
            case 2:
                v = View.inflate(mContext,
                        R.layout.layout_lesson_describe, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDetailsThree(v);
                break;
            case 3:
                v = View.inflate(mContext,
                        R.layout.layout_lesson_details_five, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDetailsFive(v);
                break;
            case 4:
                v = View.inflate(mContext,
                        R.layout.layout_lesson_details_six, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDetailsSix(v);
                break;
            case 7:
                v = View.inflate(mContext,
                        R.layout.layout_picture_score, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDeatilsScore(v);
                break;
            case 10:
                v = View.inflate(mContext,
                        R.layout.layout_podcasts_topic, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsTopic(v);
                break;
            case 11:
                v = View.inflate(mContext,
                        R.layout.layout_lesson_details_three, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDescribe(v);
                break;
            case 12:
                v = View.inflate(mContext,
                        R.layout.layout_main_divider, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PodcastsDivider5(v);
                break;
            case 13:
                v = View.inflate(mContext,
                        R.layout.layout_circle_comments, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new CircleGroupCommentViewHolder(v);
                break;
        }
        return vh;
    }

    /**
     * The data holder at the position chooses the cast. Because getItemViewType returns the same
     * type, RecyclerView has already created the matching holder class. The cast holds as long as
     * a holder's type is changed only together with a notify call.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder,
                                 int position) {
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
            case 7:
                PodcastsDeatilsScore podcastsDeatilsScore = (PodcastsDeatilsScore) holder;
                podcastsDeatilsScore.bind(mContext, dataHolder, position);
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
            case 13:
                CircleGroupCommentViewHolder circleGroupCommentsViewHolder = (CircleGroupCommentViewHolder) holder;
                circleGroupCommentsViewHolder.bind(mContext, dataHolder, position);
                break;
        }
    }

    /**
     * Appends a topic heading (type 10) at the end and redraws the whole list.
     */
    public void addPodcastsTopic(String title) {
        PodcastsDataHolder data = new PodcastsDataHolder(10);
        data.setPodcastsTopic(title);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first item with a new header (type 0), or inserts it into an empty list, so
     * calling again updates the header in place. Example: [header, summary, describe] becomes
     * [newHeader, summary, describe], and [] becomes [newHeader]. Whatever sits at index 0 is
     * dropped, so that slot must hold the header. Because countDown is a long, setCountDown
     * resolves to the long overload.
     */
    public void addHeader(Podcasts podcast, boolean isJoin, long countDown, String unit, boolean isCountDown) {
        PodcastsDataHolder data = new PodcastsDataHolder(0);
        data.setmPodcast(podcast);
        data.setJoin(isJoin);
        data.setUnit(unit);
        data.setIsCountDown(isCountDown);
        data.setCountDown(countDown);
        if (mDatas.size() > 0) mDatas.remove(0);
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Drops the first item without notifying, so the RecyclerView learns of the change only at the
     * next notify call, such as the one in any add method.
     */
    public void remove0() {
        if (mDatas.size() > 0) mDatas.remove(0);
    }

    /**
     * Appends the summary item (type 1), which PodcastsDetailsTwo displays.
     */
    public void addHeaderTwo(Podcasts podcast) {
        PodcastsDataHolder data = new PodcastsDataHolder(1);
        data.setmPodcast(podcast);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the short description (type 11). PodcastsDescribe can later retype it to 2, but only
     * if it sits at index 3.
     */
    public void addHeaderThree(Podcasts podcast) {
        PodcastsDataHolder data = new PodcastsDataHolder(11);
        data.setmPodcast(podcast);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the lecturer card (type 3). This is the only type onItemClick reacts to.
     */
    public void addHeaderFive(User user, String lecturerIntroduction) {
        PodcastsDataHolder data = new PodcastsDataHolder(3);
        data.setUser(user);
        data.setLecturerIntroduction(lecturerIntroduction);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the related-courses block (type 4). Its holder shows at most four of the podcast's
     * related courses.
     */
    public void addHeaderSix(Podcasts podcast) {
        PodcastsDataHolder data = new PodcastsDataHolder(4);
        data.setmPodcast(podcast);
        mDatas.add(data);
        notifyDataSetChanged();
    }


    /**
     * Appends the rating row (type 7). scoreType chooses the highlighted emoji from 1 to 5, and
     * any other value highlights none. The score string is stored, but the rating holder hides the
     * total-score view instead of showing it.
     */
    public void addScore(String score, int scoreType) {
        PodcastsDataHolder data = new PodcastsDataHolder(7);
        data.setScore(score);
        data.setScoreType(scoreType);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the comment block (type 13) and records the join flag adapter-wide, so a later call
     * overwrites the flag for every comment block.
     */
    public void addComments(String PodcastsId, List<Comment> comments, boolean isJoin) {
        this.isJoin = isJoin;
        PodcastsDataHolder data = new PodcastsDataHolder(13);
        data.setComments(comments);
        data.setPodcastsId(PodcastsId);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at index 5 with a fresh rating holder. The rating must already sit at
     * position 5, and the list must hold at least six items or set throws
     * IndexOutOfBoundsException. For instance, items header(0), summary(1), topic(2),
     * description(3), lecturer(4), rating(5) meet this.
     */
    public void setScore(String score, int scoreType) {
        PodcastsDataHolder data = new PodcastsDataHolder(7);
        data.setScore(score);
        data.setScoreType(scoreType);
        mDatas.set(5, data);
        notifyDataSetChanged();
    }

    /**
     * Removes the last item without notifying. On an empty list the index is -1 and remove throws.
     */
    public void removeBottom() {
        mDatas.remove(mDatas.size() - 1);
    }

    /**
     * Empties the page and redraws it. The shared isJoin and isOpened flags keep their values.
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
     * The type comes from the data holder, so changing a holder's type and then notifying makes
     * RecyclerView create a different holder class for that position.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    /**
     * Only a lecturer card (type 3) reacts. It starts the activity that
     * IntentGenerator.getOwnerIntent builds from the user's id and MasterUtils.getUserMaster.
     * Clicks on other types are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mDatas.get(position).getType() == 3) {
            User user = mDatas.get(position).getUser();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getUserMaster(user));
            mContext.startActivity(intent);
        }
    }

    /**
     * One page item. Its type, fixed at construction unless setType is called, selects the holder
     * class. Only the fields that the matching add method sets are meaningful, and the rest stay
     * null, zero or false.
     */
    public class PodcastsDataHolder extends BaseDataHolder {
        String lecturerIntroduction;
        String podcastsTopic;
        String score;
        int position;
        int scoreType;
        boolean join;
        /**
         * Countdown value that the header shows beside its unit, but only when both the join and
         * countdown flags are true.
         */
        long CountDown;
        String unit;
        boolean isCountDown;
        /**
         * Comments listed by the comment block, as set by addComments.
         */
        public List<Comment> comments;
        /**
         * Single comment slot, written by both setComment and setNotice.
         */
        public Comment comment;
        String PodcastsId;


        /**
         * This boolean overload sets the countdown flag, the same field that setIsCountDown
         * writes. The long overload further down sets the countdown value, and Java picks between
         * them by argument type.
         */
        public void setCountDown(boolean countDown) {
            isCountDown = countDown;
        }

        public PodcastsDataHolder(int itemType) {
            super(itemType);
        }

        public List<Comment> getComments() {
            return comments;
        }

        public void setComments(List<Comment> comment) {
            this.comments = comment;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Lecturer shown by the type 3 card, and read by onItemClick.
         */
        User user;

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

        public void setIsCountDown(boolean isCountDown) {
            this.isCountDown = isCountDown;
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
         * Writes the same field as setComment.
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

        /**
         * Podcast behind the header, summary, description and related-courses items.
         */
        Podcasts mPodcast;
    }

    /**
     * Header card holder. Its bind shows the cover, counts, score and price, and it chooses
     * between the start button and the countdown for joined users.
     */
    public class PodcastsHeader extends BaseViewHolder {

        @Bind(R.id.image)
        SimpleDraweeView mImage;
        @Bind(R.id.study)
        TextView mStudy;
        @Bind(R.id.collection)
        TextView mCollection;
        @Bind(R.id.score)
        TextView mScore;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.transparent)
        FrameLayout mTransparent;
        @Bind(R.id.countdown)
        RelativeLayout mCountdown;
        @Bind(R.id.countdown_number)
        TextView mCuntdownNumber;
        @Bind(R.id.podcasts_start_button)
        TextView mStartButton;
        @Bind(R.id.time_unit)
        TextView mTimeUnit;
        /**
         * Podcast from the most recent bind, kept so the start button handler can read it.
         */
        Podcasts mPodcast;

        public PodcastsHeader(View itemView) {
            // Every holder passes the adapter's listener field to its base class, then lets
            // ButterKnife fill the @Bind fields from itemView. The fields stay null until this
            // call.
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            mPodcast = dataHolder.getmPodcast();
            ImageUtils.setImageByUrl(mImage, dataHolder.getmPodcast().getCover());
            // Hidden when nobody has enrolled. Counts below 1000 show as they are. Larger counts
            // go through NumberFormatUtils with a trailing ".0k" trimmed, so a formatted "2.0k"
            // shows as "2k" while "2.5k" stays unchanged.
            if (mPodcast.getEnrollCount() > 0) {
                mStudy.setVisibility(View.VISIBLE);
                if (mPodcast.getEnrollCount() < 1000) {
                    mStudy.setText(mPodcast.getEnrollCount() + " 人学过");
                } else {
                    String countString = NumberFormatUtils.intFormat(mPodcast.getEnrollCount());
                    if (countString.endsWith(".0k")) {
                        countString = countString.substring(0, countString.length() - 3) + "k";
                    }
                    mStudy.setText(countString + " 人学过");
                }
            } else {
                mStudy.setVisibility(View.GONE);
            }
            if (mPodcast.getCollectCount() > 0) {
                mCollection.setVisibility(View.VISIBLE);
                mCollection.setText(dataHolder.getmPodcast()
                        .getCollectCount() + " 人收藏");
            } else {
                mCollection.setVisibility(View.GONE);
            }
            // The score value is inserted as returned, with no rounding here.
            mScore.setText("评分 " + dataHolder.getmPodcast().getScore() + " 分");
            // A price string of exactly "0.00" or "0" shows the free label. Any other string,
            // including "0.0", goes through the currency formatter. The price string must be
            // non-null.
            if (dataHolder.getmPodcast().getPriceString().equals("0.00") || dataHolder
                    .getmPodcast().getPriceString().equals("0")) {
                mPrice.setText("免费");
            } else {
                mPrice.setText(FormatUtil.moneyCurrencyFormat(dataHolder
                        .getmPodcast().getPriceString()));
            }
            // 判断是否已经加入
            if (dataHolder.isJoin()) {
                mTransparent.setVisibility(View.VISIBLE);
                // Joined users see the overlay with either the countdown number and unit or the
                // start button, never both.
                if (dataHolder.isCountDown()) {
                    mStartButton.setVisibility(View.GONE);
                    mCountdown.setVisibility(View.VISIBLE);
                    mCuntdownNumber.setText("" + dataHolder.getCountDown());
                    mTimeUnit.setText(dataHolder.getUnit());
                } else {
                    mStartButton.setVisibility(View.VISIBLE);
                    mCountdown.setVisibility(View.GONE);

                }
            } else {
                // When not joined, only the overlay is hidden. The start button and countdown keep
                // whatever visibility an earlier bind gave this recycled holder.
                mTransparent.setVisibility(View.GONE);

            }

        }

        @OnClick(R.id.podcasts_start_button)
        public void onPodcastsStart(View v) {
            if (mPodcast != null) {
                YZApplication.getInstance().getMessager().put(mPodcast.getPodcastId(), mPodcast);
                Intent intent = IntentGenerator.generateIntent(mContext, PodcastsRealTimeActivity.class);
                intent.putExtra("podcast_id", mPodcast.getPodcastId());
                intent.putExtra("title", mPodcast.getTitle());
                intent.putExtra("lecturer", mPodcast.getUser().getNickname());
                intent.putExtra("host", mPodcast.getPresenter());
                intent.putExtra("roomNumber", mPodcast.getRoomNumber());
                intent.putExtra("underway", getEndTiem(mPodcast.getEndDate()));
                mContext.startActivity(intent);
            }
        }

        /**
         * Parses the end date with TimeUtils.TIME_FORMAT and returns true only if it is later than
         * now. A parse failure is swallowed and yields false. Example: an end one minute ahead
         * gives a difference of 60000, so true; an end equal to the current millisecond gives 0,
         * so false.
         */
        public boolean getEndTiem(String time) {
            boolean f = false;
            long endTime;
            try {
                endTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
                long curTime = System.currentTimeMillis();
                if (endTime - curTime > 0) {
                    f = true;
                }
            } catch (ParseException e) {
            }
            return f;
        }
    }

    /**
     * Course summary holder for type 1.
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

        public PodcastsDetailsTwo(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            mPodcastTitle.setText(dataHolder.getmPodcast().getTitle());
            // Scope values 0 to 3 map to four fixed age-range labels. Any other value leaves the
            // previous text in place.
            int scope = dataHolder.getmPodcast().getScope();
            if (scope == 0) {
                mAge.setText("0-1岁");
            } else if (scope == 1) {
                mAge.setText("1-2岁");
            } else if (scope == 2) {
                mAge.setText("3-4岁");
            } else if (scope == 3) {
                mAge.setText("5岁以上");
            }
            // The start time text comes from getCreatedAtTime. The duration comes from
            // getLongTime, which reports whole hours between the start and end dates.
            mStartTime.setText("" + dataHolder.getmPodcast().getCreatedAtTime());
            mWhenLong.setText(getLongTime(dataHolder.getmPodcast().getStartDate(), dataHolder.getmPodcast().getEndDate()));
        }

    }

    /**
     * Full-description holder, used for type 2 items, including the one that PodcastsDescribe
     * retypes when expanded.
     */
    public class PodcastsDetailsThree extends BaseViewHolder {
        @Bind(R.id.brief_introduction)
        TextView mIntroduction;
        @Bind(R.id.curriculum_outline)
        TextView mCurriculumOutLine;
        @Bind(R.id.layout_curriculum)
        LinearLayout mCurriculum;

        public PodcastsDetailsThree(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            // Cleared first because the label loop and the append below build on the current text.
            // Without this, a recycled holder would keep the previous podcast's description.
            mIntroduction.setText("");
            List<Labels> labels = dataHolder.getmPodcast().getLabels();
            // Each label whose property is "label" replaces the text with "#title# ", so only the
            // last such label survives, and its Labels object is left as the tag. The span covers
            // all but the trailing space: for title "ab", the text "#ab# " has length 5 and the
            // span runs from 0 to 4, covering "#ab#". LinkMovementMethod makes the span respond to
            // taps.
            if (labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    if ("label".equals(labels.get(i).getLabelProperty())) {
                        String topic = "#" + labels.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(
                                topic);
                        spanableInfo.setSpan(new Clickable(clickListener),
                                0, topic.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mIntroduction.setTag(labels.get(i));
                        mIntroduction.setText(spanableInfo);
                        mIntroduction.setMovementMethod(LinkMovementMethod
                                .getInstance());
                    }
                }
            }
            // The syllabus must be non-null for trim. This bind only ever hides the container, so
            // its visibility never changes back here.
            if (TextUtils.isEmpty(dataHolder.getmPodcast().getSyllabus().trim())) {
                mCurriculum.setVisibility(View.GONE);
            }
            // The description content follows the label text in the same view.
            mIntroduction.append(dataHolder.getmPodcast().getContent());
            mCurriculumOutLine.setText(dataHolder.getmPodcast().getSyllabus());
        }

        /**
         * A ClickableSpan receives the TextView it sits in, so getTag returns the label stored
         * during bind. The label's title, id and property are passed to CircleGroupActivity.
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
         * Span that forwards taps to a listener and paints its text user_pink. Overriding
         * updateDrawState without calling super skips ClickableSpan's default underline.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void onClick(View view) {
                mListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(
                        R.color.user_pink));
            }
        }
    }

    /**
     * Lecturer card holder for type 3.
     */
    public class PodcastsDetailsFive extends BaseViewHolder {
        @Bind(R.id.master_icon)
        SimpleDraweeView mMasterIcon;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.introduction)
        TextView mIntroduction;


        public PodcastsDetailsFive(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            // Nothing is updated when the user is null, so a recycled holder keeps its previous
            // content.
            User user = dataHolder.getUser();
            if (user != null) {
                ImageUtils.setRoundAsCircle(mMasterIcon);
                user.loadAvatar(mMasterIcon);
                // The avatar's tag carries the user to onMasterIcom.
                mMasterIcon.setTag(user);
                mNickName.setText(user.getNickname());
                // An empty description falls back to a fixed placeholder sentence.
                if (!TextUtils.isEmpty(user.getDescription())) {
                    mIntroduction.setText(user.getDescription());
                } else {
                    mIntroduction.setText("这个家伙很懒，什么都没有留下");
                }
                // A positive level always selects the level image, whatever the increased value
                // is. The grade image is used only when the level is 0 and the increased value is
                // positive. When neither is positive, the badge turns invisible but keeps its
                // space. Example: level 3 with increased 0 gives level image 3; level 0 with
                // increased 12 gives the grade image for 12.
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
                    mUserLevel.setVisibility(View.INVISIBLE);
                }
            }


        }

        /**
         * Reads the user from the avatar's tag, so bind must already have run with a non-null
         * user.
         */
        @OnClick(R.id.master_icon)
        public void onMasterIcom(View view) {
            User user = (User) view.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getUserMaster(user));
            mContext.startActivity(intent);
        }
    }

    /**
     * Related-courses holder for type 4, laid out as four fixed cells in two rows.
     */
    public class PodcastsDetailsSix extends BaseViewHolder {
        @Bind(R.id.class_list_text)
        TextView mClassListText;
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


        public PodcastsDetailsSix(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
            // mContext is the adapter's context, reachable here because the holders are inner
            // classes.
            FrameLayout fl1 = (FrameLayout) item1.findViewById(R.id.image_layout);
            FrameLayout fl2 = (FrameLayout) item2.findViewById(R.id.image_layout);
            FrameLayout fl3 = (FrameLayout) item3.findViewById(R.id.image_layout);
            FrameLayout fl4 = (FrameLayout) item4.findViewById(R.id.image_layout);
            // Each cell's image frame takes half of the screen width minus 30dp, with height in a
            // 99:172 ratio. Example: a 1080px-wide screen where 30dp is 90px gives w = (1080-90)/2
            // = 495 and h = 495*99/172 = 284 after integer division.
            int w = (DisplayUtils.getDisplayMetrics(mContext).widthPixels - DisplayUtils.dpToPxInt(mContext, 30)) / 2;
            int h = w * 99 / 172;
            fl1.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            fl2.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            fl3.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            fl4.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            // The child views are looked up inside each cell on every bind and gathered into
            // parallel arrays, so index i addresses the same cell in all of them.
            List<RelevantPodcasts> list = dataHolder.getmPodcast().getRelevantPodcasts();
            mClassListText.setText("相关课程");
            mClassListText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_pink_rule, 0, 0, 0);
            SimpleDraweeView image1 = (SimpleDraweeView) item1.findViewById(R.id.image);
            SimpleDraweeView icon1 = (SimpleDraweeView) item1.findViewById(R.id.icon);
            TextView title1 = (TextView) item1.findViewById(R.id.title);
            TextView podcast_time1 = (TextView) item1.findViewById(R.id.podcast_time);
            TextView text1 = (TextView) item1.findViewById(R.id.text);
            TextView name1 = (TextView) item1.findViewById(R.id.name);
            View divider1 = item1.findViewById(R.id.podcast_divider);

            SimpleDraweeView image2 = (SimpleDraweeView) item2.findViewById(R.id.image);
            SimpleDraweeView icon2 = (SimpleDraweeView) item2.findViewById(R.id.icon);
            TextView title2 = (TextView) item2.findViewById(R.id.title);
            TextView podcast_time2 = (TextView) item2.findViewById(R.id.podcast_time);
            TextView text2 = (TextView) item2.findViewById(R.id.text);
            TextView name2 = (TextView) item2.findViewById(R.id.name);
            View divider2 = item2.findViewById(R.id.podcast_divider);

            SimpleDraweeView image3 = (SimpleDraweeView) item3.findViewById(R.id.image);
            SimpleDraweeView icon3 = (SimpleDraweeView) item3.findViewById(R.id.icon);
            TextView title3 = (TextView) item3.findViewById(R.id.title);
            TextView podcast_time3 = (TextView) item3.findViewById(R.id.podcast_time);
            TextView text3 = (TextView) item3.findViewById(R.id.text);
            TextView name3 = (TextView) item3.findViewById(R.id.name);
            View divider3 = item3.findViewById(R.id.podcast_divider);

            SimpleDraweeView image4 = (SimpleDraweeView) item4.findViewById(R.id.image);
            SimpleDraweeView icon4 = (SimpleDraweeView) item4.findViewById(R.id.icon);
            TextView title4 = (TextView) item4.findViewById(R.id.title);
            TextView podcast_time4 = (TextView) item4.findViewById(R.id.podcast_time);
            TextView text4 = (TextView) item4.findViewById(R.id.text);
            TextView name4 = (TextView) item4.findViewById(R.id.name);
            View divider4 = item4.findViewById(R.id.podcast_divider);
            View[] divider = new View[]{divider1, divider2, divider3, divider4};
            SimpleDraweeView[] image = new SimpleDraweeView[]{image1, image2, image3, image4};
            SimpleDraweeView[] icon = new SimpleDraweeView[]{icon1, icon2, icon3, icon4};
            TextView[] title = new TextView[]{title1, title2, title3, title4};
            TextView[] time = new TextView[]{podcast_time1, podcast_time2, podcast_time3, podcast_time4};
            TextView[] price = new TextView[]{text1, text2, text3, text4};
            TextView[] name = new TextView[]{name1, name2, name3, name4};
            ViewGroup[] item = new ViewGroup[]{item1, item2, item3, item4};
            // The view arrays have four slots, so courses past the fourth are not shown. Slots
            // beyond the list size are left as they were.
            int size = Math.min(ListUtils.getSize(list), item.length);
            for (int i = 0; i < size; i++) {
                // A final local, so the listeners below capture this course rather than the loop
                // index.
                final RelevantPodcasts relevantPodcast = list.get(i);
                ImageUtils.setImageByUrl(image[i], relevantPodcast.getCover());
                // The avatar falls back to a fixed default address when it is empty. The course's
                // user must be non-null.
                if (!TextUtils.isEmpty(relevantPodcast.getUser().getAvatar())) {
                    ImageUtils.setImageByUrl(icon[i], relevantPodcast.getUser().getAvatar());
                } else {
                    ImageUtils.setImageByUrl(icon[i], "http://assets.example/userAvatar/default");
                }
                divider[i].setVisibility(View.VISIBLE);
                title[i].setText(relevantPodcast.getTitle());
                name[i].setText(relevantPodcast.getUser().getNickname());
                time[i].setText(relevantPodcast.getCreatedAtTime());
                // Same free-price rule as the header: only "0.00" or "0" shows the free label.
                if (relevantPodcast.getPriceString().equals("0.00") || relevantPodcast.getPriceString().equals("0")) {
                    price[i].setText("免费");
                } else {
                    price[i].setText(FormatUtil.moneyCurrencyFormat(relevantPodcast.getPriceString()));
                }
                // Listeners are replaced on every bind, so a recycled cell opens the course it now
                // shows. A tap sends the title and id to PodcastsDetailedActivity.
                item[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
                        intent.putExtra("title", relevantPodcast.getTitle());
                        intent.putExtra("podcast_id", relevantPodcast.getPodcastId());
                        mContext.startActivity(intent);
                    }
                });
                // The avatar and the name both start the owner intent for the course's user.
                icon[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, relevantPodcast.getUser().getUserId(), MasterUtils.getUserMaster(relevantPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
                name[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, relevantPodcast.getUser().getUserId(), MasterUtils.getUserMaster(relevantPodcast.getUser()));
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Opens PodcastsMoreActivity with a fixed heading label passed as label_title.
         */
        @OnClick(R.id.podcasts_more)
        public void onPodcastsMore(View view) {
            Intent intent = IntentGenerator.generateIntent(mContext, PodcastsMoreActivity.class);
            intent.putExtra("label_title", "精彩课程");
            mContext.startActivity(intent);
        }

    }

    /**
     * Emoji rating holder for type 7.
     */
    public class PodcastsDeatilsScore extends BaseViewHolder {
        @Bind(R.id.total_score)
        TextView mTotalScore;
        @Bind(R.id.image_emoji1)
        ImageView mImageEmoji1;
        @Bind(R.id.text_emoji1)
        TextView mTextEmoji1;
        @Bind(R.id.image_emoji2)
        ImageView mImageEmoji2;
        @Bind(R.id.text_emoji2)
        TextView mTextEmoji2;
        @Bind(R.id.image_emoji3)
        ImageView mImageEmoji3;
        @Bind(R.id.text_emoji3)
        TextView mTextEmoji3;
        @Bind(R.id.image_emoji4)
        ImageView mImageEmoji4;
        @Bind(R.id.text_emoji4)
        TextView mTextEmoji4;
        @Bind(R.id.image_emoji5)
        ImageView mImageEmoji5;
        @Bind(R.id.text_emoji5)
        TextView mTextEmoji5;
        /**
         * Context from the last bind. setEmoji needs it for colours, so bind stores it before
         * calling setEmoji.
         */
        private Context ct;

        public PodcastsDeatilsScore(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            this.ct = ct;
            // The total-score view is always hidden by this holder.
            mTotalScore.setVisibility(View.INVISIBLE);
            setEmoji(dataHolder.getScoreType());
        }

        /**
         * Maps the tapped image to a rating from 1 to 5 and passes it on. The highlight does not
         * change here.
         */
        @Override
        @OnClick({R.id.image_emoji1, R.id.image_emoji2, R.id.image_emoji3,
                R.id.image_emoji4, R.id.image_emoji5})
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
         * Posts a "podcasts_score" ActionEvent carrying the rating on the default EventBus. The
         * highlighted emoji changes only when a later bind runs with a new scoreType, for instance
         * after the adapter's setScore replaces item 5.
         */
        public void setScore(int type) {
            ActionEvent actionEvent = new ActionEvent("podcasts_score");
            actionEvent.setData(type);
            EventBus.getDefault().post(actionEvent);
        }

        /**
         * Highlights the emoji whose number matches the argument: selected drawable, user_pink
         * text at size 15, against gray_light at 12 for the rest. setTextSize with a bare number
         * uses scaled pixels. A value of 0 or one outside 1 to 5 leaves every emoji unselected.
         */
        public void setEmoji(int position) {
            mImageEmoji1.setImageResource(position == 1 ? R.drawable.emoji_shock_selected : R.drawable.emoji_scream_halo);
            mImageEmoji2.setImageResource(position == 2 ? R.drawable.emoji_calm_selected : R.drawable.emoji_calm);
            mImageEmoji3.setImageResource(position == 3 ? R.drawable.emoji_fighting_selected : R.drawable.emoji_fighting);
            mImageEmoji4.setImageResource(position == 4 ? R.drawable.emoji_idea_selected : R.drawable.emoji_idea);
            mImageEmoji5.setImageResource(position == 5 ? R.drawable.emoji_worship_selected : R.drawable.emoji_worship);
            mTextEmoji1.setTextColor(ct.getResources().getColor(position == 1 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji2.setTextColor(ct.getResources().getColor(position == 2 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji3.setTextColor(ct.getResources().getColor(position == 3 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji4.setTextColor(ct.getResources().getColor(position == 4 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji5.setTextColor(ct.getResources().getColor(position == 5 ? R.color.user_pink : R.color.gray_light));
            mTextEmoji1.setTextSize(position == 1 ? 15 : 12);
            mTextEmoji2.setTextSize(position == 2 ? 15 : 12);
            mTextEmoji3.setTextSize(position == 3 ? 15 : 12);
            mTextEmoji4.setTextSize(position == 4 ? 15 : 12);
            mTextEmoji5.setTextSize(position == 5 ? 15 : 12);
        }
    }

    /**
     * Topic heading holder for type 10.
     */
    public class PodcastsTopic extends BaseViewHolder {

        @Bind(R.id.topic_title)
        TextView mTopicTitle;

        public PodcastsTopic(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            mTopicTitle.setText(dataHolder.getPodcastsTopic());
        }
    }

    /**
     * Short-description holder for type 11, with a control that expands it.
     */
    public class PodcastsDescribe extends BaseViewHolder {
        @Bind(R.id.brief_introduction)
        TextView mIntroduction;
        @Bind(R.id.curriculum_outline)
        TextView mCurriculumOutLine;

        public PodcastsDescribe(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        // 展开全部描述：把第 3 项换成完整描述的布局
        @Override
        @OnClick(R.id.describe_all)
        public void onClick(View view) {
            // Index 3 is fixed, so the item at position 3 must be this type 11 description, and a
            // list shorter than four items throws. The holder is retyped to 2, removed and
            // reinserted at the same index, and the full redraw then makes RecyclerView create a
            // PodcastsDetailsThree for that position.
            PodcastsDataHolder dataHolder = mDatas.get(3);
            dataHolder.setType(2);
            mDatas.remove(3);
            mDatas.add(3, dataHolder);
            notifyDataSetChanged();
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {
            // Same label-span building as the full-description holder, but with no syllabus
            // visibility check.
            mIntroduction.setText("");
            List<Labels> labels = dataHolder.getmPodcast().getLabels();
            if (labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    if ("label".equals(labels.get(i).getLabelProperty())) {
                        String topic = "#" + labels.get(i).getTitle() + "# ";
                        SpannableString spanableInfo = new SpannableString(
                                topic);
                        spanableInfo.setSpan(new Clickable(clickListener),
                                0, topic.length() - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mIntroduction.setTag(labels.get(i));
                        mIntroduction.setText(spanableInfo);
                        mIntroduction.setMovementMethod(LinkMovementMethod
                                .getInstance());
                    }
                }
            }
            mIntroduction.append(dataHolder.getmPodcast().getContent());
            mCurriculumOutLine.setText(dataHolder.getmPodcast().getSyllabus());
        }

        /**
         * Reads the label left as the tag by bind and opens CircleGroupActivity with its title, id
         * and property.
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
         * Pink, non-underlined span that forwards taps to the label listener.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void onClick(View view) {
                mListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(
                        R.color.user_pink));
            }
        }
    }

    /**
     * Divider item for type 12. It has no bound fields, and its bind does nothing.
     */
    public class PodcastsDivider5 extends BaseViewHolder {

        public PodcastsDivider5(View itemView) {
            super(itemView, mOnItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context ct, PodcastsDataHolder dataHolder,
                         int position) {

        }
    }

    /**
     * Comment block holder for type 13, which rebuilds its comment rows on every bind.
     */
    public class CircleGroupCommentViewHolder extends BaseViewHolder {
        @Bind(R.id.comments_layout)
        LinearLayout mCommentsLayout;
        @Bind(R.id.more_button)
        TextView mButton;
        @Bind(R.id.divider)
        View mDivider;

        public CircleGroupCommentViewHolder(View view) {
            // Passes no item-click listener, unlike the other holders.
            super(view, null);
            ButterKnife.bind(this, view);
        }

        public void bind(Context ct, final PodcastsDataHolder dataHolder, int position) {
            final List<Comment> comments = dataHolder.getComments();

            int size = ListUtils.getSize(comments);
            // Shows all comments when expanded, otherwise at most three. Example: 5 comments give
            // 3 rows collapsed and 5 expanded, while 2 comments give 2 either way.
            int length = isOpened ? size : Math.min(size, 3);
            // Rows are rebuilt from scratch, so old rows are removed first; otherwise they would
            // stack up with each bind.
            mCommentsLayout.removeAllViews();
            for (int i = 0; i < length; i++) {
                // Inflated with no parent, so the layout params are supplied when the row is
                // added.
                View item = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_comment_item, null);
                mCommentsLayout.addView(item, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView name = (TextView) item.findViewById(R.id.name);
                RelativeTimeTextView time = (RelativeTimeTextView) item.findViewById(R.id.time);
                final TextView content = (TextView) item.findViewById(R.id.content);
                final TextView replyContent = (TextView) item.findViewById(R.id.reply_content);
                final View replyView = item.findViewById(R.id.reply_view);
                final LinearLayout reply = (LinearLayout) item.findViewById(R.id.reply);
                LinearLayout commentItem = (LinearLayout) item.findViewById(R.id.comment_item);

                final Comment comment = comments.get(i);
                commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no current user, the login event is posted instead. A logged-in
                        // user who has not joined gets no response.
                        User user = YZApplication.getInstance().getCurrentUser();
                        if (user != null) {
                            if (isJoin) {
                                // Left empty when the current user wrote this comment, otherwise
                                // set to the comment author's nickname.
                                String nickname = !user.getNickname().equals(comment.getCommentUser().getNickname()) ? comment.getCommentUser().getNickname() : "";
                                CommentParameter parameter = new CommentParameter(2, 4, dataHolder.getPodcastsId(), nickname);
                                Reply reply = new Reply();
                                reply.setCommentId(comment.getCommentId());
                                reply.setTargetUserId(comment.getCommentUser().getUserId());
                                parameter.setReply(reply);
                                // The parameter travels through the messager under the key
                                // "parameter" before CommentActivity starts. The context must be a
                                // BaseActivity for the transition call.
                                YZApplication.getInstance().getMessager().put("parameter", parameter);
                                mContext.startActivity(IntentGenerator.generateIntent(mContext, CommentActivity.class));
                                ((BaseActivity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                            }
                        } else {
                            EventBus.getDefault().post(new ActionEvent("article_list_login"));
                        }
                    }
                });
                // "@" plus the target user's nickname, or empty when there is no target user.
                String targetNickName = "";
                if (comment.getTargetUser() != null) {
                    targetNickName = "@" + comment.getTargetUser().getNickname();
                }

                name.setText(comment.getCommentUser().getNickname());
                // parseDate must return a non-null date for getTime.
                time.setReferenceTime(TimeUtils.parseDate(comment.getCreatedAt()).getTime());

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getCommentUser().getUserId(), MasterUtils.getUserMaster(comment.getCommentUser()));
                        mContext.startActivity(intent);
                    }
                });
                // The reply layout appears only when the target comment exists and has content;
                // otherwise the row shows plain text with the reply area hidden. Inside the reply
                // branch the target user must be non-null, because its nickname is read directly.
                if (comment.getTargetComment() != null) {
                    if (!TextUtils.isEmpty(comment.getTargetComment().getContent())) {
                        reply.setVisibility(View.VISIBLE);
                        // Builds the reply word, then a clickable "@nick", then the separator,
                        // then the text. For target nickname "amy", the span covers the four
                        // characters of "@amy".
                        content.setText("回复");
                        SpannableString spanableInfo = new SpannableString(targetNickName);
                        spanableInfo.setSpan(new Clickable(clickListener), 0, targetNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.append(spanableInfo);
                        content.append("的:");
                        content.append(comment.getContent());
                        content.setMovementMethod(LinkMovementMethod.getInstance());
                        replyContent.setText(comment.getTargetUser().getNickname() + ": ");
                        replyContent.append(comment.getTargetComment().getContent());
                        // Posting defers this until after layout, when getLineCount is valid,
                        // because it returns 0 before layout. The bar is 4px wide and 44px per
                        // line, so 3 lines give a height of 132px.
                        replyContent.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) replyView.getLayoutParams();
                                params.width = 4;
                                params.height = replyContent.getLineCount() * 44;
                                params.gravity = Gravity.CENTER_VERTICAL;
                                replyView.setLayoutParams(params);
                            }
                        });
                        // The tag lets clickListener find the target user of this comment.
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
            // The button and divider appear only when there are more than three comments and the
            // block is collapsed. Once the block is expanded, both are hidden.
            if (size > 3) {
                mDivider.setVisibility(isOpened ? View.GONE : View.VISIBLE);
                mButton.setVisibility(isOpened ? View.GONE : View.VISIBLE);
                mButton.setText(isOpened ? "收起" : "查看全部评论");
                mButton.setTag(dataHolder);
            } else {
                mDivider.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);
            }
        }

        /**
         * Pink, non-underlined span that forwards taps to clickListener.
         */
        class Clickable extends ClickableSpan {

            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void onClick(View view) {
                mListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.user_pink));
            }
        }

        /**
         * Flips the shared flag and redraws every item, so all comment blocks rebind with the new
         * length.
         */
        @OnClick(R.id.more_button)
        public void onMoreButtonClick(View v) {
            isOpened = !isOpened;
            notifyDataSetChanged();
        }

        /**
         * Reads the comment from the tapped content view's tag and starts the owner intent for its
         * target user.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Comment comment = (Comment) v.getTag();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, comment.getTargetUser().getUserId(), MasterUtils.getUserMaster(comment.getTargetUser()));
                mContext.startActivity(intent);
            }
        };
    }

    /**
     * Returns whole hours between the two dates, because integer division truncates. Example:
     * 10:00 to 12:30 is 9,000,000 ms, and 9,000,000 / 3,600,000 = 2, so the result is "2" plus the
     * hours suffix. On a parse failure the stack trace is printed; if the start date fails,
     * neither date is read and the result is 0 hours.
     */
    public String getLongTime(String startDate, String endDate) {
        long millisec = 0;
        long endTime = 0;
        try {
            Date date = TimeUtils.TIME_FORMAT.parse(startDate);
            millisec = date.getTime();
            Date endDate1 = TimeUtils.TIME_FORMAT.parse(endDate);
            endTime = endDate1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (endTime - millisec) / (1000 * 60 * 60) + "小时";
    }


}
