/*
 * Gives subclasses the host activity from onAttach and registers each fragment with the default
 * EventBus from onCreate until onDestroy. It also provides empty onEvent, onRefresh and onLoadMore
 * hooks for subclasses to override. The RecyclerView helpers set a layout manager and attach the
 * optional scroll listener. They use mBaseActivity, so they work only after onAttach.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evveria.app.R;
import com.evveria.app.adapter.ItemDivider;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments: the host activity as mBaseActivity, EventBus delivery to onEvent
 * while the fragment exists, refresh/load-more hooks and RecyclerView set-ups.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach; the host must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public FragmentActivity mBaseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration covers the whole fragment, not just its view, so events also arrive while
        // the view is destroyed, for example on the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Every event posted on the default EventBus; subclasses pick the ones they handle. */
    public void onEvent(Object event) {
    }

    /**
     * Subclasses call this themselves, for example from onViewCreated or a swipe listener; the
     * base version does nothing.
     */
    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void initRecyclerViewAsListView(RecyclerView recyclerView, boolean hasDivider, RecyclerView.OnScrollListener loadMoreListener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (hasDivider) {
            // The divider is drawn from R.drawable.item_divider; without hasDivider no decoration
            // is added.
            recyclerView.addItemDecoration(new ItemDivider(mBaseActivity, R.drawable.item_divider));
        }
        // A null listener adds no scroll hook, so loading more must be started some other way.
        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }

    public void initRecyclerViewAsGridView(RecyclerView recyclerView, int spanCount) {
        // The same grid with no scroll listener.
        initRecyclerViewAsGridView(recyclerView, spanCount, null);
    }

    public void initRecyclerViewAsGridView(RecyclerView recyclerView, int spanCount, RecyclerView.OnScrollListener loadMoreListener) {
        recyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, spanCount));
        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }

    /** A grid whose first row, the header, takes the whole width. */
    public void initRecyclerViewAsmHeaderGridView(RecyclerView recyclerView, final int spanCount, RecyclerView.OnScrollListener loadMoreListener) {
        GridLayoutManager layoutManager = new GridLayoutManager(mBaseActivity, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 3, position 0 takes all 3 columns and every later item takes one,
                // so items fill rows of three below the header.
                return position == 0 ? spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }
}
