/*
 * Shows a paged list of a user's shares with pull-to-refresh and load-more. mPage counts pages
 * already loaded. refresh sets it to 0 and asks for page 1, load-more asks for mPage+1, and every
 * non-empty success adds one. A success with mPage still 0 clears the adapter before appending. An
 * empty first page instead shows a placeholder sized from the layout height minus the height
 * argument. The adapter and requester are created in onAttach. The views bind in onCreateView, and
 * listeners plus the first refresh are set in onViewCreated.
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
import com.evveria.app.adapter.OwnerShareAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Additional;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.AdditionalResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class OwnerShareFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private final static String TAG = OwnerShareFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    private OwnerShareAdapter mAdapter;

    private AppRequester<AdditionalResponse> mOwnerShareRequester;

    private int mPage = 0;
    /**
     * The height argument from newInstance, read with default 0. It is subtracted from the swipe
     * layout's height when sizing the empty placeholder.
     */
    private int mHight;

    /**
     * The height is put into the Bundle after setArguments. onAttach still reads it from
     * getArguments().
     */
    public static OwnerShareFragment newInstance(String userId, int height) {
        OwnerShareFragment fragment = new OwnerShareFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        args.putInt("height", height);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter starts with no data and outlives the view, so items survive view recreation
        // until the next first-page success clears them.
        mAdapter = new OwnerShareAdapter(context, null);

        mHight = getArguments().getInt("height", 0);

        initRequester();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        ButterKnife.bind(this, v);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return v;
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
                // When a drag starts, the spinner that may be showing is stopped: the refresh
                // spinner while mPage is 0, otherwise the load-more one.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically with direction 1 is false once the list cannot move
                    // further down, so reaching the bottom starts load-more.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // scroll to bottom
                        OwnerShareFragment.this.mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // Every new view starts from page 1.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mOwnerShareRequester = new AppRequester<AdditionalResponse>(mBaseActivity, AdditionalResponse.class) {
            @Override
            public void onSuccess(AdditionalResponse response) {
                super.onSuccess(response);
                // The view may be destroyed before the response arrives. The early return then
                // skips all UI and adapter work, mPage included.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                List<Additional> additionals = response.getData();
                int count = ListUtils.getSize(additionals);

                // mPage 0 means this answers a refresh. Example: refresh asks for page 1, and 10
                // items arrive. The adapter is cleared and filled, and mPage becomes 1. The next
                // load-more then asks for page 2.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                if (count > 0) {
                    mPage++;
                    for (int i = 0; i < count; i++) {
                        Additional additional = additionals.get(i);
                            mAdapter.addOwnerShare(additional);
                    }
                } else {
                    // setEmpty acts only while mPage is 0. An empty later page just stops the
                    // spinner and keeps the loaded items.
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // An error shows the placeholder only when nothing is listed, so earlier pages
                // stay visible.
                if (mAdapter.getItemCount() == 0) {
                    setEmpty();
                }
            }

        };
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        // The page number sent is always one past the pages already loaded.
        mOwnerShareRequester.get(String.format(Constants.USERS_SHARE_URL, userId),mPage + 1);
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
        // The reload runs 100 ms later through the layout's own message queue, not inside the
        // listener call.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                OwnerShareFragment.this.refresh();
            }
        }, 100);
    }

    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            // Example: a 1200-pixel layout with height argument 300 gives a 900-pixel placeholder.
            mAdapter.addEmpty(R.drawable.empty_article_release , "Ta 还没有任何分享哦！",mSwipeToLoadLayout.getHeight()-mHight);
        }
    }

}
