/*
 * Shows the user's orders as a paged list, optionally filtered by an order status passed in the
 * arguments, with pull-to-refresh and load-more driven by a SwipeToLoadLayout. onAttach builds the
 * adapter and both requesters, and onViewCreated wires the listeners and starts the first refresh.
 * refresh resets mPage to 0, and loadPage then asks for page mPage + 1; the success callback
 * replaces the rows on page 0 or appends to them otherwise, and advances mPage. Bus events request
 * deletes, pass swipe-menu state to the adapter or reload from page one. mPage and mHasOrders are
 * shared by the scroll listener, the request callbacks and setEmpty.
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
import com.evveria.app.adapter.OrderFormAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.OrdersResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

public class OrderFormFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = OrderFormFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private OrderFormAdapter mAdapter;

    private AppRequester<OrdersResponse> mOrdersRequester;

    private AppRequester<Response> mDeleteOrderRequester;
    /**
     * Counts the pages loaded since the last refresh. At 0 the next response replaces the list,
     * and each request asks for the 1-based page mPage + 1. It advances only when a response
     * carries at least one order.
     */
    private int mPage = 0;

    // Whether order rows are currently shown in the adapter
    private boolean mHasOrders = false;

    /**
     * Stores orderStatus under "order_status". loadPage treats -1 as unfiltered, and setEmpty has
     * an empty-state image only for 0, -1 and 3.
     */
    public static OrderFormFragment newInstance(int orderStatus) {
        OrderFormFragment myFragment = new OrderFormFragment();
        Bundle args = new Bundle();
        args.putInt("order_status", orderStatus);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters exist from attach, before any view does, so later callbacks
        // and events can use them. mHasOrders is reset to match the new, empty adapter.
        mAdapter = new OrderFormAdapter(context,null);
        mHasOrders = false;
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        // The bound fields stay null until this call, so it must come before they are used.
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
        // Dragging stops the indicators; reaching the bottom while idle starts loading more
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // An mPage of 0 means no page has arrived since the last refresh, so the
                    // refresh indicator is the one to stop; otherwise the load-more indicator is.
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With direction 1, canScrollVertically is false once the list cannot move
                    // further down, which is also the case when its content is shorter than the
                    // view.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Each time the view is created, the list is loaded again from page one.
        refresh();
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
            // The "order_delete" event carries the Order. Its detail URL receives a DELETE, and
            // the list reloads only after the delete succeeds.
            if (action.equals("order_delete")) {
                Order order = (Order) actionEvent.getData();
                mDeleteOrderRequester.delete(String.format(Constants.ORDERS_DETAIL_URL, order.getOrderId()));
            } else if (action.equals("STATE_OPNE")) {
                mAdapter.checkItemOpen((SwipeMenuViewHolder) actionEvent.getData());
            }  else if (action.equals("pay_success")) {
                // The payment, cancellation and "order_refresh" events all reload the list from
                // page one.
                refresh();
            } else if (action.equals("pay_podcast_success")) {
                refresh();
            } else if (action.equals("order_event_cancel")) {
                refresh();
            } else if (action.equals("order_podcast_cancel")) {
                refresh();
            }else if (action.equals("order_refresh")) {
                refresh();
            }
        }
    }

    private void initRequester() {
        mOrdersRequester = new AppRequester<OrdersResponse>(mBaseActivity, OrdersResponse.class) {

            @Override
            public void onSuccess(OrdersResponse response) {
                super.onSuccess(response);
                List<Order> collectStrategies = response.getOrders();
                // ListUtils.getSize counts a null list as 0, so a response without orders takes
                // the empty branch.
                int size = ListUtils.getSize(collectStrategies);
                // On the first page the adapter is cleared and gets a leading divider before any
                // order rows are added, and both indicators stop.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mHasOrders = false;
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // For example, after a refresh a response with 10 orders adds 10 rows and sets
                // mPage to 1, so the next loadPage asks for page 2. An empty later page leaves
                // mPage unchanged, and setEmpty then does nothing.
                if (size > 0) {
                    mPage++;
                    mHasOrders = true;
                    for(int i=0; i<size; i++){
                        mAdapter.addOrder(collectStrategies.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // The view may already be unbound when a request fails, and in that case nothing
                // is touched.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                // Rows already on screen are kept after a failed load; the empty state is drawn
                // only when no orders are shown.
                if (!mHasOrders) {
                    setEmpty();
                }
            }
        };
        mDeleteOrderRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // After a delete succeeds, the list reloads from page one and a confirmation toast
                // appears.
                refresh();
                ToastUtils.show(mBaseActivity, "该订单已删除");
            }
        };
    }

    private void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        // A missing "order_status" reads as -1 and selects the unfiltered URL. Any other value is
        // formatted into the status URL, and the page sent is mPage + 1, so 0 becomes page 1.
        int orderStatua = getArguments().getInt("order_status",-1);
        if(orderStatua==-1){
            mOrdersRequester.get(Constants.ORDERS_URL, mPage + 1);
        }else{
            mOrdersRequester.get(String.format(Constants.ORDERS_STATUS_URL, orderStatua), mPage + 1);
        }

    }

    @Override
    public void onLoadMore() {
        // Unlike refresh, this keeps mPage, so it fetches the page after the last one that
        // returned orders.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull gesture and not immediately.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // Only applies when nothing has loaded since the last refresh. Status 0, -1 and 3 each
        // replace the rows with their own image and message, and any other status leaves the
        // adapter as onSuccess left it.
        if(mPage == 0) {
            int orderStatua =getArguments().getInt("order_status");
            if(orderStatua==0){
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_unpay_order, "没有等待付款的订单");
            }else if(orderStatua==-1){
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_all_order, "您还没有任何订单,快去逛逛吧!");
            }else if(orderStatua==3){
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_all_order, "您还没有任何已完成订单,快去逛逛吧!");

            }
        }
    }

}
