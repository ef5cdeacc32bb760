/*
 * Shows a paged list of events in a RecyclerView inside a SwipeToLoadLayout: the general list when
 * no user id was given, otherwise a list fetched from a URL built from the user id.
 * Pull-to-refresh waits 1.5 s, then resets mPage to 0 and requests page 1. Load-more requests page
 * mPage + 1. A successful response clears the adapter when mPage is 0, appends the events, and
 * advances mPage only when the page is non-empty. Without a user id, refreshPage also adds a
 * header and fetches banners. onAttach builds the adapter and requesters that the later view
 * callbacks use.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.evveria.app.adapter.ActivityAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.EventsResponse;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class ActivityFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = ActivityFragment.class.getSimpleName();

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private ActivityAdapter mAdapter;

    private AppRequester<EventsResponse> mEventsRequester;
    private AppRequester<EventsResponse> mEventsBannerRequester;

    private String mUserId;

    /**
     * Kept as a field so onDestroyView can remove the same instance that onRefresh posts.
     */
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    /**
     * Number of non-empty pages loaded since the last refresh; 0 means the next response replaces
     * the list. After two pages it is 2, and load-more asks for page 3.
     */
    private int mPage = 0;

    public static ActivityFragment newInstance(String userId) {

        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new ActivityAdapter(context, null);

        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        mUserId = arguments.getString("user_id");

        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);

        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets mSwipeToLoadLayout to null; removing the runnable
        // keeps a posted refresh from firing after the view is gone.
        mSwipeToLoadLayout.removeCallbacks(mRefreshRunnable);
        ButterKnife.unbind(this);

        // Pending work is cancelled here because the request callbacks use mSwipeToLoadLayout,
        // which unbind has just cleared.
        mAdapter.removeCallbacksAndMessages();
        mEventsRequester.cancelAll();
        mEventsBannerRequester.cancelAll();
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // 拖动时收起指示器，滑到底部停止时加载更多
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging hides the indicator for the current mode: the refresh indicator while
                // mPage is 0, the load-more indicator otherwise.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A list that cannot scroll further down has stopped at its bottom, so the
                    // load-more state is switched on there.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // The first load starts once the listeners and adapter are in place.
        refreshPage();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;

            // Both "pay_success" and "me" reload from page 1; any other action is ignored.
            switch (actionEvent.getAction()) {
                case "pay_success":
                    refresh();
                    break;
                case "me":
                    refresh();
                    break;
            }
        }
    }

    private void initRequester() {
        // events
        mEventsRequester = new AppRequester<EventsResponse>(mBaseActivity, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);

                List<Event> events = response.getEvents();

                // A page-0 response replaces the list and stops both indicators.
                if (mPage == 0) {
                    mAdapter.clear();

                    mSwipeToLoadLayout.setRefreshing(false);

                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // ListUtils.getSize counts a null list as 0. An empty page leaves mPage unchanged,
                // so the next load-more asks for the same page again: with mPage 2, page 3 is
                // requested again.
                int size = ListUtils.getSize(events);
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; ++i) {
                        mAdapter.addEvent(events.get(i));
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        };

        // banners
        mEventsBannerRequester = new AppRequester<EventsResponse>(mBaseActivity, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);

                List<Event> banners = response.getEvents();

                // Banners stop the refresh indicator on both success and error, since they load
                // alongside the first events page.
                mAdapter.setBanners(banners);

                mSwipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                super.onError();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        };
    }

    public void refreshPage() {

        // Header and banners belong only to the general list, the case with no user id.
        if (TextUtils.isEmpty(mUserId)) {
            mAdapter.initHeader();

            mEventsBannerRequester.get(Constants.EVENTS_BANNERS_URL);
        }

        refresh();
    }

    public void refresh() {
        // Resetting to 0 makes the success handler clear the list and makes loadPage request page
        // 1.
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        if (TextUtils.isEmpty(mUserId)) {
            // Page numbers sent to the server start at 1, hence mPage + 1.
            mEventsRequester.get(Constants.EVENTS_URL, mPage + 1);
        } else {
            mEventsRequester.get(String.format(Constants.EVENTS_USER_URL, mUserId), mPage + 1);
        }
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The refresh runs 1500 ms after the pull through mRefreshRunnable, which onDestroyView
        // can cancel.
        mSwipeToLoadLayout.postDelayed(mRefreshRunnable, 1500);
    }
}
