/*
 * Loads a paged list of topics into a SwipeToLoadLayout, either the general list or the topics of
 * the user given by user_id. mPage counts the pages loaded since the last refresh: refresh sets it
 * to 0, loadPage asks for page mPage + 1, and onSuccess increments it only when the page held
 * topics. Pull-to-refresh, the bottom-of-list check and the collect and "topic_back" events all
 * lead into refresh or loadPage. onSuccess and onError stop the spinners.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.util.List;

public class TopicListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = TopicListFragment.class.getSimpleName();
    @Bind(R.id.ivSpeed)
    ImageView ivSpeed;
    @Bind(R.id.ivRefresh)
    ImageView ivRefresh;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.ivSuccess)
    ImageView ivSuccess;
    @Bind(R.id.tvLoadMore)
    TextView tvLoadMore;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * A value of 0 means the next successful response replaces the list instead of appending to
     * it.
     */
    private int mPage = 0;
    private AppRequester<TopicsResponse> mTopicsRequester;
    private TopicListAdapter mAdapter;

    /**
     * A null or empty userId makes loadPage request the general topic list.
     */
    public static TopicListFragment newInstance(String userId) {
        TopicListFragment fragment = new TopicListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String userId = getArguments().getString("user_id");
        mAdapter = new TopicListAdapter(context, null, userId);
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

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // When dragging starts, the spinner is stopped for the kind of load that mPage implies.
        // When scrolling settles at a point where the list can't scroll further down, the
        // load-more indicator is shown.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loads the first page as soon as the adapter is attached.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTopicsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) object;
            String action = actionEvent.getAction();
            // TopicFragment posts "topic_back" after a topic loads, so viewing a topic reloads
            // this list from page 1.
            if (action.equals("topic_collect_success") || action.equals("topic_collect_cancel") || action.equals("topic_back")) {
                //刷新一下文章列表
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
                // The first page clears the adapter and puts a divider at the top before any
                // topics.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // Example: after a refresh, page 1 returns 10 topics and mPage becomes 1, so the
                // next load-more asks for page 2. An empty page 2 leaves mPage at 1, so the next
                // load-more asks for page 2 again.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addTopic(topics.get(i));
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

    private void loadPage() {
        // The user id is read from the arguments on each call, not kept in a field.
        String userId = getArguments().getString("user_id");
        if (TextUtils.isEmpty(userId)) {
            mTopicsRequester.get(Constants.TOPICS_LIST_URL, mPage + 1);
        } else {
            mTopicsRequester.get(String.format(Constants.TOPICS_OWNER_URL, userId), mPage + 1);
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
        // The refresh starts 1500 ms later. The null check covers the view being destroyed and
        // unbound during that delay.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }
}
