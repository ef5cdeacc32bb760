/*
 * Shows one podcast's details as a list of sections rebuilt from each Podcasts response. Each
 * successful load is cached and handed to the parent PodcastsDetailedActivity. When the network
 * fails, the cached copy is replayed through the same success path. A scroll listener turns the
 * header's scroll offset into two alpha values and posts them as "podcasts_title". EventBus
 * actions trigger reloads, a switch to another podcast and score submission. countdown rebuilds
 * the top header with the time left until the podcast starts, in hours or minutes.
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

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.evveria.app.R;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.adapter.PodcastsDetailAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.PodcastScore;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.ObjectCache;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.widget.RecyclerViewScrollDetector;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

public class PodcastsDetailFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = PodcastsDetailFragment.class.getSimpleName();
    /**
     * 3,600,000 ms; countdown divides by this and by MINUTE_INTERVAL (60,000 ms) to choose its
     * unit.
     */
    public static final int HOUR_INTERVAL = 60 * 60 * 1000;
    public static final int MINUTE_INTERVAL = 60 * 1000;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PodcastsDetailAdapter mAdapter;

    private int mPage = 0;
    private AppRequester<Podcasts> mPodcastsResponseRequester;
    /**
     * Read from the arguments in onAttach and replaced by a "podcasts_other" event; it is used in
     * the request, score and cache keys.
     */
    String mPodcastsId;
    Podcasts mPodcast;
    /**
     * mCountDown, mIsCountDown and mUnit hold the values from the last countdown passed to the
     * header.
     */
    long mCountDown;
    boolean mIsCountDown;
    String mUnit;
    /**
     * Copied from isJoined on each load. It decides whether a countdown, the score row and the
     * alarm event appear.
     */
    boolean mJoin;
    /**
     * top is the last scroll offset with its sign flipped, as used by the alpha calculation.
     */
    int top, top1 = 0;
    private int headerHeight;
    /**
     * Average score and the user's own score from the last load. scoreType is also set to the
     * chosen value before a score is posted, so the success callback can show it.
     */
    private String score = "10";
    private int scoreType = 0;
    private boolean isRefresh = false;

    /**
     * The id is stored under "podcast_id", which onAttach reads back.
     */
    public static PodcastsDetailFragment newInstance(String podcastsId) {
        PodcastsDetailFragment fragment = new PodcastsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("podcast_id", podcastsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mAdapter = new PodcastsDetailAdapter(context, null);

        // Read before initRequester, so the first request and the cache lookups see the id.
        mPodcastsId = getArguments().getString("podcast_id");

        initRequester();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    public void clear() {
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a PodcastsDetailedActivity; the cast fails otherwise. It supplies the
        // title bar height.
        final PodcastsDetailedActivity parentActivity = (PodcastsDetailedActivity) getActivity();

        mRecyclerView.addOnScrollListener(new RecyclerViewScrollDetector() {
            @Override
            public void onScroll(int dy) {
                // The image is only found while the header is the first child. Once the header has
                // scrolled out of view this is null and both alphas are posted as fully opaque.
                View view = mRecyclerView.getChildAt(0).findViewById(R.id.image);
                int titleHight = parentActivity.getTitleHight();
                int number[] = new int[2];

                if (view != null) {
                    top = -dy;
                    headerHeight = view.getHeight() - titleHight;
                    if (top <= headerHeight && top >= 0) {
                        // Example: image height 600 and title 100 give headerHeight 500. At top
                        // 450, scale is 0.9, so number[0] is 229. Because 450 > 400, scale1 is 50
                        // / 100 = 0.5, so number[1] is 127.
                        float scale = (float) top / headerHeight;
                        float alpha1 = scale * 255;
                        number[0] = (int) alpha1;
                        // The second alpha only ramps over the last titleHight pixels before the
                        // header end and is capped at 255.
                        if (top > (headerHeight - titleHight)) {
                            float scale1 = (float) (top - (headerHeight - titleHight)) / (float) titleHight;
                            if (scale1 > 1) {
                                scale1 = 1;
                            }
                            float alpha = scale1 * 255;
                            number[1] = (int) alpha;
                        } else {
                            number[1] = 0;
                        }
                        ActionEvent actionEvent = new ActionEvent("podcasts_title");
                        actionEvent.setData(number);
                        EventBus.getDefault().post(actionEvent);
                    } else {
                        number[0] = 255;
                        number[1] = 255;
                        ActionEvent actionEvent = new ActionEvent("podcasts_title");
                        actionEvent.setData(number);
                        EventBus.getDefault().post(actionEvent);
                    }
                } else {
                    number[0] = 255;
                    number[1] = 255;
                    ActionEvent actionEvent = new ActionEvent("podcasts_title");
                    actionEvent.setData(number);
                    EventBus.getDefault().post(actionEvent);
                }

            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // First load; it also builds the header, since the response calls countdown.
        refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("podcasts_count_down")) {
                // The data must be a boxed long holding milliseconds, as returned by getTime.
                long t = (long) actionEvent.getData();
                countdown(t);
            } else if (action.equals("podcasts_collect_success")) {
                refresh();
            } else if (action.equals("podcasts_other")) {
                // The data must be a String array: [0] is the podcast to show, and [1] is passed
                // with [0] to sendRead.
                String[] strs = (String[]) actionEvent.getData();
                mPodcastsId = strs[0];
                refresh();
                // Jump to the top because the list is about to be rebuilt for another podcast.
                mRecyclerView.scrollToPosition(0);

                ExperienceServerUtils.newInstance().sendRead(mBaseActivity, 4, strs[0], strs[1]);

            } else if (action.equals("podcasts_score")) {
                int s = (int) actionEvent.getData();
                PodcastScore podcastScore = new PodcastScore();
                // Needs a loaded mPodcast; the request URL uses mPodcastsId and the body is the
                // PodcastScore as JSON.
                podcastScore.setPodcastId(mPodcast.getPodcastId());
                podcastScore.setScore(s);
                // Remembered so mScoreResponseRequester can show the chosen score once the server
                // accepts it.
                scoreType = s;
                mScoreResponseRequester.post(String.format(Constants.CLASS_SCORE_URL, mPodcastsId), JSON.toJSONString(podcastScore));
            } else if (action.equals("podcasts_comment_success")) {
                isRefresh = true;
                refresh();
            } else if (action.equals("pay_podcast_free")) {
                refresh();
            } else if (action.equals("pay_podcast_success")) {
                refresh();
            }

        }
    }

    private AppRequester<Response> mScoreResponseRequester;

    public void initRequester() {
        mPodcastsResponseRequester = new AppRequester<Podcasts>(getActivity(), Podcasts.class) {
            @Override
            public void onSuccess(Podcasts response) {
                super.onSuccess(response);
                mPodcast = response;
                // Saved under the current id, so onNetError can rebuild the page from this copy.
                ObjectCache.savePodcasts(mBaseActivity, mPodcastsId, response);
                PodcastsDetailedActivity parentActivity = (PodcastsDetailedActivity) getActivity();
                parentActivity.setPodcast(mPodcast);

                if (mPage == 0) {
                    mAdapter.clear();
                }
                if (mPodcast != null) {
                    // refresh always sets mPage to 0 first, so after each load mPage is 1. That
                    // makes the "podcasts_alarm" check below true on every load for a joined user.
                    mPage++;

                    mJoin = mPodcast.isJoined();

                    ActionEvent actionEvent = new ActionEvent("podcasts_join");
                    actionEvent.setData(mJoin);
                    EventBus.getDefault().post(actionEvent);

                    if (mJoin && mPage == 1) {
                        ActionEvent actionEvent1 = new ActionEvent("podcasts_alarm");
                        EventBus.getDefault().post(actionEvent1);
                    }

                    // Called after the clear on page 0, so the countdown header is added before
                    // the sections appended below.
                    countdown(getTime(mPodcast.getStartDate()));

                    // getTime is positive only while the start date is still ahead.
                    if (getTime(mPodcast.getStartDate()) > 0) {
                        ActionEvent actionEvent4 = new ActionEvent("podcasts_time_delay");
                        actionEvent4.setData(mPodcast.getStartDate());
                        EventBus.getDefault().post(actionEvent4);
                    }
                    mAdapter.addHeaderTwo(mPodcast);
                    mAdapter.addHeaderFive(mPodcast.getUser(), mPodcast.getLecturerIntroduction());
                    mAdapter.addHeaderThree(mPodcast);
                    mAdapter.addHeaderSix(mPodcast);
                    // The score row is added only for joined users, and only then are score and
                    // scoreType refreshed from the server.
                    if (mJoin) {
                        mAdapter.addScore(mPodcast.getScore(), mPodcast.getUserScore());
                        score = mPodcast.getScore();
                        scoreType = mPodcast.getUserScore();
                    }
                    // The Q&A heading and comments are added only when there is at least one
                    // comment.
                    if (ListUtils.getSize(mPodcast.getComments()) > 0) {
                        mAdapter.addPodcastsTopic("问答");
                        mAdapter.addComments(mPodcast.getPodcastId(), mPodcast.getComments(), mPodcast.isJoined());
                    }

                }

            }

            @Override
            public void onNetError() {
                // Replays the cached podcast through the same onSuccess, so the page, parent
                // activity and header are rebuilt from it. With no cached copy, nothing changes.
                Podcasts response = ObjectCache.getPodcasts(mBaseActivity, mPodcastsId);
                if (response != null) {
                    mPodcastsResponseRequester.onSuccess(response);
                }
            }

        };
        mScoreResponseRequester = new AppRequester<Response>(getActivity(), Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Shows the server-accepted choice (scoreType) next to the average from the last
                // load (score).
                mAdapter.setScore(score, scoreType);
                ToastUtils.show(getActivity(), "已评价");
            }

            @Override
            public void onError() {
                super.onError();
            }

        };
    }

    /**
     * Rebuilds the top header; any non-negative time shows a countdown for a joined user.
     * Examples: 5,400,000 ms gives 1 h (whole hours, rounded down); 150,000 ms gives 3 m (whole
     * minutes plus one); 30,000 ms or 0 gives 1 m. A negative time (-1, start passed) or a user
     * who has not joined gets a header without a countdown.
     */
    public void countdown(long time) {
        if (mJoin) {
            if (time >= 0) {
                mIsCountDown = true;
                if (time / HOUR_INTERVAL > 0) {
                    mCountDown = time / HOUR_INTERVAL;
                    mUnit = "h";
                    mAdapter.remove0();
                    mAdapter.addHeader(mPodcast, mJoin, mCountDown, mUnit, mIsCountDown);
                } else if ((time / MINUTE_INTERVAL) > 0) {
                    mCountDown = (time / MINUTE_INTERVAL) + 1;
                    mUnit = "m";
                    mAdapter.remove0();
                    mAdapter.addHeader(mPodcast, mJoin, mCountDown, mUnit, mIsCountDown);
                } else if ((time / MINUTE_INTERVAL) == 0) {
                    mCountDown = 1;
                    mUnit = "m";
                    mAdapter.remove0();
                    mAdapter.addHeader(mPodcast, mJoin, mCountDown, mUnit, mIsCountDown);
                }
            } else {
                mAdapter.remove0();
                mAdapter.addHeader(mPodcast, mJoin, 0, "", false);
            }
        } else {
            mAdapter.remove0();
            mAdapter.addHeader(mPodcast, mJoin, 0, "", false);
        }
    }

    /**
     * Returns the milliseconds until tTime. It returns -1 once that moment has passed, and 0 when
     * tTime is empty or can't be parsed. Example: a start 2 minutes ahead gives about 120,000.
     */
    public long getTime(String tTime) {
        long time = 0;
        if (!TextUtils.isEmpty(tTime)) {
            try {
                long startTime = TimeUtils.TIME_FORMAT.parse(tTime).getTime();
                long curTime = System.currentTimeMillis();
                if (startTime - curTime >= 0) {
                    time = startTime - curTime;
                } else {
                    time = -1;
                }
            } catch (ParseException e) {
                Log.e(TAG, "parseDate", e);
            }
        }
        return time;
    }

    /**
     * Returns the parsed start as epoch milliseconds if it is still ahead, -1 if it is now or
     * past, and 0 if parsing fails.
     */
    public long getStartTime(String time) {
        long startTime = 0;
        try {
            startTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
            long curTime = System.currentTimeMillis();
            if (startTime - curTime <= 0) {
                startTime = -1;
            }
        } catch (ParseException e) {
            Log.e(TAG, "parseDate", e);
        }
        return startTime;
    }

    /**
     * True only when the time parses and lies strictly in the future; false for past, present or
     * unparsable input.
     */
    public boolean getEndTiem(String time) {
        boolean endTime = false;
        try {
            long startTime = TimeUtils.TIME_FORMAT.parse(time).getTime();
            long curTime = System.currentTimeMillis();
            if (startTime - curTime > 0) {
                endTime = true;
            }

        } catch (ParseException e) {
            Log.e(TAG, "parseDate", e);
        }

        return endTime;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // Reloads immediately, with no delay.
        refresh();
    }

    private void loadPage() {
        // Asks for page mPage + 1, which is page 1 after refresh.
        mPodcastsResponseRequester.get(String.format(Constants.CLASS_DETAILS_URL, mPodcastsId), mPage + 1);
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }
}
