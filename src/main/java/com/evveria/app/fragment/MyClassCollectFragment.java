/*
 * Shows the user's collected courses as a paged, pull-to-refresh list and handles canceling a
 * collected course from its rows. onAttach builds the adapter and both requesters, onCreateView
 * binds the views, and onViewCreated wires the listeners and calls refresh for page 1. mPage
 * counts the pages received so far and decides whether a response replaces or extends the list. A
 * cancel request reloads the list directly once it succeeds.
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
import com.evveria.app.adapter.MyClassCollectAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PodcastsResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

/**
 * Describe: 我收藏的课程
 */
public class MyClassCollectFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener {

    private static final String TAG = MyClassCollectFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private MyClassCollectAdapter mAdapter;
    private AppRequester<PodcastsResponse> mClassRequester;
    private AppRequester<Response> mCancelClassRequester;

    /**
     * Number of pages that returned courses. While it is 0, the next response replaces the list,
     * and loadPage asks for mPage + 1.
     */
    private int mPage = 0;

    /**
     * The user id is stored under "user_id", which loadPage reads to build the list URL.
     */
    public static MyClassCollectFragment newInstance(String userId) {
        MyClassCollectFragment myClassCollectFragment = new MyClassCollectFragment();
        Bundle args = new Bundle();
        args.putString("user_id",userId);
        myClassCollectFragment.setArguments(args);
        return myClassCollectFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here so the adapter and requesters exist before onViewCreated starts the first
        // load.
        mAdapter = new MyClassCollectAdapter(context, null);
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // A drag cancels the active spinner, chosen by mPage. When scrolling stops and the list
        // cannot move further down, the layout switches to its load-more state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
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
        // Resets mPage to 0 before loading, so the first response replaces any rows already in the
        // adapter.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onEvent(Object data) {
        // The event is passed to BaseFragment before this screen handles its own actions.
        super.onEvent(data);
        if(data instanceof ActionEvent){

            ActionEvent eventData = (ActionEvent) data;
            switch (eventData.getAction()) {
                // The event data is a course id, formatted into the collect URL and sent as a
                // DELETE.
                case "podcasts_collect_cancel":
                    String pid = (String) eventData.getData();
                    mCancelClassRequester.delete(String.format(Constants.CLASS_COLLECT_URL, pid));
                    break;
                case "STATE_OPNE":
                    mAdapter.checkItemOpen((SwipeMenuViewHolder) eventData.getData());
                    break;
                // A podcasts_collect_success event reloads the list from page 1.
                case "podcasts_collect_success":
                   refresh();
                    break;
                default:
                    break;
            }
        }
    }

    private void  initRequester(){
        mClassRequester = new AppRequester<PodcastsResponse>(mBaseActivity,PodcastsResponse.class){
            @Override
            public void onSuccess(PodcastsResponse response) {
                super.onSuccess(response);
                List<Podcasts> podcasts = response.getPodcasts();
                int size = ListUtils.getSize(podcasts);
                // With mPage at 0 the old rows are cleared and the refresh spinner stops;
                // otherwise the load-more spinner stops. The null checks cover responses that
                // arrive after onDestroyView.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                } else if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // For example, page 1 with 8 courses sets mPage to 1, so the next load requests
                // page 2. An empty response leaves mPage unchanged.
                if (size > 0) {
                    mPage += 1;

                    for (int i = 0; i < size; i++) {
                        mAdapter.addPodcasts(podcasts.get(i));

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
        mCancelClassRequester = new AppRequester<Response>(mBaseActivity,Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Reloads from page 1 so the canceled course disappears, then shows the toast.
                refresh();
                ToastUtils.show(getActivity(), "取消收藏");
            }
        };
    }

    private void loadPage(){
        // The arguments have to contain "user_id", as newInstance sets them.
        String userId = getArguments().getString("user_id");
        String url = String.format(Constants.CLASS_COLLECT_LIST_URL, userId);
        int page = mPage + 1;
        mClassRequester.get(url,page);
    }

    public void refresh(){
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms before refreshing, so the pull indicator stays visible for at least that
        // long.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty(){
        // The empty placeholder replaces the list only when the first page has no courses. An
        // empty later page keeps the rows already shown.
        if(mPage == 0){
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_collect,"您还没有收藏任何微课");
        }
    }
}
