/*
 * Shows one podcast's details as a single scrolling list. It fetches the podcast by id, caches it,
 * and rebuilds the adapter's rows from each response: a countdown header, the lecturer, the
 * introduction, an optional score row and a collapsible question list. It reacts to EventBus
 * ActionEvents that reload the page, praise or report a comment, submit a score or expand the
 * questions. It also posts events that carry title-fade values, join state, an alarm request and
 * the start date. The requesters are built in onAttach and must exist before onViewCreated calls
 * refresh, and refresh resets paging and the comment view state before every request.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.evveria.app.R;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.adapter.PodcastsAdapter;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.PodcastScore;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ObjectCache;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.widget.RecyclerViewScrollDetector;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.List;

public class PodcastsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = PodcastsFragment.class.getSimpleName();
    /**
     * Lengths in milliseconds that countdown divides by to choose between an hour count and a
     * minute count.
     */
    public static final int HOUR_INTERVAL = 60 * 60 * 1000;
    public static final int MINUTE_INTERVAL = 60 * 1000;
    /**
     * Chooses which part of the comment list setComment adds. States 0 and 1 add the first three
     * comments, 2 and 4 append the rest, and 3 adds all of them. refresh sets it back to 0.
     */
    private int exhibitionType = 0;

    /**
     * Countdown values handed to the header row. They are set only when the user has joined and
     * the start time has not passed.
     */
    boolean mIsCountDown;
    long mCountDown;
    String mUnit;
    private PodcastsAdapter mAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private AppRequester<Podcasts> mPodcastsResponseRequester;
    private AppRequester<Response> mReportRequester;
    private AppRequester<Response> mPraiseRequester;
    private AppRequester<Response> mScoreResponseRequester;
    /**
     * The last podcast loaded. setComment, countdown and the score event all read it, so they
     * assume a load has already succeeded.
     */
    Podcasts mPodcast;
    Comment mComment;
    String mPodcastsId;
    /**
     * Copied from the podcast on every load. It controls whether the countdown and the score row
     * appear.
     */
    boolean mJoin;
    private int headerHeight;
    int top;


    /**
     * The id goes into the arguments bundle because onAttach reads it back from there. A fragment
     * built any other way has no arguments, and onAttach will fail.
     */
    public static PodcastsFragment newInstance(String podcastsId) {
        PodcastsFragment podcastsFragment = new PodcastsFragment();

        Bundle args = new Bundle();
        args.putString("podcasts_id", podcastsId);
        podcastsFragment.setArguments(args);

        return podcastsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The adapter and the requesters are created here, before any view exists, so the request
        // callbacks always have an adapter to fill.
        mAdapter = new PodcastsAdapter(context, null);
        mPodcastsId = this.getArguments().getString("podcasts_id");
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, rootView);

        super.initRecyclerViewAsListView(mRecyclerView, false, null);

        mRecyclerView.setHasFixedSize(true);

        return rootView;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final PodcastsDetailedActivity parentActivity = (PodcastsDetailedActivity)getActivity();
        // Turns scroll position into two 0–255 values, posted as "podcasts_title". Example: the
        // image is 600 high and the title is 100, so headerHeight = 500. At top = 250, data[0] =
        // 127 and data[1] = 0. At top = 450, data[0] = 229, and data[1] = (450 − 400) / 100 × 255
        // = 127.
        mRecyclerView.addOnScrollListener(new RecyclerViewScrollDetector(){
            @Override
            public void onScroll(int scrollY) {
                // Looks for the image only inside the first visible row. Once that row no longer
                // contains it, both values are 255.
                View header = mRecyclerView.getChildAt(0).findViewById(R.id.image);
                int mTitleHeight = parentActivity.getTitleHight();

                int[] data = new int[2];
                if (header != null) {
                    top = -scrollY;
                    headerHeight = header.getHeight() - mTitleHeight;

                    if (top <= headerHeight && top >= 0) {
                        float alpha = ((float) top) / ((float) (headerHeight));//根据标题栏的高度来设置透明度
                        data[0] = (int) (alpha * 255);//透明度的范围是0-255

                        // The second value starts rising only during the last mTitleHeight pixels
                        // of the range, and it is clamped at 1 before scaling.
                        if (top > (headerHeight - mTitleHeight)) {
                            float detal_Alpha = ((float) (top - (headerHeight - mTitleHeight))) / ((float) mTitleHeight);
                            if(detal_Alpha > 1){
                                detal_Alpha = 1;
                            }
                            data[1] = (int) (detal_Alpha*255);
                        } else {
                            data[1] = 0;
                        }
                        ActionEvent actionEvent = new ActionEvent("podcasts_title");
                        actionEvent.setData(data);
                        EventBus.getDefault().post(actionEvent);
                    }else{
                        data[0] = 255;
                        data[1] = 255;
                        ActionEvent actionEvent = new ActionEvent("podcasts_title");
                        actionEvent.setData(data);
                        EventBus.getDefault().post(actionEvent);
                    }
                }else{
                    data[0] = 255;
                    data[1] = 255;
                    ActionEvent actionEvent = new ActionEvent("podcasts_title");
                    actionEvent.setData(data);
                    EventBus.getDefault().post(actionEvent);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Loads page 1 once the adapter is attached.
        refresh();
    }

    public void clear() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Counts successful loads since the last refresh. loadPage asks for page mPage + 1.
     */
    private int mPage = 0;
    int top1 = 0;
    /**
     * The overall score from the last load, "10" until a joined podcast supplies one. It is sent
     * back to the adapter after the user rates.
     */
    private String score = "10";
    /**
     * The user's own rating. It is taken from the load and replaced by the value just submitted.
     */
    private int scoreType = 0;
    private boolean isRefresh = false;
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if ("count_down".equals(action)) {
                // The data must be a boxed Long, or this cast fails.
                long longTime = (long) actionEvent.getData();
                countdown(longTime);
            } else if ("podcast_collect".equals(action)) {
                refresh();
            } else if ("podcasts_bottom".equals(action)) {
                // Expands the question list in place. Example with 5 comments in state 0: the
                // "查看更多问答" row is removed, comments 3 and 4 are appended, and the state becomes 2.
                // In any other state the event does nothing.
                if (exhibitionType == 0) {
                    exhibitionType = 2;
                    mAdapter.removeBottom();
                    setComment();
                } else if (exhibitionType == 1) {
                    exhibitionType = 4;
                    mAdapter.removeBottom();
                    setComment();
                }

            } else if (actionEvent.getAction().equals("comment_praise")) {
                mComment = (Comment) actionEvent.getData();
                // The comment's current praised flag decides between adding a praise (POST) and
                // removing it (DELETE).
                if (mComment.isPraised()) {
                    mPraiseRequester.post(String.format("https://api.podcast-app.example/comments/%1$s/praises", mComment.commentId));
                } else {
                    mPraiseRequester.delete(String.format("https://api.podcast-app.example/comments/%1$s/praises", mComment.commentId));
                }
            } else if (actionEvent.getAction().equals("comment_report")) {
                mComment = (Comment) actionEvent.getData();
                mReportRequester.post(String.format("https://api.podcast-app.example/comments/%1$s/reports", mComment.commentId));
            }  else if ("podcasts_other".equals(action)) {
                // The first array element is the new podcast id. The page reloads for that id and
                // the list jumps back to the top.
                String[] podcastID = (String[]) actionEvent.getData();//其他的ID
                mPodcastsId = podcastID[0];
                refresh();
                mRecyclerView.scrollToPosition(0);
            } else if ("podcasts_score".equals(action)) {
                // This local score hides the String field of the same name, so the field keeps the
                // overall score. The body uses the loaded podcast's id, while the URL uses
                // mPodcastsId.
                int score = (int) actionEvent.getData();
                PodcastScore podcastScore = new PodcastScore();
                podcastScore.setPodcastId(mPodcast.podcastId);
                podcastScore.setScore(score);
                scoreType = score;
                mScoreResponseRequester.post(String.format("https://api.podcast-app.example/podcasts/%1$s/score", mPodcastsId), JSON.toJSONString(podcastScore));
            } else if ("podcasts_comment".equals(action)) {
                isRefresh = true;
                refresh();
            } else if ("podcast_free".equals(action)) {
                refresh();
            } else if ("podcast_pay_success".equals(action)) {
                refresh();
            }
        }
    }

    public void initRequester() {
        // The success path is the single place where rows are rebuilt. It caches the result, posts
        // it, clears rows on the first page, and then adds the rows in a fixed order.
        mPodcastsResponseRequester = new AppRequester<Podcasts>(getActivity(), Podcasts.class) {
            @Override
            public void onSuccess(Podcasts responsePodcasts) {
                super.onSuccess(responsePodcasts);
                mPodcast = responsePodcasts;
                // The response is saved under the current id so onNetError can replay it when the
                // network fails.
                ObjectCache.savePodcasts(mBaseActivity, mPodcastsId, responsePodcasts);
                ActionEvent actionEvent = new ActionEvent("podcasts");
                actionEvent.setData(mPodcast);
                EventBus.getDefault().post(actionEvent);
                // mPage is 0 only right after refresh, so each reload starts from an empty
                // adapter.
                if (mPage == 0) {
                    mAdapter.clear();
                }
                if (mPodcast != null) {
                    mPage++;

                    mJoin = mPodcast.isJoined();

                    // 是否订阅播课
                    ActionEvent eventJoin = new ActionEvent("podcasts_join");
                    eventJoin.setData(mJoin);
                    EventBus.getDefault().post(eventJoin);

                    // 当播课被订阅之后，并且首次请求接口成功之后，设置播课的提醒
                    if (mJoin) {
                        // After increment, mPage is 1 only on the first load after a refresh, so
                        // the alarm request is posted once per reload.
                        if (mPage == 1) {
                            ActionEvent eventAlarm = new ActionEvent("podcasts_alarm");
                            EventBus.getDefault().post(eventAlarm);
                        }
                    }

                        // 设置播课详情上面是否显示报名时间
                        countdown(getTime(mPodcast.getStartDate()));
                        // getTime is positive only for a start in the future. That is the only
                        // case where "time_delay" is posted with the raw start date.
                        if (getTime(mPodcast.getStartDate()) > 0) {
                            ActionEvent actionEventTime = new ActionEvent("time_delay");
                            actionEventTime.setData(mPodcast.getStartDate());
                            EventBus.getDefault().post(actionEventTime);
                        }

                    // The order of these calls sets the row order, right after the countdown
                    // header that countdown adds.
                    mAdapter.addHeaderTwo(mPodcast);

                    // 嘉宾
                    mAdapter.addHeaderFive(mPodcast.getUser(), mPodcast.getLecturerIntroduction());

                    // 播课介绍
                    mAdapter.addHeaderThree(mPodcast);
                    mAdapter.addHeaderSix(mPodcast);

                    // 评分
                    if (mJoin) {
                        // The score row appears only for joined users. The two values are also
                        // saved for setScore after a later rating.
                        mAdapter.addScore(mPodcast.getScore(), mPodcast.getUserScore());
                        score = mPodcast.getScore();
                        scoreType = mPodcast.getUserScore();
                    }

                    if (exhibitionType == 0) {
                        // 评论
                        setComment();
                    } else if (exhibitionType == 1) {
                        exhibitionType = 4;
                        setComment();
                    } else if (exhibitionType == 2) {
                        exhibitionType = 3;
                        setComment();
                    }
                }
            }

            @Override
            public void onNetError() {
                // Replays the cached podcast through the normal success path. If nothing is
                // cached, the list is left unchanged.
                Podcasts podcastsCache = ObjectCache.getPodcasts(mBaseActivity, mPodcastsId);
                if (podcastsCache != null) {
                    mPodcastsResponseRequester.onSuccess(podcastsCache);
                }
            }
        };

        mReportRequester = new AppRequester<Response>(getActivity(), Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(getActivity(), "举报成功");
            }
        };

        mPraiseRequester = new AppRequester<Response>(getActivity(), Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };

        mScoreResponseRequester = new AppRequester<Response>(getActivity(), Response.class) {
            @Override
            public void onSuccess(Response responsePodcasts) {
                super.onSuccess(responsePodcasts);
                // The overall score keeps its loaded value and only the user's own rating changes.
                mAdapter.setScore(score, scoreType);
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }

    /**
     * Example with 5 comments in state 0: a "问答" topic row, comments 0–2, then "查看更多问答". With 2
     * comments, only the topic and two comments appear, with no bottom row. With none, nothing is
     * added.
     */
    public void setComment() {
        List<Comment> comments = mPodcast.getComments();
        int size = comments == null ? 0 : comments.size();
        switch (exhibitionType) {
            case 0:
            case 1:
                for (int i = 0; i < size && i < 3; i++) {
                    if (i == 0) mAdapter.addPodcastsTopic("问答");
                    mAdapter.addComment(comments.get(i), i, mPodcast.getPodcastId());
                }
                if (size > 3) {
                    mAdapter.addBottom("查看更多问答");
                }
                break;
            case 2:
            case 4:
                // If there are three comments or fewer, this loop adds nothing, but the "已显示全部问答"
                // row is still added.
                for (int i = 3; i < size; i++) {
                    mAdapter.addComment(comments.get(i), i, mPodcast.getPodcastId());
                }
                mAdapter.addBottom("已显示全部问答");
                break;
            case 3:
                for (int i = 0; i < size; i++) {
                    if (i == 0) mAdapter.addPodcastsTopic("问答");
                    mAdapter.addComment(comments.get(i), i, mPodcast.getPodcastId());
                }
                mAdapter.addBottom("已显示全部问答");
                break;
            default:
                break;
        }
    }



    /**
     * Example for a joined user: 9,000,000 ms gives 9,000,000 / 3,600,000 = 2, shown as "2 h".
     * 90,000 ms gives 0 hours and 1 minute, which is rounded up to "2 m". 30,000 ms falls to the
     * last branch and shows "1 m".
     */
    public void countdown(long countdown) {
        if (mJoin) {
            if (countdown >= 0) {
                mIsCountDown = true;
                if (countdown / HOUR_INTERVAL > 0) {
                    mCountDown = countdown / HOUR_INTERVAL;
                    mUnit = "h";
                    mAdapter.remove0();
                    mAdapter.addHeader(mPodcast, mJoin, mCountDown, mUnit, mIsCountDown);
                } else if (countdown / MINUTE_INTERVAL > 0){
                    mCountDown = countdown / MINUTE_INTERVAL + 1;
                    mUnit = "m";
                    mAdapter.remove0();
                    mAdapter.addHeader(mPodcast, mJoin, mCountDown, mUnit, mIsCountDown);
                }else if (countdown / MINUTE_INTERVAL == 0){
                    mCountDown = 1;
                    mUnit = "m";
                    mAdapter.remove0();
                    mAdapter.addHeader(mPodcast, mJoin, mCountDown, mUnit, mIsCountDown);
                }
            } else {
                // When the start has passed (getTime returned −1) or the user has not joined, the
                // header is rebuilt with no countdown.
                mAdapter.remove0();
                mAdapter.addHeader(mPodcast, mJoin, 0, "", false);
            }
        } else {
            mAdapter.remove0();
            mAdapter.addHeader(mPodcast, mJoin, 0, "", false);
        }
    }

    /**
     * 开课前，开课时间距离当前时间的时间
     */
    public long getTime(String tTime) {
        // Returns milliseconds until the start, or −1 if the start has passed. It returns 0 when
        // the string is empty or cannot be parsed.
        long diff = 0;
        if (!TextUtils.isEmpty(tTime)) {
            try {
                final long currentTime = System.currentTimeMillis();
                final long noTime = TimeUtils.TIME_FORMAT.parse(tTime).getTime();

                if ((noTime - currentTime) >= 0) {
                    diff = noTime - currentTime;
                } else {
                    diff = -1;
                }
            } catch (ParseException e) {
                Log.e(TAG, "parseDate", e);
            }
        }
        return diff;
    }

    /**
     * 开课时间，已开课则返回 -1
     */
    public long getStartTime(String tTime) {
        // Returns the start as epoch milliseconds when it lies in the future. It returns −1 when
        // the start is at or before now, and 0 when parsing fails.
        long diff = 0;
        try {
            final long startTime = TimeUtils.TIME_FORMAT.parse(tTime).getTime();
            diff = startTime;

            final long currentTime = System.currentTimeMillis();

            if ((startTime - currentTime) <= 0) {
                diff = -1;
            }
        } catch (ParseException e) {
            Log.e(TAG, "parseDate", e);
            diff = 0;
        }
        return diff;
    }

    /**
     * 开课后，开课时间截止
     */
    public boolean getEndTiem(String end) {
        // True only when the end lies strictly after now. A past end or a parse failure gives
        // false.
        boolean isEndTime = false;
        try {
            final long endTime = TimeUtils.TIME_FORMAT.parse(end).getTime();
            final long currentTime = System.currentTimeMillis();
            if ((endTime - currentTime) > 0) {
                isEndTime = true;
            }
        } catch (ParseException e) {
            Log.e(TAG, "parseDate", e);
        }
        return isEndTime;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
    }

    private void loadPage() {
        // The page number passed is one-based, so the first request after refresh asks for page 1.
        mPodcastsResponseRequester.get(String.format("https://api.podcast-app.example/podcasts/%1$s", mPodcastsId), mPage + 1);
    }

    public void refresh() {
        // Both counters are reset before the request, so onSuccess clears the old rows and shows
        // the collapsed question list.
        mPage = 0;
        exhibitionType = 0;
        loadPage();
    }
}
