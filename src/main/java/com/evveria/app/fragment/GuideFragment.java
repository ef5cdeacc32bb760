/*
 * Shows a paged list of topics, optionally limited to one owner, with pull-to-refresh and
 * load-more. onAttach builds the adapter and the requester, onCreateView binds the views, and
 * onViewCreated wires the listeners and starts the first load. Every load goes through loadPage,
 * which asks for page mPage + 1. The requester's callbacks then replace the list when mPage is 0
 * or append to it otherwise, and they advance mPage only when topics arrive. refresh resets mPage
 * to 0 and also runs on three action events; pending requests are cancelled before the views are
 * unbound.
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
import com.evveria.app.adapter.GuideAdapter;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.TopicsResponse;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class GuideFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = GuideFragment.class.getSimpleName();
    private GuideAdapter mAdapter;
    private AppRequester<TopicsResponse> mTopicsRequester;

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
     * Counts the pages loaded so far. 0 means the next response replaces the list. The next
     * request asks for mPage + 1, so with two pages loaded, load-more asks for page 3.
     */
    private int mPage = 0;

    /**
     * The owner is kept in the arguments because onAttach and loadPage both read it back from
     * there. A fragment built without this factory has no arguments, so those reads would fail.
     */
    public static GuideFragment newInstance(String owner) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putString("owner", owner);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String owner = getArguments().getString("owner");
        mAdapter = new GuideAdapter(context, null, owner);
        // The requester is built before any view exists. Its callbacks read mSwipeToLoadLayout at
        // run time, so they rely on a view being bound when a response arrives.
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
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
        // When scrolling stops and the list cannot move further down (direction 1), this switches
        // the layout into its loading-more state, which leads to onLoadMore.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // This first load starts from page 0, so the response clears the adapter and adds the
        // divider.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling pending requests comes before unbinding. onSuccess and onError here do not
        // null-check the bound views, so a late response would otherwise touch fields that unbind
        // has set to null.
        mTopicsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    /**
     * Each of the three listed actions reloads the list from page 1. Any other action, or a
     * non-ActionEvent, only reaches the base class.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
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
                // When mPage is 0, this response answers a refresh, so the old rows and the
                // divider are replaced and both indicators are stopped. Otherwise only the
                // load-more indicator stops.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage advances only when topics arrive. With mPage at 2, an empty page 3 leaves
                // mPage at 2, so the next load-more asks for page 3 again.
                if (size > 0) {
                    mPage += 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addTopic(topics.get(i));
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failure leaves mPage unchanged, so a retry requests the same page. Only the
                // indicator that matches the pending kind of load is stopped.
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
        // A null or empty owner fetches the unfiltered topic list. Otherwise the owner goes into
        // the query string as it is.
        if (TextUtils.isEmpty(owner)) {
            mTopicsRequester.get("https://api.parenting.example/topics", mPage + 1);
        } else {
            mTopicsRequester.get(String.format("https://api.parenting.example/topics?owner=%1$s", owner), mPage + 1);
        }
    }

    public void refresh() {
        // mPage must be reset before loadPage so that the request asks for page 1 and onSuccess
        // clears the list.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // mPage is left as it is, so this asks for the page after the last successful one.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload is delayed 1500 ms. By then the view may have been destroyed, which nulls
        // mSwipeToLoadLayout; the check below skips the refresh in that case.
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
