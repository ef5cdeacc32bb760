/*
 * Shows a paged list of system notices for the user id given to newInstance, with pull-to-refresh
 * and load-more at the bottom. mPage counts the pages already loaded: refresh resets it to 0,
 * loadPage requests page mPage + 1, and a non-empty response appends its notices and increments
 * it. The adapter and requester are created in onAttach, before the view exists, and responses can
 * arrive after onDestroyView has unbound the views. That is why the callbacks check
 * mSwipeToLoadLayout for null.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.evveria.app.adapter.ItemDivider;
import com.evveria.app.adapter.SystemNoticeAdapter;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.NoticesResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class SystemNoticeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = SystemNoticeFragment.class.getSimpleName();
    private SystemNoticeAdapter mAdapter;
    private AppRequester<NoticesResponse> mNoticesRequester;

    /**
     * Zero means the next response replaces the list instead of extending it.
     */
    private int mPage = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    public static SystemNoticeFragment newInstance(String user_id) {

        SystemNoticeFragment fragment = new SystemNoticeFragment();
        Bundle args = new Bundle();
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new SystemNoticeAdapter(context, null);
        initRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, rootView);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.addItemDecoration(new ItemDivider(mBaseActivity, R.drawable.notice_item_divider));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);


        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 is downward. When scrolling stops and the list cannot move further
                // down, load-more is switched on, so reaching the end fetches the next page
                // without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loads the first page as soon as the view is ready.
        refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mNoticesRequester = new AppRequester<NoticesResponse>(mBaseActivity, NoticesResponse.class) {
            @Override
            public void onSuccess(NoticesResponse response) {
                super.onSuccess(response);
                List<Notice> notices = response.getNotices();
                int size = ListUtils.getSize(notices);

                // A response to page 1 clears the old items and stops the refresh spinner; later
                // pages only stop the load-more spinner.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // For example, after refresh page 1 returns 20 notices and mPage becomes 1, so the
                // next load-more asks for page 2. An empty page leaves mPage unchanged.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        Notice notice = notices.get(i);
                        mAdapter.addNotice(notice);
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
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

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        String user_id = getArguments().getString("user_id");
        // The user id and the fixed type and subType fill the request, and mPage + 1 is passed as
        // the page number.
        mNoticesRequester.get(String.format("https://api.app.example/users/%1$s/notices?type=%2$s&subType=%3$s", user_id, "systemNotice", "text_url"), mPage + 1);
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms before resetting to the first page and reloading.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // The placeholder replaces the list only when nothing has loaded yet. An empty later page
        // keeps the existing notices.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_system_notice, "还没有系统通知哦!");
        }
    }


}
