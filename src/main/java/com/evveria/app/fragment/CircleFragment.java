/*
 * Shows the circles home in a pull-to-refresh list. A refresh runs on each new view and on each
 * pull, and asks CirclePresenter for the data. The presenter answers through getDataSuccess or
 * getDataFail, and both stop the spinner. On success the adapter is reset and refilled with the
 * three sections of the answer.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.CircleAdapter;
import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.presenter.CirclePresenter;
import com.evveria.app.retrofit.CircleView;
import com.evveria.app.utils.ToastUtils;

/**
 * The circles home (MainActivity's third tab): banners, hot circles, then every circle.
 */
public class CircleFragment extends MvpFragment<CirclePresenter> implements CircleView, OnRefreshListener {

    private static final String TAG = CircleFragment.class.getSimpleName();

    private SwipeToLoadLayout mSwipeToLoadLayout;
    private CircleAdapter mAdapter;

    /** Both callers pass ""; the circles home is the same for everyone. */
    public static CircleFragment newInstance(String userId) {
        // The argument is not stored, and no arguments Bundle is set.
        return new CircleFragment();
    }

    @Override
    protected CirclePresenter createPresenter() {
        // Called from MvpFragment.onCreate, so the presenter exists before onViewCreated starts
        // the first load.
        return new CirclePresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Made at attach, so it exists before the view binds it and survives re-creation of the
        // view.
        mAdapter = new CircleAdapter(context, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        initRecyclerViewAsListView(recyclerView, false, null);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads at once for each new view; the pull spinner is not switched on for this first
        // load.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.removeCallbacksAndMessages();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadMainBanner();
    }

    @Override
    public void getDataSuccess(CirclesResponse response) {
        mSwipeToLoadLayout.setRefreshing(false);
        // init runs before the setters on every load, and the setters then fill banners, hot
        // circles and circles in display order.
        mAdapter.init();
        mAdapter.setBanners(response.getBanners());
        mAdapter.setHotCircles(response.getHotCircles());
        mAdapter.setCircles(response.getCircles());
    }

    @Override
    public void getDataFail(String msg) {
        mSwipeToLoadLayout.setRefreshing(false);
        // The presenter's message is shown as it is, and the list keeps what it already had.
        ToastUtils.show(mBaseActivity, msg);
    }
}
