/*
 * Shows strategies in a two-column grid, fetched for a label title or an owner id from the
 * arguments and optionally narrowed by an age scope. onAttach reads the age and creates the
 * adapter and the requester. onCreateView sets up the grid so that full-width rows span both
 * columns, and onViewCreated wires refresh and load-more and starts the first load. loadPage
 * builds the query from the arguments and the age, and the success callback updates mPage, the
 * background colour, the rows and the swipe indicators. Events can reload the list or switch the
 * age scope.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.evveria.app.adapter.LabelAdapter;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.StrategiesResponse;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class OwnerStrategiesFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = StrategiesFragment.class.getSimpleName();

    private int mPage = 0;
    /**
     * Scope filter: 4 sends no scope parameter, and any other value is added as scope=.
     */
    private int age = 4;

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    /**
     * Holds the strategy rows; its view types drive the grid's span sizes.
     */
    private LabelAdapter mAdapter;

    private AppRequester<StrategiesResponse> mStrategiesRequester;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * labelTitle or owner selects what loadPage asks for, and age sets the initial scope.
     */
    public static OwnerStrategiesFragment newInstance(String labelTitle, String owner, int age) {
        OwnerStrategiesFragment fragment = new OwnerStrategiesFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        args.putString("label_title", labelTitle);
        args.putString("owner", owner);
        args.putInt("age", age);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new LabelAdapter(context, null);
        age = getArguments().getInt("age", 4);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        ButterKnife.bind(this, view);

        // Two columns, no item decoration and no extra scroll listener.
        initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 2, null);
        mAdapter.setHasHeader(true);
        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    /**
     * Builds a vertical grid whose span lookup asks the adapter for each position's view type.
     * Types 1 and 2 take 2 spans and every other type takes 1, so with spanCount 2 those rows fill
     * the width while other items sit two per row.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean addItemDecoration, int spanCount, RecyclerView.OnScrollListener loadMoreListener) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, spanCount);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 1 and 2 take the full row
                return mAdapter.getItemViewType(position) == 1 || mAdapter.getItemViewType(position) == 2 ? 2 : 1;
            }
        });
        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("create_strategy")) {
                refresh();
            } else if ("agetype".equals(action)) {
                age = (Integer) actionEvent.getData();
                mPage = 0;
                String labelTitle = getArguments().getString("label_title");
                if (!TextUtils.isEmpty(labelTitle)) {
                    try {
                        if (age == 4) {
                            mStrategiesRequester.get(String.format("https://api.service.example/strategies?labelTitle=%1$s", URLEncoder.encode(labelTitle, "utf-8")), mPage + 1, 100);
                        } else {
                            mStrategiesRequester.get(String.format("https://api.service.example/strategies?labelTitle=%1$s&scope=%2$d", URLEncoder.encode(labelTitle, "utf-8"), age), mPage + 1, 100);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mStrategiesRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mStrategiesRequester = new AppRequester<StrategiesResponse>(mBaseActivity, StrategiesResponse.class) {
            @Override
            public void onSuccess(StrategiesResponse response) {
                super.onSuccess(response);
                List<Strategy> strategies = response.getStrategies();
                int size = ListUtils.getSize(strategies);

                // An empty first page turns the list background gray; any other response sets it
                // white.
                if (size == 0 && mPage == 0) {
                    mRecyclerView.setBackgroundColor(OwnerStrategiesFragment.this.mBaseActivity.getResources().getColor(R.color.gray_bg));
                } else {
                    mRecyclerView.setBackgroundColor(OwnerStrategiesFragment.this.mBaseActivity.getResources().getColor(R.color.white));
                }

                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // An empty page calls setEmpty, which changes the list only while mPage is still
                // 0.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; ++i) {
                        mAdapter.addStrategy(strategies.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // mPage tells whether the failed load was a refresh or a load-more, so only that
                // indicator is stopped.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }


    /**
     * Sends up to two requests for page mPage + 1, with 100 as the third argument. Example: label
     * "A B" with age 2 gives labelTitle=A+B&scope=2, because URLEncoder turns the space into +;
     * with age 4 the scope part is left out. When both a label title and an owner are set, both
     * requests are sent.
     */
    private void loadPage() {
        String labelTitle = getArguments().getString("label_title");
        if (!TextUtils.isEmpty(labelTitle)) {
            try {
                if (age == 4) {
                    mStrategiesRequester.get(String.format("https://api.service.example/strategies?labelTitle=%1$s", URLEncoder.encode(labelTitle, "utf-8")), mPage + 1, 100);
                } else {
                    mStrategiesRequester.get(String.format("https://api.service.example/strategies?labelTitle=%1$s&scope=%2$d", URLEncoder.encode(labelTitle, "utf-8"), age), mPage + 1, 100);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String userId = getArguments().getString("owner");
        if (!TextUtils.isEmpty(userId)) {
            // The owner id is formatted into the URL without encoding and without any scope.
            mStrategiesRequester.get(String.format("https://api.service.example/strategies?owner=%1$s", userId)  , mPage + 1, 100);
        }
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
                // The 1.5 second delay can outlast the view; once the view is unbound the layout
                // is null and the reload is skipped.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                refresh();
            }
        }, 1500);
    }

    /**
     * Runs after an empty response. On the first page it drops the rows, including the divider
     * that onSuccess just added, and shows an empty-state entry for the label case or, failing
     * that, the owner case. With neither argument set, the list stays empty.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            if (!TextUtils.isEmpty(getArguments().getString("label_title"))) {
                mAdapter.addEmpty(R.drawable.empty_strategy_label, "这个分类还没有妙招，快来添加妙招吧!");
            } else if (!TextUtils.isEmpty(getArguments().getString("owner"))) {
                mAdapter.addEmpty(R.drawable.empty_strategy_release, "Ta 还没有发布过任何妙招哦!");
            }
        }
    }
}
