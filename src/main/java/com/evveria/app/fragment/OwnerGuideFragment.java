/*
 * Shows a paged list of topics, optionally filtered by an owner id taken from the arguments, with
 * pull-to-refresh and load-more. onAttach builds the adapter and the requester, and onViewCreated
 * wires the swipe layout and starts the first refresh. Every load goes through loadPage, which
 * asks for page mPage + 1. The requester's callbacks then update the shared mPage, fill the
 * adapter and stop the swipe indicators, while app events and pulls restart from the first page.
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
import com.evveria.app.adapter.GuideAdapter;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.TopicsResponse;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class OwnerGuideFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = GuideFragment.class.getSimpleName();

    /**
     * Number of pages loaded so far; 0 means the next success replaces the list. Example: refresh
     * sends page 1, ten topics come back and mPage becomes 1, so load-more then asks for page 2.
     */
    private int mPage = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    private GuideAdapter mAdapter;

    private AppRequester<TopicsResponse> mTopicsRequester;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Stores the owner under "owner"; a null or empty owner makes loadPage request the unfiltered
     * list.
     */
    public static OwnerGuideFragment newInstance(String owner) {
        OwnerGuideFragment fragment = new OwnerGuideFragment();

        Bundle args = new Bundle();
        args.putString("owner", owner);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requester are created here, before any view exists, so they outlive view
        // recreation.
        String owner = getArguments().getString("owner");
        mAdapter = new GuideAdapter(context, null,owner);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);

        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Start loading more once scrolling stops at the bottom of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // Each time the view is created, the list reloads from page one.
        refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding topic requests while the bound views still exist; unbind then nulls
        // them.
        mTopicsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // All three actions lead to the same full reload from page one; any other action is
            // ignored.
            if ("collect_success".equals(action)) {
                refresh();
            } else if ("topic_cancel".equals(action)) {
                refresh();
            } else if ("back".equals(action)) {
                refresh();
            }
        }
    }

    private void initRequester() {
        mTopicsRequester = new AppRequester<TopicsResponse>(mBaseActivity, TopicsResponse.class) {
            @Override
            public void onSuccess(TopicsResponse response) {
                super.onSuccess(response);
                List<Topic> topics = response.getTopics();
                int size = ListUtils.getSize(topics);

                // A first-page response clears the old rows and re-adds the divider before the new
                // topics, and it ends both the refresh and load-more indicators.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // An empty page leaves mPage unchanged, so the next load-more asks for the same
                // page again.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; ++i) {
                        mAdapter.addTopic(topics.get(i));
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // The layout is null once the view has been unbound, so a late failure does
                // nothing.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
    }

    private void loadPage() {
        String owner = getArguments().getString("owner");
       // Both branches pass mPage + 1, the page after the last one received.
       if (TextUtils.isEmpty(owner)) {
            mTopicsRequester.get("https://api.service.example/topics", mPage + 1);
          }else {
             // The owner is inserted into the query as given, without URL encoding.
             mTopicsRequester.get(String.format("https://api.service.example/topics?owner=%1$s", owner), mPage + 1);
          }
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }



    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Waits 1.5 seconds after the pull before reloading from page one.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },1500);
    }
}
