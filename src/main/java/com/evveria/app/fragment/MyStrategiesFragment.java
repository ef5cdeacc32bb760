/*
 * Lists the strategies owned by one user in a paged two-column grid with pull-to-refresh,
 * load-more, and deletion after confirmation. The owner id comes from the fragment arguments and
 * is compared with the current user's id to choose the empty-state icon and title. refresh and
 * onLoadMore both call loadPage, whose response handler appends items, advances mPage and toggles
 * the empty view. A strategy_delete ActionEvent opens a confirmation dialog, and confirming sends
 * a DELETE request whose success reloads the list from page 1.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.UserMethodAdapter;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.StrategiesResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

/**
 * 我的妙招
 */
public class MyStrategiesFragment extends BaseFragment implements
                                        OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MyStrategiesFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_title)
    TextView mEmptyTitle;
    @Bind(R.id.empty_icon)
    ImageView mEmptyIcon;
    @Bind(R.id.empty_view)
    ViewGroup mEmptyView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private UserMethodAdapter mAdapter;
    private AppRequester<StrategiesResponse> mStrategiesRequester;
    /**
     * Sends deletions; on success it reloads the list and shows a toast.
     */
    private AppRequester<Response> mDeleteRequester;

    private final com.evveria.app.adapter.OnLoadMoreListener mLoadMoreListener = new com.evveria.app.adapter.OnLoadMoreListener() {
        @Override
        public void loadMore() {
            super.loadMore();
        }
    };

    /**
     * Pages loaded since the last refresh; each request asks for page mPage + 1.
     */
    private int mPage = 0;

    public static MyStrategiesFragment newInstance(String owner) {
        MyStrategiesFragment fragment = new MyStrategiesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("owner", owner);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mAdapter = new UserMethodAdapter(context, null);
        initRequester();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_to_load, container, false);
        ButterKnife.bind(this, view);

        String owner = getArguments().getString("owner");
        User user = YZApplication.getInstance().getCurrentUser();
        // With no current user, uid becomes an empty string rather than null, so the equals call
        // below cannot throw on a missing user.
        String uid = (user == null) ? "" : user.getUserId();

        // 是不是我自己
        boolean isMe = uid.equals(owner);

        // 设置无数据界面
        if (isMe) {
            // For the user's own profile the empty state uses the my-release icon and title;
            // another user's profile gets the owner variants below. The extra text line is hidden
            // in both cases.
            mEmptyIcon.setImageResource(R.drawable.empty_method_my_release);
            mEmptyTitle.setText(R.string.empty_strategies_title);
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyIcon.setImageResource(R.drawable.empty_strategy_release);
            mEmptyTitle.setText(R.string.empty_owner_strategies_title);
            mEmptyText.setVisibility(View.GONE);
        }

        // Hidden until the first response shows whether any strategies exist.
        mEmptyView.setVisibility(View.INVISIBLE);

        initRecyclerViewAsGridView(mRecyclerView, 2, mLoadMoreListener);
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
                // Fires once scrolling stops with no further downward scroll possible, switching
                // the layout into loading-more so that it calls onLoadMore.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1) ) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        refresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // List requests are cancelled before unbind nulls the views their callbacks touch.
        mStrategiesRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        // Only an ActionEvent whose action is strategy_delete is handled; any other event is
        // ignored.
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            if (actionEvent.getAction().equals("strategy_delete")) {
                TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这条妙招吗?");
                dialog.show(getFragmentManager(), "strategy_delete");
                dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(View view) {
                        // The event data must be the Strategy to delete, and its id forms the
                        // DELETE path. Nothing is sent unless the user presses OK.
                        Strategy strategy = (Strategy) actionEvent.getData();
                        mDeleteRequester.delete(String.format("https://api.app-backend.example/strategies/%1$s", strategy.getStrategyId()));
                    }
                });
            }
        }
    }

    private void initRequester() {
        mStrategiesRequester = new AppRequester<StrategiesResponse>(mBaseActivity, StrategiesResponse.class) {
            @Override
            public void onSuccess(StrategiesResponse response) {
                super.onSuccess(response);

                List<Strategy> strategies = response.getStrategies();

                int count = ListUtils.getSize(strategies);

                // mPage at 0 marks a refresh response, so the old items are cleared and both
                // indicators stop. Later pages only stop load-more.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // A non-empty page appends its items and advances mPage. For example, 8 strategies
                // returned for page 2 move mPage from 1 to 2; an empty page keeps mPage where it
                // is.
                if ( count > 0 ) {
                    mPage++;

                    for (int i=0; i < count; i++) {
                        mAdapter.addStrategy(strategies.get(i));
                    }

                } else {    // 没有数据后，删除监听
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }

                if (mAdapter != null){      // 显示/隐藏无数据界面
                    // Becomes visible exactly when the adapter holds zero items after this
                    // response.
                    mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }

                mLoadMoreListener.loadFinish();
            }

            @Override
            public void onError() {
                super.onError();
                // Unlike the success path, both indicators are stopped regardless of mPage. mPage
                // stays as it is, so the same page is requested again on the next load.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                mLoadMoreListener.loadFinish();
            }
        };

        mDeleteRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // This field is null once ButterKnife.unbind has run, so the list is reloaded only
                // while the view exists; the toast is shown either way.
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
                ToastUtils.show(mBaseActivity, "删除妙招成功");
            }

            @Override
            public void onError() {
                super.onError();
                Log.e("onError", "删除错误");
            }
        };
    }

    public void refresh() {
        // Resetting mPage makes the next response replace the list instead of appending to it.
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        String owner = getArguments().getString("owner");
        // Page numbers sent are 1-based: mPage + 1.
        mStrategiesRequester.get(String.format("https://api.app-backend.example/strategies?owner=%1$s", owner), mPage + 1);
    }

    @Override
    public void onLoadMore() {
        // Continues from the page after the last one loaded; a failed page is requested again.
        loadPage();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
