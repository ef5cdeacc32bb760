/*
 * Lists a user's praise and comment notices page by page inside a swipe layout that offers
 * pull-to-refresh and load-more. refresh resets the page counter, and loadPage requests the
 * notices for the argument user id, asking for page mPage + 1. On success, the requester clears
 * the adapter for the first page, appends the notices and advances mPage; if the first page is
 * empty, it shows a placeholder instead. Stopping the scroll at the bottom starts load-more, which
 * fetches the next page through the same requester.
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
import com.evveria.app.adapter.PraiseAdapter;
import com.evveria.app.api.model.Notice;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.NoticesResponse;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class PraiseFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = PraiseFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private PraiseAdapter mAdapter;
    /**
     * The requester is shared by refresh and load-more, so its callbacks read mPage as it stands
     * when the response arrives.
     */
    private AppRequester<NoticesResponse> mNoticesRequester;

    private int mPage = 0;

    public static PraiseFragment newInstance(String user_id) {
        PraiseFragment f = new PraiseFragment();
        Bundle b = new Bundle();
        b.putString("user_id", user_id);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requester are created per attach, so loaded rows survive view
        // recreation, although onViewCreated refreshes each time.
        mAdapter = new PraiseAdapter(context, null);
        initRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);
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
                // An idle list that cannot scroll further down has reached its last row.
                // setLoadingMore(true) then starts the layout's load-more, which ends in
                // onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //load more
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Runs on every view creation and starts again from the first page.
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
                // ListUtils.getSize gives 0 for a null list, so a missing notices field is handled
                // as an empty page.
                int size = ListUtils.getSize(notices);

                // When mPage is 0 the response answers a refresh, and old rows are cleared only
                // now that new data has arrived, so the list is not blank while the request runs.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage counts the pages received. After a refresh that returns 10 notices it
                // becomes 1, so the next load-more asks for page 2. An empty page leaves it
                // unchanged, so the next load-more asks for that same page again.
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
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                setEmpty();
            }
        };
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        // Requires the user_id argument put in by newInstance.
        String userId = getArguments().getString("user_id");

        final String url = String.format("https://api.app-service.example/users/%1$s/notices?type=%2$s&subType=%3$s",
                userId,
                "commonNotice",
                "praiseStrategyComment_praisePhoto_commentStrategy_replyComment_praiseArticle");

        // Sends mPage + 1 as the page number: 1 after a refresh, 2 after one page has been
        // received.
        mNoticesRequester.get(url, mPage + 1);
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms after the pull gesture before reloading from the first page.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    /**
     * Acts only while no page has loaded, so an empty later page keeps the rows already shown.
     * Otherwise it replaces the list with a single empty-state row that has its own drawable and
     * message.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_praise_comment, "还没有评论和赞通知哦!");
        }
    }
}
