/*
 * Shows a two-column grid of strategies fetched page by page, for a label title (optionally
 * narrowed by an age scope), for an owner, or both, all taken from the fragment arguments.
 * onAttach builds the adapter and requester, onCreateView binds the views and sets up the grid,
 * and onViewCreated wires the refresh and load-more listeners and starts the first load. Every
 * load asks for page mPage+1 and the success callback advances mPage, so refresh resets it to 0
 * while load-more reuses it. Event bus actions can reload the list or change the age scope.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class StrategiesFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = StrategiesFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private LabelAdapter mAdapter;
    private AppRequester<StrategiesResponse> mStrategiesRequester;
    /**
     * Number of pages loaded so far. Requests ask for mPage+1, and 0 means the next response
     * replaces the list instead of appending to it.
     */
    private int mPage = 0;
    /**
     * Scope sent with label requests. The value 4 leaves the scope parameter out of the URL; any
     * other value is appended as scope=age.
     */
    private int age = 4;

    /**
     * Both label_title and owner are stored, and loadPage sends a request for each one that is
     * non-empty.
     */
    public static StrategiesFragment newInstance(String labelTitle, String owner, int age)
    {
        StrategiesFragment fragment = new StrategiesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("label_title",labelTitle);
        args.putString("owner",owner);
        args.putInt("age",age);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new LabelAdapter(context,null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_white, container,false);
        ButterKnife.bind(this, view);
        // Read after binding but before any load. A missing argument falls back to 4, so label
        // requests then carry no scope parameter.
        age = getArguments().getInt("age", 4);
        initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 2, null);
        mAdapter.setHasHeader(true);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    /**
     * The span lookup asks mAdapter for view types, so the adapter created in onAttach must exist
     * before layout runs. With span 2, a full-row item uses both cells and every other item uses
     * one, giving two items per row.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean reverse,int span,RecyclerView.OnScrollListener onScrollListener) {
        final GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, span);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // item view types 1 and 2 take the full row
                return (mAdapter.getItemViewType(position) == 1 || mAdapter.getItemViewType(position) == 2)
                        ? 2 : 1;
            }
        });
        if (onScrollListener!=null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops and the list cannot move further down, the layout is switched to
        // loading more, so the next page starts without a pull-up gesture.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loads page 1 only after the adapter is attached, so the first response fills a list that
        // is already on screen.
        refresh();
    }
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if(action.equals("create_strategy"))
                refresh();
            else if("agetype".equals(action)) {
                // The agetype event carries the new scope as an integer. mPage is reset so the
                // response replaces the list, and only the label request is sent, never the owner
                // one.
                age = (int)actionEvent.getData();
                mPage = 0;
                String labelTitle = getArguments().getString("label_title");
                if (!TextUtils.isEmpty(labelTitle))
                    try {
                        if(age == 4)
                            mStrategiesRequester.get(String.format("https://api.app.example/strategies?labelTitle=%1$s", URLEncoder.encode(labelTitle, "utf-8")),mPage+1);
                        else
                            mStrategiesRequester.get(String.format("https://api.app.example/strategies?labelTitle=%1$s&scope=%2$d", URLEncoder.encode(labelTitle, "utf-8"),age),mPage+1);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
            }else if("comments".equals(action)){
                refresh();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding strategy requests before unbind clears the bound views.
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
                // Gray background only when the very first page comes back empty; any other
                // response switches it to white.
                if (size==0 && mPage==0)
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.gray_bg));
                else
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white));
                // A first-page response clears old rows and adds the leading divider before any
                // items; later pages only stop the load-more indicator.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                } else
                    mSwipeToLoadLayout.setLoadingMore(false);
                // mPage advances only when items arrive. Example: the first load returns 10 items,
                // so mPage goes from 0 to 1 and the next load asks for page 2. If that returns 0
                // items, mPage stays 1 and setEmpty does nothing.
                if (size>0){
                    mPage = mPage+1;
                    for (int i=0;i<size;i++){ mAdapter.addStrategy(strategies.get(i)); }
                }else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Stops both indicators because either kind of load may have failed. mPage is
                // unchanged, so the next load retries the same page.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    /**
     * Label and owner requests share mPage+1 and the same success callback, so if both arguments
     * are set, both responses go into the same list.
     */
    private void loadPage(){
        String labelTitle = getArguments().getString("label_title");
        if (!TextUtils.isEmpty(labelTitle))
            try {
                if(age == 4)
                    mStrategiesRequester.get(String.format("https://api.app.example/strategies?labelTitle=%1$s", URLEncoder.encode(labelTitle, "utf-8")),mPage+1);
                else
                    mStrategiesRequester.get(String.format("https://api.app.example/strategies?labelTitle=%1$s&scope=%2$d", URLEncoder.encode(labelTitle, "utf-8"),age),mPage+1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        String userId = getArguments().getString("owner");
        if(!TextUtils.isEmpty(userId))
            mStrategiesRequester.get(String.format("https://api.app.example/strategies?owner=%1$s",userId),mPage+1);
    }
    @Override
    public void onLoadMore() {
        loadPage();
    }
    @Override
    public void onRefresh() {
        // The pull-to-refresh gesture reloads page 1 after a 1500 ms delay posted on the layout.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }
    public void setEmpty() {
        // Only an empty first page shows a placeholder. A label title takes precedence over owner,
        // and with neither the list is just cleared.
        if (mPage==0){
            mAdapter.clear();
            if (!TextUtils.isEmpty(getArguments().getString("label_title")))
                mAdapter.addEmpty(R.drawable.empty_strategy_label,"这个分类还没有妙招，快来添加妙招吧!");
            else if(!TextUtils.isEmpty(getArguments().getString("owner")))
                mAdapter.addEmpty(R.drawable.empty_strategy_release,"Ta 还没有发布过任何妙招哦!");
        }
    }
}
