/*
 * Lists the events of the strategy whose id was given to newInstance, with pull-to-refresh and
 * load-more. onRefresh sets mPage to 0 and calls onLoadMore, which puts the strategy id into
 * EVENTS_LIST_URL and asks for page mPage + 1. The success hook clears the list only for an answer
 * to page 1 and appends and counts only non-empty pages. Success and error both stop the spinners.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.EventListAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.EventsResponse;

import java.util.List;

/**
 * The events started from one strategy, page by page.
 */
public class EventListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = EventListFragment.class.getSimpleName();

    private SwipeToLoadLayout mSwipeToLoadLayout;
    private EventListAdapter mAdapter;
    private AppRequester<EventsResponse> mEventsRequester;
    /** Pages loaded so far; the next request asks for mPage + 1. */
    private int mPage = 0;

    /**
     * The id is kept in the arguments and read again for every page request.
     */
    public static EventListFragment newInstance(String strategyId) {
        EventListFragment fragment = new EventListFragment();
        Bundle args = new Bundle();
        args.putString("strategy_id", strategyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Made at attach, before the view exists, so onCreateView can bind it.
        mAdapter = new EventListAdapter(context, null);
        mEventsRequester = new AppRequester<EventsResponse>(context, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);
                // Clearing when the answer arrives rather than at refresh keeps the old events on
                // screen until page 1 comes in.
                if (mPage == 0) {
                    mAdapter.clear();
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                List<Event> events = response.getEvents();
                // Only a non-empty page is counted: with mPage at 3, an empty answer leaves it at
                // 3, and the next load-more asks for page 4 again.
                if (events != null && events.size() > 0) {
                    mPage++;
                    for (Event event : events) {
                        mAdapter.addEvent(event);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        initRecyclerViewAsListView(recyclerView, false, null);
        recyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load for each new view.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending answers whose hooks would otherwise touch the destroyed layout.
        mEventsRequester.cancelAll();
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // For strategy "7" with mPage 0, this requests EVENTS_LIST_URL with "7" filled in, page 1.
        mEventsRequester.get(String.format(Constants.EVENTS_LIST_URL, getArguments().getString("strategy_id")), mPage + 1);
    }
}
