/*
 * Shows a two-column grid of podcasts filtered by a label title and an age value, with
 * pull-to-refresh and paged load-more. The title and the starting age come from the arguments that
 * newInstance sets. The age can later change through an ActionEvent, which reloads from the first
 * page. loadPage picks one of four endpoints from the title and age and asks for page mPage + 1.
 * The requester's onSuccess either rebuilds the list (mPage 0) or appends to it, and advances
 * mPage only when items arrive; an empty first page shows a placeholder instead.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.PodcastMoreAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PodcastsResponse;
import com.evveria.app.event.ActionEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PodcastsMoreFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = PodcastsMoreFragment.class.getSimpleName();
    private PodcastMoreAdapter mAdapter;
    /**
     * Age filter used by loadPage; the value 4 selects the endpoints that filter by label only.
     */
    private int age;
    /**
     * Pages loaded so far; 0 means the next response rebuilds the list, and it grows only when a
     * response contains items.
     */
    private int mPage = 0;
    private AppRequester<PodcastsResponse> mPodcastsRequester;

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The title is stored under label_title and read on every loadPage call; age is stored under
     * age and read once in onAttach.
     */
    public static PodcastsMoreFragment newInstance(String title, int age) {
        PodcastsMoreFragment fragment = new PodcastsMoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("label_title", title);
        args.putInt("age", age);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read once at attach; later changes arrive only through the podcasts_age_type event.
        age = getArguments().getInt("age");
        mAdapter = new PodcastMoreAdapter(context, null);
        initRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        // Two columns, no header and no extra scroll listener; the span lookup depends on this
        // adapter's view types.
        initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 2, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    /**
     * Builds a vertical GridLayoutManager with spanCount columns, where view types 1 and 2 fill a
     * whole row and every other type takes one cell. The full-row span is fixed at 2, so it spans
     * the full row only while spanCount is 2, which is what onCreateView passes. The scroll
     * listener is added only when it is non-null.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean hasHeader, int spanCount, RecyclerView.OnScrollListener loadMoreListener) {
        final GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, spanCount);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 2 take the full row
                return (mAdapter.getItemViewType(position) == 1
                        || mAdapter.getItemViewType(position) == 2) ? 2 : 1;
            }
        });

        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // While dragging, the indicator that matches mPage is stopped: refresh on the first page,
        // load-more after that. When scrolling settles and the list cannot move further down, the
        // layout is switched to its load-more state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        refresh();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            if (actionEvent.getAction().equals("podcasts_age_type")) {
                // The event data must be an Integer, or the cast throws; a new age restarts from
                // page 0.
                age = (Integer) actionEvent.getData();
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before unbind so that no response callback runs against views
        // that unbind sets to null.
        mPodcastsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mPodcastsRequester = new AppRequester<PodcastsResponse>(mBaseActivity, PodcastsResponse.class) {

            @Override
            public void onSuccess(PodcastsResponse response) {
                super.onSuccess(response);
                List<Podcasts> podcasts = response.getPodcasts();
                // A grey background marks a first page with no podcasts; any other result,
                // including an empty later page, sets white.
                int size = ListUtils.getSize(podcasts);
                if (size == 0 && mPage == 0) {
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.gray_bg));
                } else {
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white));
                }
                // On the first page, old items are cleared and the leading divider is added before
                // appending, and both indicators are stopped because either one could have started
                // the load.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Example: a refresh returns 10 items, so mPage goes from 0 to 1 and the next load
                // asks for page 2. If that page returns none, mPage stays 1 and setEmpty does
                // nothing, since it acts only on page 0.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addPodcast(podcasts.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // mPage is unchanged on failure, so a retry asks for the same page again.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }


        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        // The title is read from the arguments on every call, while age is the field that events
        // can change.
        String labelTitle = getArguments().getString("label_title");
        //只按标签筛选
        if (age == 4) {
            // With age 4, this fixed title uses the plain class endpoint; any other title is
            // URL-encoded as UTF-8 and formatted into the label endpoint.
            if ("精彩课程".equals(labelTitle)) {
                mPodcastsRequester.get(Constants.CLASS_URL, mPage + 1);
            } else {
                try {
                    // Every Java platform must support UTF-8, so the catch is not expected to run;
                    // if it did, no request would be sent and the indicators would stay on.
                    mPodcastsRequester.get(String.format(Constants.CLASS_LABEL_TITLE_URL, URLEncoder.encode(labelTitle, "utf-8")), mPage + 1);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //按年龄的课程列表
            if ("精彩课程".equals(labelTitle)) {
                // The same fixed title with any other age formats only the age into the age
                // endpoint; any other title puts both the encoded title and the age into the
                // combined endpoint.
                mPodcastsRequester.get(String.format(Constants.CLASS_AGE_URL, age), mPage + 1);
            } else {//标签和年龄的组合
                try {
                    mPodcastsRequester.get(String.format(Constants.CLASS_LABEL_AGE_URL, URLEncoder.encode(labelTitle, "utf-8"), age), mPage + 1);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }

    }


    @Override
    public void onLoadMore() {
        // Uses the current mPage, so it requests the page after the last one that returned items.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload is delayed by 1500 ms; the null check skips it if the view was destroyed and
        // unbind cleared the field in the meantime.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }


    /**
     * Replaces the list with the empty placeholder only on the first page; later empty pages leave
     * the loaded items in place.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_strategy_release, "还没有相关微课哦!");
        }
    }

}
