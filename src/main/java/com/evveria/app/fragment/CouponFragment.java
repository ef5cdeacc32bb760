/*
 * Loads coupons page by page into a swipe layout that supports both pull-to-refresh and load-more.
 * onRefresh resets the page count and passes to onLoadMore, which requests page mPage + 1. The
 * success hook clears the list only when the count is 0, then appends the page and counts it.
 * Success and error both stop the two spinners. A "coupon_add" event starts a fresh load from page
 * 1.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.CouponAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Coupon;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;

import java.util.List;

/**
 * The user's unused coupons, page by page; tapping one selects it for the payment (CouponAdapter
 * posts "coupon_code"). Reloads when AddCouponActivity posts "coupon_add".
 */
public class CouponFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = CouponFragment.class.getSimpleName();

    private SwipeToLoadLayout mSwipeToLoadLayout;
    private CouponAdapter mAdapter;
    private AppRequester<CouponsResponse> mCouponsRequester;
    /** Pages loaded so far; the next request asks for mPage + 1. */
    private int mPage = 0;

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new CouponAdapter(context, null);
        mCouponsRequester = new AppRequester<CouponsResponse>(context, CouponsResponse.class) {
            @Override
            public void onSuccess(CouponsResponse response) {
                super.onSuccess(response);
                // mPage is 0 only for the answer to a refresh. Old coupons are therefore removed
                // just before page 1 goes in, not when the request is made, so they stay visible
                // while it loads.
                if (mPage == 0) {
                    mAdapter.clear();
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                List<Coupon> coupons = response.getCoupons();
                // Empty or null pages do not advance mPage, so the next load-more asks for the
                // same page again. After pages 1 and 2, mPage is 2 and load-more asks for page 3;
                // if page 3 is empty, mPage stays 2.
                if (coupons != null && coupons.size() > 0) {
                    mPage++;
                    for (Coupon coupon : coupons) {
                        mAdapter.addCoupon(coupon);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        initRecyclerViewAsListView(recyclerView, false, null);
        recyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load for each new view, starting from page 1.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending answers would otherwise set spinners on the destroyed layout, so they are
        // cancelled along with the view.
        mCouponsRequester.cancelAll();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Calling equals on the literal is null-safe if the action is null.
        if (event instanceof ActionEvent && "coupon_add".equals(((ActionEvent) event).getAction())) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the answer is treated as page 1 and clears the list.
        mPage = 0;
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Pages are numbered from 1, hence mPage + 1.
        mCouponsRequester.get(Constants.GET_COUPONS, mPage + 1);
    }

    /** The coupons list answer: {"coupons": [...]}. */
    public static class CouponsResponse extends Response {
        /**
         * Stays null unless the answer sets it, and onSuccess checks for that.
         */
        private List<Coupon> coupons;

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }
    }
}
