/*
 * Lists the strategies saved in one collection folder of the current user, with pull-to-refresh,
 * load-more and removal of saved items. Each page request builds the list URL from the
 * application's current user id and the folder id in the arguments. Responses reach
 * mFolderRequester, which clears the adapter on page zero and appends strategies. mPage counts the
 * pages received and picks which swipe indicator to stop. Actions arriving through onEvent can
 * start a deletion, reload the list, or pass a view holder to the adapter. A successful deletion
 * posts method_collect_cancel and reloads from page zero.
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
import com.evveria.app.adapter.MyMethodCollectAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyMethodCollectFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener{
    private static final String TAG = MyMethodCollectFragment.class.getSimpleName();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    private MyMethodCollectAdapter mAdapter;
    private AppRequester<Folder> mFolderRequester;
    private AppRequester<Response> mMethodCancelRequester;
    /**
     * Pages received so far; zero means the next response replaces the list rather than extending
     * it.
     */
    private int mPage = 0;
    /**
     * loadPage reads "folder_id" again on every request, so these arguments must stay set for the
     * fragment's lifetime.
     */
    public static MyMethodCollectFragment newInstance(String folderId){
        MyMethodCollectFragment fragment = new MyMethodCollectFragment();
        Bundle args = new Bundle();
        args.putString("folder_id",folderId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mAdapter = new MyMethodCollectAdapter(activity, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false,null);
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
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        // The base handling runs first for every event, before the action checks below.
        super.onEvent(event);
        if(event instanceof ActionEvent){
            ActionEvent myEvent = (ActionEvent) event;
            String action = myEvent.getAction();
            // Actions not listed here are ignored.
            switch (action){
                case "method_collect_delete":
                    // For this action the event data must be the strategy id String; it goes into
                    // the collect URL and is sent as a delete through mMethodCancelRequester.
                    String strategyId = (String) myEvent.getData();
                    mMethodCancelRequester.delete(String.format(Constants.STRATEGIES_COLLECT_URL, strategyId));
                    break;
                // Both of these actions reload the folder from page zero.
                case "method_cancel":
                    refresh();
                    break;
                case "method_collect_success":
                    refresh();
                    break;
                // Here the event data must be a SwipeMenuViewHolder, or the cast fails.
                case "STATE_OPNE":
                    mAdapter.checkItemOpen((SwipeMenuViewHolder) myEvent.getData());
                    break;
            }
        }
    }

    private void initRequester(){
        mFolderRequester = new AppRequester<Folder>(mBaseActivity,Folder.class){
            @Override
            public void onSuccess(Folder response) {
                super.onSuccess(response);
                // No header is added here, and the null checks cover responses that arrive after
                // the views are unbound.
                List<Folder.CollectStrategy> strategys = response.getStrategies();
                int size = ListUtils.getSize(strategys);
                if(mPage == 0){
                    mAdapter.clear();
                    if(mSwipeToLoadLayout != null){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else if(mSwipeToLoadLayout != null){
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Example: a refresh returning 3 strategies clears the list, adds 3 and sets mPage
                // to 1, so load-more then requests page 2.
                if(size > 0){
                    mPage++;
                    for(int i=0; i < size; i++){
                        mAdapter.addStrategy(strategys.get(i));
                    }
                } else{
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
        // Only success is handled: it shows a toast, tells other subscribers through
        // method_collect_cancel, and reloads from page zero so the removed item disappears.
        mMethodCancelRequester = new AppRequester<Response>(mBaseActivity,Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "取消收藏");
                EventBus.getDefault().post(new ActionEvent("method_collect_cancel"));
                refresh();
            }
        };
    }

    private void loadPage(){
        // The user id is read on each request, so getCurrentUser must not be null when a page
        // loads.
        String userId = YZApplication.getInstance().getCurrentUser().getUserId();
        String folderId = getArguments().getString("folder_id");
        // Local page zero maps to server page 1, because the requested page is mPage + 1.
        mFolderRequester.get(String.format(Constants.STRATEGIES_FOLDER_COLLECT_LIST_URL, userId, folderId), mPage + 1);
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    /**
     * Only an empty first page replaces the list with an empty-state item, using the collect
     * picture and a hint text; an empty later page keeps what is shown.
     */
    public void setEmpty(){
        if(mPage == 0){
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_collect, "收藏您喜欢的内容,查找更方便.");
        }
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload starts 1500 ms after the pull, and the spinner stays on until a requester
        // callback stops it.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }
}
