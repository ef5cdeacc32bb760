/*
 * Shows the podcasts of the user whose id arrives as the "user_id" argument, loaded page by page
 * into a MyClassAdapter inside a pull-to-refresh, load-more layout, and lets an item be deleted
 * after confirmation. refresh resets mPage to 0 and asks for page 1, and each non-empty response
 * increments mPage, so the next load-more asks for the following page. mPage also decides whether
 * a response replaces the list and which layout indicator to stop. Requester callbacks can run
 * after the view has been unbound, so they check the bound layout for null first. A successful
 * delete starts another refresh.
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
import com.evveria.app.adapter.MyClassAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PodcastsResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

public class MyClassFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MyClassFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private MyClassAdapter mAdapter;
    /**
     * Count of pages loaded since the last refresh. Each request asks for mPage + 1, and 0 marks
     * the next response as the first page.
     */
    private int mPage = 0;

    private AppRequester<PodcastsResponse> mPodcastsRequester;
    private AppRequester<Response> mDeletePodcastsRequester;

    public MyClassFragment() {
    }

    /**
     * Stores the id under "user_id", the key loadPage reads back with getArguments(), so the
     * fragment needs this argument to load anything.
     */
    public static MyClassFragment newInstance(String userId) {
        MyClassFragment fragment = new MyClassFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are created on attach, before any view exists, so they
        // survive view re-creation and are ready when onViewCreated calls refresh.
        mAdapter = new MyClassAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        // Fills mRecyclerView and mSwipeToLoadLayout through the generated binder; this has to run
        // before either field is used below.
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Dragging stops the indicator for the current phase: refresh on page 0, load-more
        // otherwise. Coming to rest where the list cannot scroll further down puts the layout into
        // its load-more state, which ends in a call to onLoadMore.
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
        // Starts the first load once the adapter and listeners are in place.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is the state the requester callbacks test
        // mSwipeToLoadLayout for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // "podcast_delete" expects the podcast id as a String in the event data and asks for
        // confirmation first. "STATE_OPNE" expects a SwipeMenuViewHolder and hands it to the
        // adapter's checkItemOpen.
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            switch (actionEvent.getAction()) {
                case "podcast_delete":
                    TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这节微课吗?");
                    dialog.show(getFragmentManager(), "podcast_delete");
                    dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(View view) {
                            // The id is read from the event only when OK is pressed; the cast
                            // fails if the event data is not a String.
                            final String podcastId= (String) actionEvent.getData();
                            // The podcast id fills the placeholder of CLASS_DELETE_URL. The result
                            // is handled by mDeletePodcastsRequester's callback, which reloads the
                            // list.
                            mDeletePodcastsRequester.delete(String.format(Constants.CLASS_DELETE_URL, podcastId));
                        }
                    });
                    break;
                case "STATE_OPNE":
                    //检测item是否关闭
                    mAdapter.checkItemOpen((SwipeMenuViewHolder)((ActionEvent) event).getData());
                    break;
            }
        }
    }

    private void initRequester() {
        mPodcastsRequester = new AppRequester<PodcastsResponse>(mBaseActivity, PodcastsResponse.class) {
            @Override
            public void onSuccess(PodcastsResponse response) {
                super.onSuccess(response);
                // A response can arrive after onDestroyView, when the bound fields are null. It is
                // then dropped, and mPage stays as it was.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                List<Podcasts> podcastses = response.getPodcasts();
                int size = ListUtils.getSize(podcastses);
                // A first-page response replaces the list and stops both indicators; a later page
                // only stops load-more and then appends.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Worked example: after refresh mPage is 0 and page 1 is requested. If 10 items
                // arrive, mPage becomes 1 and the next load-more requests page 2. An empty page
                // leaves mPage unchanged, so the next load-more asks for the same page again.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addClass(podcastses.get(i));
                    }
                } else {
                    // setEmpty only changes the list when mPage is 0, so an empty later page keeps
                    // the items already shown.
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                // On failure only the matching indicator stops; mPage is untouched, so a retry
                // requests the same page.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
        mDeletePodcastsRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // The list is reloaded from page 1, so the deleted podcast drops out of it.
                refresh();
                ToastUtils.show(getActivity(), "删除微课成功");
            }
        };
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        // The page sent is always one ahead of mPage, so mPage 0 requests page 1.
        mPodcastsRequester.get(String.format(Constants.CLASS_OWNER_URL, userId), (mPage + 1));
    }

    public void refresh() {
        // Resetting before loading makes onSuccess treat the response as the first page and clear
        // the adapter.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Called by the layout in its load-more state, including the one the scroll listener sets;
        // it requests the page after mPage.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull, posted on the layout view.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    /**
     * Acts only while nothing is loaded: it clears the list and adds an empty-state picture with a
     * message.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_strategy_release, "还没有相关微课哦!");
        }
    }
}
