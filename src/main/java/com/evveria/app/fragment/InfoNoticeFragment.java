/*
 * Shows one user's notices as a paged, divided list with pull-to-refresh and load-more. The user
 * id comes from the arguments and goes into the request path with fixed type and subtype filters.
 * Loads go through loadPage, which requests page mPage + 1. onSuccess replaces the list when mPage
 * is 0 or appends to it otherwise, and shows an empty-state row when a first page has no notices.
 * Requests are not cancelled on view teardown, so both callbacks return early once the views are
 * unbound.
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
import com.evveria.app.adapter.InfoNoticeAdapter;
import com.evveria.app.adapter.ItemDivider;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.NoticesResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class InfoNoticeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = InfoNoticeFragment.class.getSimpleName();
    private InfoNoticeAdapter mAdapter;
    private AppRequester<NoticesResponse> mNoticesRequester;

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Counts the pages loaded so far; 0 marks the next response as a replacement rather than an
     * append.
     */
    private int mPage = 0;

    public static InfoNoticeFragment newInstance(String userId) {
        InfoNoticeFragment fragment = new InfoNoticeFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new InfoNoticeAdapter(context, null);
        initRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        // The divider drawable is applied between every notice row through this decoration. It is
        // added once per view creation, so the new view starts with only this one.
        mRecyclerView.addItemDecoration(new ItemDivider(mBaseActivity, R.drawable.notice_item_divider));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // The adapter is attached before refresh so that the first response fills a list the view
        // already shows.
        mRecyclerView.setAdapter(mAdapter);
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
                // ButterKnife.unbind nulls this field when the view is destroyed, and pending
                // requests are not cancelled. A response arriving after that is dropped here
                // without touching the adapter or mPage.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                List<Notice> notices = response.getNotices();
                int size = ListUtils.getSize(notices);
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // An empty response does not advance mPage. setEmpty acts only while mPage is
                // still 0, so an empty first page shows the placeholder, while an empty page 4
                // changes nothing.
                if (size > 0) {
                    mPage += 1;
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
                // The same guard as onSuccess: there is no view to update after teardown. mPage
                // stays as it was, so the next load repeats the failed page.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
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

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        // The user id goes into the path; the type and subType values are fixed for every request.
        // The page sent is mPage + 1, so the first page is 1.
        mNoticesRequester.get(String.format("https://api.parenting.example/users/%1$s/notices?type=%2$s&subType=%3$s",
                userId, "commonNotice", "followUser_collectStrategy_shareStrategy_scoreStrategy"), mPage + 1);
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull. refresh then resets mPage so the response
        // replaces the list.
        mSwipeToLoadLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    /**
     * Called only after onSuccess has cleared the adapter on page 0. It clears again and adds a
     * single empty-state row with the notice image and message.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_notice, "还没有通知哦!");
        }
    }
}
