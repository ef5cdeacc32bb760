/*
 * Shows the strategies a user has collected into one folder, as a paged list with pull-to-refresh
 * and load-more. The user and folder ids come from the arguments and go into the query of every
 * request. loadPage asks for page mPage + 1. onSuccess replaces the list when mPage is 0 or
 * appends otherwise, advances mPage only when strategies arrive, and shows an empty-state row for
 * an empty first page. An action event can also ask the adapter to update its rows for a
 * swiped-open item.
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

import cn.easydone.swipemenuviewholder.SwipeMenuViewHolder;
import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MethodCollectAdapter;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;

import java.util.List;

public class MethodCollectFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MethodCollectFragment.class.getSimpleName();
    private MethodCollectAdapter mAdapter;
    private AppRequester<Folder> mFolderRequester;

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Counts the pages loaded so far; it starts at 0, so the first loadPage requests page 1 and
     * its response clears the list.
     */
    private int mPage = 0;

    /**
     * Both ids are stored in the arguments and read back on every loadPage call, so they must be
     * set through this factory.
     */
    public static MethodCollectFragment newInstance(String userId, String folderId) {
        MethodCollectFragment fragment = new MethodCollectFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("folder_id", folderId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new MethodCollectAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return view;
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // mPage is still 0 at this point, so this first load behaves like refresh. It requests
        // page 1 and replaces the adapter contents.
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if ("method_delete_collect".equals(action)) {
            } else if (action.equals("STATE_OPNE")) {
                mAdapter.checkItemOpen((SwipeMenuViewHolder) actionEvent.getData());
            }
        }
    }

    private void initRequester() {
        mFolderRequester = new AppRequester<Folder>(mBaseActivity, Folder.class) {

            @Override
            public void onSuccess(Folder response) {
                super.onSuccess(response);
                // On page 0 the adapter is cleared even if the view is gone, but only the
                // refreshing indicator is stopped. On later pages only load-more is stopped. Both
                // stops are guarded because the views may already be unbound.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // The strategies arrive as a list inside the Folder response. ListUtils.getSize
                // yields 0 for a missing list, which sends it to the empty branch.
                List<Folder.CollectStrategy> collectStrategies = response.getStrategies();
                int size = ListUtils.getSize(collectStrategies);
                // mPage advances only when strategies arrive. An empty first page reaches setEmpty
                // with mPage 0 and shows the placeholder; an empty later page leaves the list and
                // mPage unchanged.
                if (size > 0) {
                    mPage += 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addStrategy(collectStrategies.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Without a bound layout there is nothing to stop. mPage is kept either way, so
                // the next load repeats the page that failed.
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

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        String folderId = getArguments().getString("folder_id");
        // Both ids are inserted into the query string as they are. The page sent is mPage + 1.
        mFolderRequester.get(String.format("https://api.parenting.example/strategies?collectUser=%1$s&folder=%2$s", userId, folderId), mPage + 1);
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Keeps mPage, so this requests the page after the last one that returned strategies.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // refresh runs 1500 ms after the pull. It resets mPage to 0, so the response replaces the
        // list.
        mSwipeToLoadLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    /**
     * Acts only when no page has loaded. It clears the adapter and shows one empty-state row with
     * the collect image and message.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_collect, "收藏您喜欢的内容,查找更方便.");
        }
    }
}
