/*
 * Lets the user pick a circle from a three-column grid hosted by CircleOfChoiceActivity. Without a
 * "circle_id" argument the circles come page by page from the network through mCircleRequester;
 * with one they come from the list cached on YZApplication. Both paths share mPage, which decides
 * whether results rebuild or extend the adapter, and both mark the circle whose id matches an
 * argument as selected. Pull-to-refresh only hides its spinner and onLoadMore requests nothing, so
 * the list changes only through the initial load or refresh().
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
import com.evveria.app.activity.CircleOfChoiceActivity;
import com.evveria.app.adapter.CircleOfChoiceAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class CircleOfChoiceFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = JoinCircleFragment.class.getSimpleName();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Empty or null selects the network path; a value selects the cached list and is the id
     * preselected there.
     */
    String circleId;

    private CircleOfChoiceAdapter mAdapter;
    private int mPage = 0;
    private List<Circle> mCircle;
    private AppRequester<CirclesResponse> mCircleRequester;

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    /**
     * "circle_id" chooses the data source, while "circleid" is the id preselected when circles
     * arrive from the network.
     */
    public static CircleOfChoiceFragment newInstance(String circle_id, String circleid) {
        CircleOfChoiceFragment fragment = new CircleOfChoiceFragment();
        Bundle args = new Bundle();
        args.putString("circle_id", circle_id);
        args.putString("circleid",circleid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        circleId = getArguments().getString("circle_id");
        boolean is = TextUtils.isEmpty(circleId);
        // The adapter flag is true exactly when the network path is used, the case in which
        // setJoin is called on the first page.
        mAdapter = new CircleOfChoiceAdapter(context, null, is);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 3, null);
        mRecyclerView.setHasFixedSize(true);
        mSwipeToLoadLayout.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }

    /**
     * Sets a vertical grid of lineSize columns whose span lookup asks mAdapter for each row's view
     * type, so the adapter must exist before layout, as onAttach ensures.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean enablePullRefresh,
                                                  int lineSize, RecyclerView.OnScrollListener onScrollListener) {

        GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, lineSize);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int span;
                int type = mAdapter.getItemViewType(position);
                // view type 2 spans the full row
                if(type == 2){
                    // The full-row span is fixed at 3 instead of lineSize, matching the three
                    // columns passed in onCreateView.
                    span = 3;
                }
                else {
                    span = 1;
                }
                return span;
            }
        });
        if (onScrollListener != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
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
                // Dragging stops whichever spinner is pending; resting at the bottom switches on
                // load-more, for which onLoadMore requests nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The data source is chosen once here; loadPage makes the same choice again for refresh().
        if (TextUtils.isEmpty(circleId)) {
            allCircle();
        } else {
            loadCircle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound, since onSuccess uses
        // mSwipeToLoadLayout.
        mCircleRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {

        mCircleRequester = new AppRequester<CirclesResponse>(mBaseActivity, CirclesResponse.class) {
            @Override
            public void onSuccess(CirclesResponse response) {
                super.onSuccess(response);
                // mCircle holds only the latest network page; setSelectCircle searches it.
                mCircle = response.getCircles();
                int size = ListUtils.getSize(mCircle);
                String circleid = CircleOfChoiceFragment.this.getArguments().getString("circleid");
                // On page 0 the adapter is rebuilt with the setJoin and divider rows before any
                // circle is added.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.setJoin();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addCircle(mCircle.get(i));
                    }
                    // Indexes count within this page; each circle whose id equals the "circleid"
                    // argument is selected and its id passed to the host, which must be a
                    // CircleOfChoiceActivity or the cast throws.
                    for (int i = 0; i < size; i++) {
                        if(mCircle.get(i).getCircleId().equals(circleid)){
                            mAdapter.setSelect(i);
                            CircleOfChoiceActivity activity = (CircleOfChoiceActivity) CircleOfChoiceFragment.this.getActivity();
                            activity.setCircleId(mCircle.get(i).getCircleId());
                        }
                    }


                }
            }
        };
    }
    /**
     * Fills the grid synchronously from the cached application list, adding a divider row but no
     * setJoin row on page 0.
     */
    private void loadCircle(){
        List<Circle> circle = YZApplication.getInstance().getCircles();
        int size = ListUtils.getSize(circle);
        if(mPage == 0){
            mAdapter.clear();
            mAdapter.addDivider();
            mSwipeToLoadLayout.setRefreshing(false);
        }
        else{
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if(size > 0){
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                    mAdapter.addCircle(circle.get(i));
                }
            if (!TextUtils.isEmpty(circleId)) {
                for (int i = 0; i < size; i++) {
                    // A circle whose id equals circle_id is selected by its index in the cached
                    // list.
                    if (circleId.equals(circle.get(i).getCircleId())) {
                        mAdapter.setSelect(i);
                    }
                }
            }
        }
    }

    /**
     * Finds circle_Id in the last network page and passes index + 1 to the adapter, e.g. a match
     * at index 0 passes 1; mCircle must already be set by a network response.
     */
    public void setSelectCircle(String circle_Id) {
        for (int i = 0; i < mCircle.size(); i++) {
            if (mCircle.get(i).getCircleId().equals(circle_Id)) {
                mAdapter.addCircleId(i + 1);
            }
        }
    }

    private void allCircle() {
        // The request is 1-based: with mPage 0 it asks for page 1.
        mCircleRequester.get(Constants.CIRCLES_URL, mPage + 1);
    }

    private void loadPage() {
        if (TextUtils.isEmpty(circleId)) {
            allCircle();
        }
        else{
            loadCircle();
        }
    }

    public void refresh() {
        // Resetting mPage makes the next result rebuild the adapter rather than append.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // Only hides the refresh spinner after 1500 ms, skipping it if the view was unbound
        // meanwhile; no data is reloaded.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, 1500);
    }
}
