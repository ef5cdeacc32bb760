/*
 * Lists the topics collected by the user named in the user_id argument, loaded page by page, and
 * removes a collection when asked through an event. onAttach builds the adapter and two
 * requesters, onCreateView binds the views and sets up a list layout, and onViewCreated wires
 * refresh and load-more and loads page 1. A strategy_cancel_collect event sends a delete request
 * for that topic. Its success shows a toast, posts topic_cancel on the default EventBus and
 * reloads from page 1.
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

import cn.easydone.swipemenuviewholder.SwipeMenuViewHolder;
import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.StrategyCollectAdapter;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.TopicsResponse;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StrategyCollectFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = StrategyCollectFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private StrategyCollectAdapter mAdapter;
    private AppRequester<TopicsResponse> mTopicsRequester;
    private AppRequester<Response> mTopicCancelRequester;
    /**
     * Pages loaded so far. Each request asks for mPage+1, and 0 makes the next response replace
     * the list.
     */
    private int mPage = 0;


    public static StrategyCollectFragment newInstance(String userId) {

        StrategyCollectFragment fragment = new StrategyCollectFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new StrategyCollectAdapter(context,null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container,false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView,false,null);
        return view;
    }
    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops at the bottom, the load-more state is switched on so
                    // the next page starts without a pull-up gesture.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    /**
     * Requests are not cancelled here, unlike StrategiesFragment, so a late response checks that
     * the views are still bound before touching them.
     */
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
            if ("strategy_cancel_collect".equals(action)) {
                Topic mTopic = (Topic) actionEvent.getData();
                // The event data must be a Topic. Its id is put into the collect path and a delete
                // request is sent, whose success callback is set up in initRequester.
                mTopicCancelRequester.delete(String.format("https://api.app.example/topics/%1$s/collect", mTopic.getTopicId()));
            }
            else if(action.equals("STATE_OPNE")) {
                mAdapter.checkItemOpen((SwipeMenuViewHolder) actionEvent.getData());
            }
        }
    }

    private void initRequester() {

        mTopicsRequester = new AppRequester<TopicsResponse>(mBaseActivity, TopicsResponse.class) {
            @Override
            public void onSuccess(TopicsResponse response) {
                super.onSuccess(response);
                // The field is null once onDestroyView has unbound it. Returning here leaves mPage
                // and the adapter as they were.
                if (mSwipeToLoadLayout == null) return;
                List<Topic> topics = response.getTopics();
                int size = ListUtils.getSize(topics);
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                } else
                    mSwipeToLoadLayout.setLoadingMore(false);
                // Example: the first page returns 3 topics and mPage becomes 1. An empty page 2
                // leaves mPage at 1, and setEmpty does nothing, so only the loading indicator
                // stops.
                if (size>0){
                    mPage = mPage+1;
                    for (int i=0;i<size;i++){ mAdapter.addTopic(topics.get(i)); }
                }else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mSwipeToLoadLayout == null) return;
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        };

        mTopicCancelRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "取消收藏成功");
                EventBus.getDefault().post(new ActionEvent("topic_cancel"));
                // Reloads from page 1 so the list matches the collections left after the removal.
                refresh();
            }
        };

    }

    private void loadPage(){
        String userId = getArguments().getString("user_id");
        // Every topics request goes through this line, with mPage+1 as the 1-based page number.
        mTopicsRequester.get(String.format("https://api.app.example/topics?collectUser=%1$s", userId),mPage+1);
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
        // A refresh from the pull gesture runs after a 1500 ms delay posted on the layout.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // Only an empty first page replaces the list with the empty-collection placeholder; empty
        // later pages keep the topics already loaded.
        if(mPage==0){
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_collect, "您还没有收藏任何专题");
        }
    }
}
