/*
 * Loads one user's follow, collect and share notices from the server, page by page, into a
 * RecyclerView that supports pull-to-refresh and load-more. newInstance stores the user id in the
 * arguments. onAttach builds the adapter and the requester, and onViewCreated wires the swipe and
 * scroll listeners and then starts the first refresh. mPage is shared by the scroll listener, the
 * request callbacks and setEmpty. It is reset to 0 by refresh, decides whether a response replaces
 * or extends the list, and grows only when a page brings items.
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
import com.evveria.app.adapter.NoticeInfoAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.NoticesResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class NoticeInfoFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = NoticeInfoFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private NoticeInfoAdapter mAdapter;
    private AppRequester<NoticesResponse> mNoticesRequester;
    /**
     * Count of pages already appended; the next request asks for page mPage + 1, and 0 means the
     * next response replaces the list.
     */
    private int mPage = 0;

    public static NoticeInfoFragment newInstance(final String userId) {
        final NoticeInfoFragment fragment = new NoticeInfoFragment();

        final Bundle bundle = new Bundle();
        // This key must match the one loadPage reads back.
        bundle.putString("user_id", userId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Created at attach time so that the adapter and requester exist before onViewCreated
        // calls refresh, and so they outlive a recreated view.
        mAdapter = new NoticeInfoAdapter(context, null);
        initRequester();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        //控制列表到底，显示加载更多控件
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A new drag cancels whichever indicator fits the current mode: the refresh
                // spinner while no page has loaded, otherwise the load-more footer.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) mSwipeToLoadLayout.setRefreshing(false);
                    else mSwipeToLoadLayout.setLoadingMore(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops and the list cannot move further down, the layout is
                    // switched into its loading-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Each new view starts from page 1, because refresh resets mPage.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why the request callbacks check
        // mSwipeToLoadLayout for null.
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mNoticesRequester = new AppRequester<NoticesResponse>(mBaseActivity, NoticesResponse.class) {
            @Override
            public void onSuccess(NoticesResponse response) {
                super.onSuccess(response);

                List<Notice> notices = response.getNotices();
                int size = ListUtils.getSize(notices);

                // Old items are dropped only once a refresh response arrives, so the list is not
                // blank while waiting.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) mSwipeToLoadLayout.setRefreshing(false);
                }
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // Example: page 1 brings 10 notices, so mPage becomes 1 and the next load asks for
                // page 2. If page 2 brings none, mPage stays 1 and setEmpty leaves the list alone.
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
                // Only the indicators are reset; mPage is unchanged, so the next load asks for the
                // same page again.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        //获取消息列表的参数包含类型和用户Id
        String type = "followUser_collectStrategy_shareStrategy_collectPodcast_sharePodcast_collectArticle_shareArticle_collectPhoto_sharePhoto";
        // Page numbers sent start at 1. The URL is filled with the user id, the category
        // "commonNotice" and the underscore-joined type list.
        mNoticesRequester.get(String.format(Constants.USERS_NOTICIE_URL, userId, "commonNotice", type), mPage + 1);
    }

    public void refresh() {
        // With mPage at 0, the next successful response clears the adapter instead of appending to
        // it.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that returned items.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The actual refresh runs 1500 ms after the pull, posted through the layout view.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // The placeholder replaces the list only when nothing has been loaded; an empty later page
        // keeps the existing notices.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_notice, "还没有通知哦!");
        }
    }



}
