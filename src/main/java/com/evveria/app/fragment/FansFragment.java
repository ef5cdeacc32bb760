/*
 * Shows a paged list of one user's relations inside a SwipeToLoadLayout: relationship 1 loads
 * fans, and relationship 2 loads followers through the follows requester. mPage counts the pages
 * that returned data. refresh sets it to 0 and asks for page 1, load-more asks for mPage + 1, and
 * updateFans clears the adapter when mPage is 0 before appending and incrementing. Both list
 * requesters end in updateFans on success or in stopLoading on failure. Event-bus actions trigger
 * a follow-back PUT or a reload.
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
import com.evveria.app.adapter.FansAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Fan;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.FansResponse;
import com.evveria.app.api.response.FollowsResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FansFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = EventWebFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private FansAdapter mAdapter;

    private AppRequester<FansResponse> mFansRequester;
    private AppRequester<FollowsResponse> mFollowsRequester;
    private AppRequester<Response> mForkRequester;

    /**
     * Number of non-empty pages shown. A value of 0 means the next response replaces the list, and
     * it also chooses which spinner the scroll listener and stopLoading stop.
     */
    private int mPage = 0;

    public static FansFragment newInstance(String id, int type) {
        FansFragment fragment = new FansFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", id);
        bundle.putInt("relationship", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are made on attach, before onViewCreated calls refresh and
        // before any event arrives. The adapter starts with no list.
        mAdapter = new FansAdapter(context, null);
        initRequester();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    @Override
    @Nullable
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Dragging cancels the spinner that matches the current mode: refresh while mPage is 0,
        // load-more after that. Coming to rest where canScrollVertically(…, 1) is false, i.e. at
        // the bottom, turns load-more on.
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
                    boolean down = ViewCompat.canScrollVertically(recyclerView, 1);
                    if (!down) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. That is why the response handlers check
        // mSwipeToLoadLayout for null: a reply can arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent e = (ActionEvent) event;
            switch (e.getAction()) {
                case "follow_each":
                    // The event data is the user id to follow back. Success shows a toast and
                    // posts 'fan_follow_success', which this fragment answers with refresh.
                    String user_id = (String) e.getData();
                    mForkRequester.put(String.format(Constants.USERS_FORK_URL, user_id));
                    break;
                case "fan_follow_success":
                    refresh();
                    break;
                case "me":
                    refresh();
                    break;
            }
        }
    }

    private void initRequester() {
        mFansRequester = new AppRequester<FansResponse>(mBaseActivity, FansResponse.class) {
            @Override
            public void onSuccess(FansResponse response) {
                super.onSuccess(response);
                List<Fan> fans = response.getFans();
                updateFans(fans); // 粉丝信息列表
            }

            @Override
            public void onError() {
                super.onError();
                stopLoading();
            }
        };

        mFollowsRequester = new AppRequester<FollowsResponse>(mBaseActivity, FollowsResponse.class) {
            @Override
            public void onSuccess(FollowsResponse response) {
                super.onSuccess(response);
                // Followers are read with getFollowers but fed to the same updateFans as fans.
                List<Fan> fans = response.getFollowers();
                updateFans(fans);
            }

            @Override
            public void onError() {
                super.onError();
                stopLoading();
            }
        };

        mForkRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "已关注");
                EventBus.getDefault().post(new ActionEvent("fan_follow_success"));
            }
        };
    }

    /** A failed list request ends the spinner of its page, while the view is still there. */
    private void stopLoading() {
        if (mSwipeToLoadLayout != null) {
            if (mPage == 0) {
                mSwipeToLoadLayout.setRefreshing(false);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Worked through: refresh sets mPage to 0 and requests page 1. Twenty results clear the
     * adapter, add 20 rows and set mPage to 1. Load-more then requests page 2, and 20 more rows
     * make mPage 2. An empty page leaves mPage unchanged and calls setEmpty, which only acts while
     * mPage is 0. A null list counts as size 0.
     */
    private void updateFans(List<Fan> fans) {
        int n = ListUtils.getSize(fans);
        if (mPage == 0) {
            // 刷新
            mAdapter.clear();
            if (mSwipeToLoadLayout != null) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
        } else if (mSwipeToLoadLayout != null) {
            // 加载
            mSwipeToLoadLayout.setLoadingMore(false);
        }

        if (n > 0) {
            mPage++;
            for (int i = 0; i < n; i++) {
                Fan fan = fans.get(i);
                mAdapter.addFan(fan);
            }
        } else {
            setEmpty();
        }
    }

    private void loadPage() {
        String id = getArguments().getString("user_id");
        int relationship = getArguments().getInt("relationship");

        // The requested page is mPage + 1, so the first request asks for page 1. A relationship
        // other than 1 or 2 sends no request.
        if (relationship == 2) {
            mFollowsRequester.get(String.format(Constants.USERS_FOLLOWERS_URL, id), mPage + 1);
        } else if (relationship == 1) {
            mFansRequester.get(String.format(Constants.USERS_FANS_URL, id), mPage + 1);
        }
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Continues from mPage without resetting it, so the next response is appended.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload starts 1500 ms after the pull. It is posted to the layout's view, so it runs
        // on the UI thread.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }


    public void setEmpty() {
        // Placeholders appear only for an empty first page; an empty later page keeps the rows
        // already shown.
        if (mPage == 0) {
            int type = getArguments().getInt("relationship");

            String id = getArguments().getString("user_id");
            User user = YZApplication.getInstance().getCurrentUser();
            String uid = user == null ? "" : user.getUserId();
            // A logged-out viewer gets '' as uid. A match with the profile id picks the
            // own-profile strings, otherwise the other-user strings, and type 1 or 2 chooses the
            // drawable.
            boolean bool = uid.equals(id);

            // 个人主页
            if(bool) {
                mAdapter.clear();
                if (type == 1) {
                    mAdapter.addEmpty(R.drawable.empty_fans, mBaseActivity.getString(R.string.fans_empty_title));
                } else if (type == 2) {
                    mAdapter.addEmpty(R.drawable.empty_follow, mBaseActivity.getString(R.string.follow_empty_title));
                }
            } else {
                // 其它用户的主页
                mAdapter.clear();
                if (type == 1) {
                    mAdapter.addEmpty(R.drawable.empty_fans, mBaseActivity.getString(R.string.fans_owner_empty_title));
                } else if (type == 2) {
                    mAdapter.addEmpty(R.drawable.empty_follow, mBaseActivity.getString(R.string.follow_owner_empty_title));
                }
            }
        }

    }
}
