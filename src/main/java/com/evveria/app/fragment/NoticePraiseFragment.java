/*
 * Loads one user's comment, reply and like notices from the server, page by page, into a
 * RecyclerView with pull-to-refresh and load-more. newInstance puts the user id into the
 * arguments. onAttach creates the adapter and the requester, and onViewCreated hooks up the swipe
 * and scroll listeners before the first refresh. The shared counter mPage is set to 0 by refresh,
 * is raised by the success callback for each page that has items, and tells the scroll listener,
 * the callbacks and setEmpty whether the list is being replaced or extended.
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
import com.evveria.app.adapter.NoticePraiseAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.NoticesResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

/**
 * 评论和赞...
 */
public class NoticePraiseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = NoticePraiseFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private NoticePraiseAdapter mAdapter;
    private AppRequester<NoticesResponse> mNoticesRequester;
    /**
     * Pages appended so far; requests ask for mPage + 1, so after a refresh the server is asked
     * for page 1.
     */
    private int mPage = 0;

    public static NoticePraiseFragment newInstance(final String userId) {
        final NoticePraiseFragment fragment = new NoticePraiseFragment();

        final Bundle bundle = new Bundle();
        // The same key is read in loadPage to build the URL.
        bundle.putString("user_id", userId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The adapter and requester are built here, before onViewCreated triggers refresh, and are
        // kept across view recreation.
        mAdapter = new NoticePraiseAdapter(context, null);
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
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging stops the indicator for the current mode: the refresh spinner when
                    // no page is loaded yet, otherwise the load-more footer.
                    if (mPage == 0) mSwipeToLoadLayout.setRefreshing(false);
                    else mSwipeToLoadLayout.setLoadingMore(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling settles and the list cannot scroll further down, the layout
                    // is put into its loading-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // mPage is reset, so the first response fills the list from page 1.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are cleared, so the callbacks test mSwipeToLoadLayout
        // for null before touching it.
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mNoticesRequester = new AppRequester<NoticesResponse>(mBaseActivity, NoticesResponse.class) {
            @Override
            public void onSuccess(NoticesResponse response) {
                super.onSuccess(response);

                List<Notice> notices = response.getNotices();
                int size = ListUtils.getSize(notices);

                // The previous items are removed only when the refresh answer has arrived, so the
                // old list stays visible during the request.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) mSwipeToLoadLayout.setRefreshing(false);
                }
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // Example: page 1 returns 8 notices, so mPage becomes 1 and the next load requests
                // page 2. An empty page 2 leaves mPage at 1, and setEmpty changes nothing.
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
                    // Only the indicator that matches the current mode is stopped; mPage stays, so
                    // the next attempt repeats the same page.
                    if (mPage == 0) mSwipeToLoadLayout.setRefreshing(false);
                    else mSwipeToLoadLayout.setLoadingMore(false);
                }
                // A failed first load with nothing on screen still shows the empty placeholder.
                if (mAdapter.getItemCount() == 0) setEmpty();
            }
        };
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        //获取消息列表的参数包含类型和用户Id
        String type = "praiseStrategyComment_praisePhoto_commentStrategy_replyComment_praiseArticle_commentArticle_commentPodcast_commentPhoto";
        // The page number sent starts at 1. The URL carries the user id, the category
        // "commonNotice" and the underscore-joined types for comments, replies and likes.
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
        // Fetches the page after the last one that returned items.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The pull gesture triggers refresh only after a 1500 ms delay posted on the layout view.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // The placeholder is shown only while nothing has been loaded; an empty later page keeps
        // what is already listed.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_praise_comment, "还没有评论和赞通知哦!");
        }
    }



}
