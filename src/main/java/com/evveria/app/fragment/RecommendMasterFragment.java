/*
 * Shows recommended users in a two-column grid, with pull-to-refresh and paging when scrolled to
 * the bottom. Both requesters are built in onAttach. onViewCreated attaches the adapter and loads
 * the first page. Each page request returns to the user requester's onSuccess, which decides from
 * mPage whether to replace or append the items. Following a user is a PUT through the fork
 * requester, whose success posts "fan_follow_success"; onEvent handles that action by reloading
 * from the first page.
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

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.RecommendMasterAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.api.response.UsersResponse;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendMasterFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = PodcastsDetailFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private RecommendMasterAdapter mAdapter;
    private AppRequester<UsersResponse> mUserRequester;
    private AppRequester<Response> mForkRequester;
    /**
     * Number of pages loaded so far; a request always asks for page mPage + 1, so pages are
     * numbered from 1.
     */
    private int mPage = 0;


    public static RecommendMasterFragment newInstance() {
        RecommendMasterFragment fragment = new RecommendMasterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new RecommendMasterAdapter(context, null);
        // Runs after super.onAttach, and the requesters use mBaseActivity as their context.
        initRequester();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        // Lays the items out in a two-column grid.
        initRecyclerViewAsGridView(mRecyclerView, 2, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }


    @Nullable
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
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
                    // At the bottom of the list this turns on load-more, which this class answers
                    // in onLoadMore.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) { // 1 is down
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    public void initRequester() {
        // 获取推荐用户
        mUserRequester = new AppRequester<UsersResponse>(mBaseActivity, UsersResponse.class) {
            @Override
            public void onSuccess(UsersResponse response) {
                super.onSuccess(response);
                List<User> users = response.getUsers();
                // A refresh keeps the old items on screen until the first page arrives and clears
                // them only then; if the request fails, they stay.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // A null user list counts as size 0.
                int size = ListUtils.getSize(users);
                if (size > 0) {
                    // mPage rises only when a page has users. Example: refresh sets mPage to 0 and
                    // requests page 1; 10 users arrive, so mPage becomes 1 and the next load-more
                    // asks for page 2. An empty page leaves mPage as it is, so the same page is
                    // requested again.
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addUser(users.get(i));
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
        // 关注用户
        mForkRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "已关注");
                // This fragment handles this action in onEvent by reloading the list.
                EventBus.getDefault().post(new ActionEvent("fan_follow_success"));
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            final String action = actionEvent.getAction();
            // A switch on a null String throws NullPointerException, so every ActionEvent that
            // reaches this point needs a non-null action.
            switch (action) {
                case "recommend_user_fork":
                    User user = (User)actionEvent.getData();
                    // The user's ID is inserted into the follow URL with String.format, and the
                    // request is sent as a PUT.
                    mForkRequester.put(String.format(Constants.USERS_FORK_URL, user.getUserId()));
                    break;
                case "fan_follow_success":
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadPage() {
        mUserRequester.get(Constants.USER_DRAFT_URL, mPage + 1);
    }

    private void refresh() {
        // Only the page counter is reset here. The adapter is cleared when the response comes
        // back.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms later through the layout's message queue, on the UI thread.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }
}
