/*
 * Loads one user's system notices from the server, page by page, into a RecyclerView with
 * pull-to-refresh and load-more. newInstance keeps the user id in the arguments. onAttach creates
 * the adapter and the requester, and onViewCreated attaches the swipe and scroll listeners and
 * then starts a refresh. mPage is shared state: refresh sets it to 0, the success callback raises
 * it for each non-empty page, and the scroll listener, the callbacks and setEmpty read it to
 * decide between replacing and extending the list.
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
import com.evveria.app.adapter.NoticeSystemAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.NoticesResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class NoticeSystemFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = NoticeSystemFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private NoticeSystemAdapter mAdapter;
    private AppRequester<NoticesResponse> mNoticesRequester;
    /**
     * Number of pages added so far; the next request asks for page mPage + 1.
     */
    private int mPage = 0;

    public static NoticeSystemFragment newInstance(final String userId) {
        final NoticeSystemFragment fragment = new NoticeSystemFragment();

        final Bundle bundle = new Bundle();
        // loadPage reads this same key to build the request URL.
        bundle.putString("user_id", userId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Both are created on attach, so they exist before onViewCreated calls refresh and persist
        // when only the view is rebuilt.
        mAdapter = new NoticeSystemAdapter(context, null);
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
                    // A new drag cancels the indicator for the current mode: the refresh spinner
                    // before any page has loaded, otherwise the load-more footer.
                    if (mPage == 0) mSwipeToLoadLayout.setRefreshing(false);
                    else mSwipeToLoadLayout.setLoadingMore(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the list comes to rest and cannot scroll further down, the layout is
                    // switched to its loading-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Starts from page 1 each time a view is created.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views; the callbacks rely on that null to detect a destroyed
        // view.
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mNoticesRequester = new AppRequester<NoticesResponse>(mBaseActivity, NoticesResponse.class) {
            @Override
            public void onSuccess(NoticesResponse response) {
                super.onSuccess(response);
                // A response that arrives after the view is gone is dropped entirely, so mPage and
                // the adapter stay unchanged.
                if (mSwipeToLoadLayout == null) return;

                List<Notice> notices = response.getNotices();
                int size = ListUtils.getSize(notices);

                // On a refresh the old items are cleared only now, when the replacement has
                // arrived.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // Example: page 1 returns 5 notices, so mPage becomes 1 and the next load asks for
                // page 2. If that page is empty, mPage stays 1 and setEmpty does nothing.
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
                if (mSwipeToLoadLayout == null) return;
                // mPage is left as it was, so the next load retries the same page.
                if (mPage == 0) mSwipeToLoadLayout.setRefreshing(false);
                else mSwipeToLoadLayout.setLoadingMore(false);
                // A failed first load with no rows still shows the empty placeholder.
                if (mAdapter.getItemCount() == 0) setEmpty();
            }
        };
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        //获取消息列表的参数包含类型和用户Id
        String type = "text_url";
        // Unlike the other notice lists, the category here is "systemNotice" and the type is
        // "text_url". The page number starts at 1.
        mNoticesRequester.get(String.format(Constants.USERS_NOTICIE_URL, userId, "systemNotice", type), mPage + 1);
    }

    public void refresh() {
        // With mPage at 0, the next successful response clears the adapter instead of appending to
        // it.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Requests the page that follows the last non-empty one.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The refresh runs 1500 ms after the pull, posted through the layout view.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // The placeholder appears only while no page has been loaded; an empty later page leaves
        // the listed notices in place.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_system_notice, "还没有系统通知哦!");
        }
    }



}
