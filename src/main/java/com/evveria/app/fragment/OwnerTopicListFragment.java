/*
 * Shows a paged list of topics with pull-to-refresh and load-more, using the same scheme: mPage
 * counts loaded pages, refresh resets it and asks for page 1, and load-more asks for mPage+1. When
 * the user_id argument is empty it loads the general topic list. Otherwise it loads the owner list
 * formatted with that id. A first-page success clears the adapter and adds a divider before the
 * topics. Topic collect, cancel and back events force a refresh. onDestroyView calls cancelAll on
 * the requester before unbinding the views.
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
import com.evveria.app.adapter.TopicListAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.TopicsResponse;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

/**
 * 话题列表
 */
public class OwnerTopicListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private final static String TAG = TopicListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    private TopicListAdapter mAdapter;
    private AppRequester<TopicsResponse> mTopicsRequester;

    private int mPage = 0;

    /**
     * The id may be null or empty, and loadPage then falls back to the general topic list URL.
     */
    public static OwnerTopicListFragment newInstance(String userId) {
        OwnerTopicListFragment fragment = new OwnerTopicListFragment();
        Bundle args = new Bundle();
        args.putString("user_id",userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String userId = getArguments().getString("user_id");
        // The adapter is built once per attach with the user id and keeps its items across view
        // recreation.
        mAdapter = new TopicListAdapter(context, null,userId);
        initRequester();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        ButterKnife.bind(this, v);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return v;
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
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // scroll to bottom
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        // Each new view reloads from page 1.
        refresh();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending topic requests are cancelled before the views they would update are unbound.
        mTopicsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object eventObj){
        super.onEvent(eventObj);
        if (eventObj instanceof ActionEvent){
            ActionEvent event = (ActionEvent) eventObj;
            String action = event.getAction();
            // Any of these three actions restarts at page 1. Once that response arrives, the
            // adapter is cleared, so later pages already shown are dropped.
            if (action.equals("topic_collect_success") || action.equals("topic_collect_cancel") || action.equals("topic_back")){
                refresh();
            }
        }
    }

    private void initRequester(){
        mTopicsRequester = new AppRequester<TopicsResponse>(mBaseActivity, TopicsResponse.class){
            @Override
            public void onSuccess(TopicsResponse response) {
                super.onSuccess(response);
                List<Topic> topics = response.getTopics();
                int count = ListUtils.getSize(topics);

                if (mPage == 0) {
                    mAdapter.clear();
                    // The divider is added right after clearing, so it is always the first item on
                    // a refreshed list.
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // An empty page neither advances mPage nor shows a placeholder. Example: after two
                // pages an empty reply leaves mPage at 2, and the next load-more asks for page 3
                // again.
                if (count > 0) {
                    mPage ++;
                    for (int i = 0; i < count; i++) {
                        mAdapter.addTopic(topics.get(i));
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // An error only stops the spinner. mPage is unchanged, so a retry requests the
                // same page.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
    }

    private void loadPage() {
        // topicId holds the user_id argument, which is re-read from the arguments on every load.
        String topicId = getArguments().getString("user_id");
        if(TextUtils.isEmpty(topicId)){
            mTopicsRequester.get(Constants.TOPICS_LIST_URL, mPage + 1);
        } else {
            mTopicsRequester.get(String.format(Constants.TOPICS_OWNER_URL, topicId), mPage + 1);
        }

    }

    public void refresh(){
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be unbound during the 100 ms delay, and the null check skips the
                // refresh in that case.
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 100);
    }


}
