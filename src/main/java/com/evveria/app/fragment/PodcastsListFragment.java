/*
 * Shows one scrolling list of banners, hot podcasts, recommended podcasts and labels, all fetched
 * from a single endpoint, with pull-to-refresh. The adapter and requester are built when the
 * fragment attaches; the views are bound in onCreateView; onViewCreated wires the listeners and
 * makes the first refresh call. Every reload, whether from a pull, an event or view creation, goes
 * through refresh, which resets mPage to 0. The requester's callbacks then fill the adapter and
 * stop the refresh indicator. onDestroyView cancels pending work before the bound views are
 * cleared.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.PodcastsListAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PodcastsResponse;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class PodcastsListFragment extends BaseFragment implements OnRefreshListener {
    private static final String TAG = PodcastsListFragment.class.getSimpleName();
    private PodcastsListAdapter mAdapter;
    private AppRequester<PodcastsResponse> mPodcastsRequester;
    /**
     * Number of pages loaded so far; 0 means the next response resets the adapter, and each
     * request asks for page mPage + 1.
     */
    private int mPage = 0;
    /**
     * Kept as one instance so that onDestroyView can remove a delayed refresh that onRefresh
     * posted.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    public static PodcastsListFragment newInstance() {
        PodcastsListFragment fragment = new PodcastsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created at attach time rather than with the view, so it already exists when
        // onViewCreated sets it on the RecyclerView.
        mAdapter = new PodcastsListAdapter(context, null);
        initRequester();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_no_load_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Dragging while mPage is 0 hides the refresh indicator; when the list settles where it
        // can no longer scroll down (direction 1), the layout is switched to its load-more state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before ButterKnife.unbind, which sets mSwipeToLoadLayout to null; once that
        // field is null, the runnable could no longer be removed through it.
        mSwipeToLoadLayout.removeCallbacks(mRefreshRunnable);
        ButterKnife.unbind(this);
        mAdapter.removeCallbacksAndMessages();
        // Cancelling in-flight requests keeps onSuccess and onError from touching the views that
        // unbind just cleared.
        mPodcastsRequester.cancelAll();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // Both payment outcomes reload from the first page, so the list reflects the change.
            if (action.equals("pay_podcast_success")) {
                refresh();
            } else if (action.equals("pay_podcast_free")) {
                refresh();
            }
        }
    }

    private void initRequester() {
        mPodcastsRequester = new AppRequester<PodcastsResponse>(mBaseActivity, PodcastsResponse.class) {

            @Override
            public void onSuccess(PodcastsResponse response) {
                super.onSuccess(response);
                // On the first page the adapter is reset with init before new data is set, and the
                // pull indicator is stopped.
                if (mPage == 0) {
                    mAdapter.init();
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                // Example: refresh sets mPage to 0 and requests page 1; this success raises mPage
                // to 1.
                mPage = mPage + 1;
                List<Banner> banners = response.getBanners();
                List<Podcasts> hots = response.getHotPodcasts();
                List<Podcasts> best = response.getRecommendPodcasts();
                List<Labels> labels = response.getLabels();
                // The four lists from each response are handed to the adapter on every success,
                // whatever the page.
                mAdapter.setBanners(banners);
                mAdapter.setHotPodcasts(hots);
                mAdapter.setRecommendPodcasts(best);
                mAdapter.setLabels(labels);
            }

            @Override
            public void onError() {
                super.onError();
                // Only the refresh indicator is stopped; mPage keeps its value, so after a failed
                // refresh it stays 0.
                mSwipeToLoadLayout.setRefreshing(false);
            }


        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        // Server pages count from 1, so mPage 0 requests page 1.
        mPodcastsRequester.get(Constants.CLASS_BANNERS_URL, mPage + 1);
    }

    @Override
    public void onRefresh() {
        // Defers the reload by 1500 ms through mRefreshRunnable, which onDestroyView removes if
        // the view goes away first.
        mSwipeToLoadLayout.postDelayed(mRefreshRunnable, 1500);
    }

}
