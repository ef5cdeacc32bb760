/*
 * Shows one user's strategies in a two-column grid that reloads on a pull and pages in more at the
 * bottom. onAttach builds the adapter and two requesters, onCreateView binds the views and sets up
 * the grid, and onViewCreated wires the swipe listeners and scroll handler, attaches the adapter
 * and loads the first page. Every load goes through loadPage, which asks for page mPage + 1; the
 * list requester's success callback fills the adapter and advances mPage, while refresh resets it
 * to 0. A delete starts from an ActionEvent, passes a confirm dialog, and on success reloads from
 * the first page.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.evveria.app.adapter.MyMethodAdapter;
import com.evveria.app.api.Constants;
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

public class MyMethodFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MyMethodFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private MyMethodAdapter mAdapter;

    private AppRequester<StrategiesResponse> mStrategiesRequester;
    private AppRequester<Response> mDeleteRequester;
    /**
     * Pages loaded since the last refresh; 0 means the next response replaces the list, and the
     * page requested is always one more than this.
     */
    private int mPage = 0;

    /**
     * loadPage and setEmpty call getArguments() with no null check, so the fragment must be
     * created with arguments holding "user_id", as this factory does.
     */
    public static MyMethodFragment newInstance(String userId) {
        MyMethodFragment fragment = new MyMethodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("user_id", userId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are created on attach, before onCreateView and onViewCreated,
        // which both use the adapter.
        this.mAdapter = new MyMethodAdapter(context, null);
        this.initRequester();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        // Two columns; no scroll listener is passed because onViewCreated installs its own.
        this.initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 2, null);

        mAdapter.setHasHeader(true);

        this.mRecyclerView.setHasFixedSize(true);
        return view;
    }
    /**
     * Sets a vertical grid of span columns on recyclerView, lets adapter view types 1 and 2 fill a
     * row, and adds onScrollListener only when it is non-null.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean isAllFullSpan, int span, final RecyclerView.OnScrollListener onScrollListener) {

        GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, span);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            // The full-row width is the literal 2, which equals span in the only call here; with
            // that span any other view type takes one of two columns, so two such items share a
            // row.
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 2 take the full row
                return (mAdapter.getItemViewType(position) == 1 || mAdapter.getItemViewType(position) == 2) ? 2 : 1;
            }
        };
        mLayoutManager.setSpanSizeLookup(mSpanSizeLookup);

        if (onScrollListener != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mSwipeToLoadLayout.setOnRefreshListener(this);
        this.mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Dragging stops whichever indicator matches the state: the refresh spinner while no page
        // has loaded since the refresh, the load-more one after that.
        this.mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动获取焦点判断是刷新还是加载更多
                    if (mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }else{
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 asks whether the list can still scroll toward its end; false
                    // means the last item is in view, so the load-more state is turned on.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // 停止滚动的时候并且滚动到底部的时候自动加载更多
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        this.mRecyclerView.setAdapter(this.mAdapter);
        // First load, of page 1, once the adapter is attached; the requester's callbacks then work
        // on the bound views.
        this.refresh();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("method_delete")) {
                TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这条妙招吗?");
                dialog.show(getFragmentManager(), "method_delete");
                dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {

                    @Override
                    public void onOkButtonClick(View view) {
                        // The Strategy is read from the event only after OK, and its id fills the
                        // detail URL that the DELETE is sent to.
                        Strategy strategy = (Strategy) actionEvent.getData();
                        String url = String.format(Constants.STRATEGIES_DETAIL_URL, strategy.getStrategyId());
                        mDeleteRequester.delete(url);
                    }
                });
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending list requests are cancelled before ButterKnife.unbind nulls the view fields that
        // the list callbacks use.
        mStrategiesRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        this.mStrategiesRequester = new AppRequester<StrategiesResponse>(this.mBaseActivity, StrategiesResponse.class) {
            @Override
            public void onSuccess(StrategiesResponse response) {
                super.onSuccess(response);
                // ListUtils.getSize gives 0 for a null list, so a missing strategies list counts
                // as an empty page.
                List<Strategy> strategies = response.getStrategies();
                int size = ListUtils.getSize(strategies);
                // Only an empty first page gets the gray background; an empty later page stays
                // white because earlier items are still shown.
                if ( size != 0 || mPage != 0 ){ //不是空页面
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white));
                }else {//空页面
                    mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.gray_bg));
                }
                // First page: drop the old list and start over with the divider; both indicators
                // stop, since either gesture can have started a page-1 load.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }else{
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage advances only when items arrived; example: page 1 returns 10 items, mPage
                // becomes 1 and the next loadPage asks for page 2, while an empty reply leaves
                // mPage so the same page is asked for again.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addStrategy(strategies.get(i));
                    }
                }else{
                    // On an empty first page setEmpty clears the adapter again, so the placeholder
                    // replaces the divider just added.
                    setEmpty();
                }

            }

            @Override
            public void onError() {
                super.onError();
                // The view may already be unbound when the error arrives, leaving this field null.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
        this.mDeleteRequester = new AppRequester<Response>(this.mBaseActivity, Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // mRecyclerView is null once the view is unbound, so the reload runs only while
                // the view exists; the toast shows either way.
                if (mRecyclerView != null) {
                    refresh();
                }
                ToastUtils.show(mBaseActivity, "删除妙招成功");
            }
        };

    }

    public void refresh() {
        this.mPage = 0;
        this.loadPage();
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        // mPage + 1 is 1 right after a refresh and 2 after one non-empty page.
        this.mStrategiesRequester.get(String.format(Constants.STRATEGIES_OWNER_URL, userId), mPage + 1);
    }


    @Override
    public void onLoadMore() {
        // Continues from the current mPage without resetting it.
        this.loadPage();
    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms after the pull before reloading from page 1.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    /**
     * Acts only when no page has loaded since the last refresh; isMe is true when the logged-in
     * user's id equals the user_id argument, and it picks the owner's or a visitor's placeholder,
     * with a missing current user handled without a null call.
     */
    public void setEmpty(){
        String userId = getArguments().getString("user_id");
        User user_2 = YZApplication.getInstance().getCurrentUser();
        boolean isMe = (user_2 == null ? "" : user_2.getUserId()).equals(userId);
        if ( mPage == 0 ){
            mAdapter.clear();
            if(isMe){
                mAdapter.addEmpty(R.drawable.empty_method_my_release, "快去分享您的育儿妙招,给其他父母开脑洞吧!");
            }else {
                mAdapter.addEmpty(R.drawable.empty_strategy_release, "Ta 还没有发布过任何妙招哦!");
            }
        }
    }

}
