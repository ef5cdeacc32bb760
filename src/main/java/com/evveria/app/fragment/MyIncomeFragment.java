/*
 * Shows a user's income records in a paged list with pull-to-refresh and load-more. onAttach reads
 * the user id from the arguments and builds the adapter and the income requester. onViewCreated
 * wires the swipe listeners and a scroll listener, then asks for the first page. Every response
 * goes through the requester's onSuccess. On page zero it clears the list and adds a header from
 * the summary and state, then it appends the incomes. mPage is shared by all these paths: it
 * counts pages received, refresh resets it to zero, and it decides which swipe indicator to stop.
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

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MyIncomeAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Incomes;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.IncomesResponse;
import com.evveria.app.event.ActionEvent;

public class MyIncomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CircleDetailedFragment.class.getSimpleName();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private MyIncomeAdapter mAdapter;
    private AppRequester<IncomesResponse> mIncomes;
    String userId;
    /**
     * Pages received so far; zero means the next response replaces the list and gets a header, and
     * any other value means it is appended.
     */
    private int mPage = 0;

    /**
     * onAttach reads the user id back under the same "userid" key, so the fragment relies on these
     * arguments being set.
     */
    public static MyIncomeFragment newInstance(String userId){
        MyIncomeFragment fragment = new MyIncomeFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The adapter and requester exist before any view does, so onViewCreated can attach the
        // adapter and load at once.
        mAdapter = new MyIncomeAdapter(activity, null);
        userId = getArguments().getString("userid");
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false,null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Dragging stops whichever indicator matches mPage; when scrolling settles at the bottom,
        // the load-more state is switched on.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 means downward, so this is true only once the list cannot scroll
                    // further down.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the requester callbacks check
        // mSwipeToLoadLayout for null before using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        if(event instanceof ActionEvent){
            ActionEvent myEvent = (ActionEvent) event;
            myEvent.getAction();
        }
    }

    private void initRequester(){
        mIncomes = new AppRequester<IncomesResponse>(getActivity(),IncomesResponse.class){
            @Override
            public void onSuccess(IncomesResponse response) {
                // A first-page response resets the adapter and stops the refresh spinner; a later
                // page only stops the load-more indicator.
                super.onSuccess(response);
                if(mPage == 0){
                    mAdapter.clear();
                    mAdapter.addHeader(response.getIncomeSummary(),response.getIncomeState());
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else{
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
                // mPage moves only when the page held items. Example: after two full pages mPage
                // is 2, and the next loadPage asks for page 3. An empty page leaves it unchanged.
                int size = ListUtils.getSize(response.getIncomes());
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addIncome(response.getIncomes().get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Nothing is counted on failure, so the next attempt requests the same page again.
                if (mSwipeToLoadLayout != null) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }
        };
    }

    /**
     * Pages are 1-based on the server: with mPage 1, page 2 is requested.
     */
    private void loadPage(){
        mIncomes.get(String.format(Constants.INCOME, userId), mPage + 1);
    }

    private void refresh() {
        // With mPage at zero, the next onSuccess clears the adapter and rebuilds the header.
        mPage = 0;
        loadPage();
    }

    public void loadRefresh() {
        refresh();
    }

    public void setEmpty(){

    }

    @Override
    public void onLoadMore() {
        // Requests page mPage + 1; mPage itself changes only in onSuccess.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull on the view's thread; the spinner keeps showing
        // until onSuccess or onError stops it.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }



}
