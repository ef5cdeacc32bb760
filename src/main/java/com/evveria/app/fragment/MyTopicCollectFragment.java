/*
 * Lists the topics a user has collected, with reload on a pull and paging at the bottom.
 * Requesters and adapter are made on attach, the views and list set up on view creation, and the
 * first load runs at the end of onViewCreated. loadPage requests page mPage + 1 of the user's
 * collection; the success callback clears the list on page 0, appends topics and advances mPage,
 * or shows an empty placeholder. ActionEvents drive uncollecting a topic, passing an opened
 * swipe-menu holder to the adapter, and reloading on a "topic_collect_success" action.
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
import com.evveria.app.adapter.MyTopicCollectAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.TopicsResponse;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyTopicCollectFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MyTopicCollectFragment.class.getSimpleName();
    @Bind(R.id.swipe_target) BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;

    private MyTopicCollectAdapter mAdapter;

    private AppRequester<TopicsResponse> mTopicsRequester;
    private AppRequester<Response> mTopicCancelRequester;

    /**
     * Pages loaded since the last refresh; loadPage asks for one more than this.
     */
    private int mPage = 0;

    /**
     * loadPage reads "user_id" back from the arguments with no null check, so the fragment must be
     * created through this factory or with the same argument.
     */
    public static MyTopicCollectFragment newInstance(String userId) {
        MyTopicCollectFragment fragment = new MyTopicCollectFragment();
        Bundle args = new Bundle();
        args.putString("user_id",userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mAdapter = new MyTopicCollectAdapter(context, null);
        this.initRequester();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);
        // No scroll listener is passed; onViewCreated sets its own.
        this.initRecyclerViewAsListView(mRecyclerView, false, null);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mSwipeToLoadLayout.setOnRefreshListener(this);
        this.mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Dragging stops the refresh spinner while mPage is 0 and the load-more one otherwise;
        // coming to rest where the list cannot scroll further down turns load-more on.
        this.mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动获取焦点判断是刷新还是加载更多
                    if (mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }else{
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // 停止滚动的时候并且滚动到底部的时候自动加载更多
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        this.mRecyclerView.setAdapter(this.mAdapter);
        // First load, of page 1, once the adapter is attached.
        this.refresh();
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
            final ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("topic_collect_delete")){
                String topicId = (String)actionEvent.getData();
                String url = String.format(Constants.TOPICS_COLLECT_URL,topicId);
                // The DELETE goes out at once with no confirmation; the list reloads in the
                // requester's success callback.
                this.mTopicCancelRequester.delete(url);
            }
            else if( action.equals("STATE_OPNE") ){
                mAdapter.checkItemOpen((SwipeMenuViewHolder) actionEvent.getData());
            }

            else if( action.equals("topic_collect_success") ){
                refresh();
            }
        }
    }

    private void initRequester() {
        this.mTopicsRequester = new AppRequester<TopicsResponse>(this.mBaseActivity, TopicsResponse.class) {
            @Override
            public void onSuccess(TopicsResponse response) {
                super.onSuccess(response);
                List<Topic> topics = response.getTopics();
                // getSize yields 0 for a null list, so a missing topics list is treated as empty.
                int size = ListUtils.getSize(topics);

                if (mPage == 0) {
                    mAdapter.clear();
                    // The null checks cover responses that arrive after onDestroyView has unbound
                    // the views.
                    if (mSwipeToLoadLayout != null) mSwipeToLoadLayout.setRefreshing(false);
                }
                if (mSwipeToLoadLayout != null){
                    // The load-more indicator stops after every response, first page or later.
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // An empty reply leaves mPage unchanged; example: with mPage at 2, an empty page 3
                // keeps mPage at 2, so the next load more asks for page 3 again.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addTopic(topics.get(i));
                    }
                }else{
                    setEmpty();
                }

            }
            @Override
            public void onError() {
                super.onError();
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
        this.mTopicCancelRequester = new AppRequester<Response>(this.mBaseActivity, Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // The "topic_collect_cancel" event tells other subscribers of the uncollect and
                // matches none of this fragment's own branches; the list then reloads from page 1.
                ToastUtils.show(getActivity(), "取消收藏");
                EventBus.getDefault().post(new ActionEvent("topic_collect_cancel"));
                refresh();
            }
        };
    }

    /**
     * Builds the collection list URL from the user_id argument and requests page mPage + 1.
     */
    private void loadPage() {
        String userId = getArguments().getString("user_id");
        String url = String.format(Constants.TOPICS_COLLECT_LIST_URL, userId);
        this.mTopicsRequester.get(url, mPage + 1);
    }

    public void refresh() {
        this.mPage = 0;
        this.loadPage();
    }

    @Override
    public void onLoadMore() {
        this.loadPage();
    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms after the pull before reloading from page 1.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty(){
        // The placeholder replaces the list only when nothing has loaded since the last refresh;
        // an empty later page leaves the shown topics in place.
        if ( mPage == 0 ){
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_collect, "您还没有收藏任何专题");
        }
    }

}
