/*
 * Shows a paged two-column grid of strategies for the label title passed in the arguments,
 * optionally filtered by age. onAttach builds the adapter and requester, onCreateView builds the
 * grid and reads the age, and onViewCreated wires the swipe layout and scroll listener and loads
 * page 1. mPage is the shared state: refresh sets it to 0, loadPage asks for mPage + 1, and the
 * callbacks use it to choose between replacing and appending rows. Events reload the list:
 * "ageType" first swaps the age, while "create_strategy", "comment_method" and "method_refresh"
 * just call refresh.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evveria.app.adapter.LabelMethodAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.StrategiesResponse;
import com.evveria.app.event.ActionEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 标签方法
 */
public class LabelMethodFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener{
    private static final String TAG = LabelMethodFragment.class.getSimpleName();

    /**
     * A single requester serves refreshes, load-more calls and the age-change reload alike.
     */
    private AppRequester<StrategiesResponse> mStrategiesRequester;

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private LabelMethodAdapter mAdapter;
    /**
     * Number of pages shown since the last refresh; 0 means the next response replaces the rows.
     */
    private int mPage = 0;
    /**
     * An age of 4 selects the URL without an age. Any other value is formatted into the age URL as
     * its second argument.
     */
    private int age = 4;

    public static LabelMethodFragment newInstance(String labelTitle, int age){
        LabelMethodFragment fragment = new LabelMethodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("label_title", labelTitle);
        args.putInt("age", age);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new LabelMethodAdapter(context, null);
        initRequester();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        // Read from the arguments each time a view is created, so a value set by an "ageType"
        // event lasts until the view is recreated.
        age = getArguments().getInt("age", 4);
        initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 2, null);
        mAdapter.setHasHeader(true);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    /**
     * Builds a vertical grid with spanCount columns. Rows whose adapter view type is 1 or 2 get a
     * span of 2; all other rows get a span of 1.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean hasHeader, int spanCount ,RecyclerView.OnScrollListener loadMoreListener) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, spanCount);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // With spanCount 2, as passed from onCreateView, a span of 2 fills a whole row and other
        // items sit two to a row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 2 take the full row
                return (mAdapter.getItemViewType(position) == 1 || mAdapter.getItemViewType(position) == 2) ? 2 : 1;
            }
        });

        // onCreateView passes null here, so no extra listener is added.
        if(loadMoreListener != null) {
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
                // While mPage is 0 dragging stops the refresh indicator; otherwise it stops
                // load-more.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }else{
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }else if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Direction 1 means downward. When the list comes to rest at its bottom, the
                    // layout enters its load-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)){
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Listeners are wired before the first request, so the callbacks can stop the indicators
        // when it completes.
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof ActionEvent){
            ActionEvent actionEvent = (ActionEvent)event;
            String action = actionEvent.getAction();
            if (action.equals("create_strategy")){
                refresh();
            } else if(action.equals("ageType")){
                // The event data is cast to Integer. mPage is reset so the response replaces the
                // current rows, and the request is built as in loadPage using the new age.
                age = (Integer)actionEvent.getData();
                mPage = 0;
                String labelTitle = getArguments().getString("label_title");
                try {
                    if (age == 4) {
                        mStrategiesRequester.get(String.format(Constants.STRATEGIES_LABEL_TITLE_URL, URLEncoder.encode(labelTitle, "utf-8")), mPage + 1);
                    }else{
                        mStrategiesRequester.get(String.format(Constants.STRATEGIES_LABEL_TITLE_AGE_URL, URLEncoder.encode(labelTitle, "utf-8"), age), mPage + 1);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if(action.equals("comment_method")){
                refresh();
            } else if(action.equals("method_refresh")){
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending page requests are cancelled before the fields are unbound, since onSuccess uses
        // the views without a null check.
        mStrategiesRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester(){
        mStrategiesRequester = new AppRequester<StrategiesResponse>(mBaseActivity, StrategiesResponse.class){
            @Override
            public void onSuccess(StrategiesResponse response) {
                super.onSuccess(response);
                List<Strategy> strategies = response.getStrategies();
                int size = ListUtils.getSize(strategies);

                // The background is gray only when a refresh comes back empty. For example, 0
                // strategies with mPage 0 gives gray, while 0 strategies on a later page gives
                // white.
                if (size == 0 && mPage == 0){
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.gray_bg));
                }else{
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white));
                }

                // Page 0 clears the adapter and adds a divider before the new strategies; later
                // pages append after the existing rows.
                if (mPage == 0){
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                }else{
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage grows only on a non-empty page, so an empty load-more keeps it, and the
                // next load-more repeats the same page number.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addStrategy(strategies.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Failure stops the indicator but keeps the rows and mPage, so a retry asks for
                // the same page.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
    }

    public void refresh(){
        mPage = 0;
        loadPage();
    }

    private void loadPage(){
        // The label title is URL-encoded as UTF-8 before it is formatted into either URL.
        String labelTitle = getArguments().getString("label_title");
        try {
            if (age==4) {
                mStrategiesRequester.get(String.format(Constants.STRATEGIES_LABEL_TITLE_URL, URLEncoder.encode(labelTitle, "utf-8")), mPage + 1);
            }else{
                mStrategiesRequester.get(String.format(Constants.STRATEGIES_LABEL_TITLE_AGE_URL, URLEncoder.encode(labelTitle, "utf-8"), age), mPage +1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload waits 1500 ms and is skipped if the view has been unbound by then.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }

    public void setEmpty(){
        // Only an empty first page shows the empty row, replacing the divider added in onSuccess.
        if (mPage == 0 ) {
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_strategy_label, "这个分类还没有妙招，快来添加妙招吧!");
        }
    }
}
