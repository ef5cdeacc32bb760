/*
 * Shows the topics owned by one user in a two-column paged grid with pull-to-refresh and
 * load-more. The owner id travels in the fragment arguments. refresh and onLoadMore both go
 * through loadPage, which asks the requester for page mPage + 1. The requester callbacks append
 * the results, advance mPage, stop the SwipeToLoadLayout indicators and toggle the empty view.
 * mPage is the shared state: 0 means the next response replaces the list, and any higher value
 * means it is appended.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MyGuideAdapter;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.TopicsResponse;

import java.util.List;

/**
 * 我的攻略 fragment
 */
public class MyGuideFragment extends BaseFragment implements
                                        OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MyGuideFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_title)
    TextView mEmptyTitle;
    @Bind(R.id.empty_icon)
    ImageView mEmptyIcon;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_view)
    ViewGroup mEmptyView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private MyGuideAdapter mAdapter;
    /**
     * Built once per attach in initRequester; its callbacks read and write mPage, mAdapter and the
     * bound views.
     */
    private AppRequester<TopicsResponse> mTopicsRequester;

    /**
     * Handed to initRecyclerViewAsGridView and later removed with removeOnScrollListener when a
     * page comes back empty. loadFinish is called on it after every response, whether success or
     * error.
     */
    private final com.evveria.app.adapter.OnLoadMoreListener mLoadMoreListener = new com.evveria.app.adapter.OnLoadMoreListener() {
        @Override
        public void loadMore() {
            super.loadMore();
        }
    };

    /**
     * Pages loaded since the last refresh. The next request asks for page mPage + 1, so 0 requests
     * page 1, and after one non-empty response the next request asks for page 2.
     */
    private int mPage = 0;

    public static MyGuideFragment newInstance(String owner) {
        MyGuideFragment fragment = new MyGuideFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Stored under the key owner, which loadPage reads back on every request.
        args.putString("owner", owner);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new MyGuideAdapter(context, null);
        initRequester();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_to_load, container, false);
        ButterKnife.bind(this, view);

        mEmptyIcon.setImageResource(R.drawable.empty_strategy_release);
        mEmptyTitle.setText(R.string.empty_owner_method_title);
        mEmptyText.setVisibility(View.GONE);
        // Stays INVISIBLE until the first response decides whether the list is empty.
        mEmptyView.setVisibility(View.INVISIBLE);

        initRecyclerViewAsGridView(mRecyclerView, 2, mLoadMoreListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scrolling has stopped and the list cannot move further down, so the bottom is
                // reached. Switching the layout into loading-more leads to onLoadMore and so to
                // loadPage.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1) ) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending topic requests are cancelled before unbinding, because the callbacks use the
        // bound views that unbind sets to null.
        mTopicsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mTopicsRequester = new AppRequester<TopicsResponse>(mBaseActivity, TopicsResponse.class) {
            @Override
            public void onSuccess(TopicsResponse response) {
                super.onSuccess(response);

                List<Topic> topics = response.getTopics();

                int count = ListUtils.getSize(topics);

                // mPage still at 0 means this response answers a refresh, so the old items are
                // dropped and both indicators stop. Otherwise only load-more is stopped.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // Only a non-empty page advances mPage. For example, 12 topics returned for page 1
                // set mPage to 1, so the next load asks for page 2; an empty page leaves mPage
                // unchanged.
                if ( count > 0 ) {
                    mPage++;

                    for (int i=0; i < count; i++) {
                        mAdapter.addStrategy(topics.get(i));
                    }

                } else {    // 没有数据后，删除监听
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }

                if (mAdapter != null){      // 显示/隐藏无数据界面
                    // Visible exactly when the adapter holds zero items after this response,
                    // including items kept from earlier pages.
                    mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }

                mLoadMoreListener.loadFinish();
            }

            @Override
            public void onError() {
                super.onError();
                // mPage is unchanged on error, so the next load retries the same page.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                mLoadMoreListener.loadFinish();
            }
        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        String owner = getArguments().getString("owner");
        // The second argument is the 1-based page number.
        mTopicsRequester.get(String.format("https://api.app-backend.example/topics?owner=%1$s", owner), mPage + 1);
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
