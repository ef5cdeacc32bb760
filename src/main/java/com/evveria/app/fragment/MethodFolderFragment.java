/*
 * Shows one user's method folders as a paged vertical list, with an empty-state panel. The user id
 * travels in the arguments bundle from newInstance to loadPage, and loadPage requests page mPage +
 * 1 for that user. onAttach builds the adapter and requester before the view callbacks use them.
 * onViewCreated attaches the adapter and loads the first page. Each success appends rows and
 * advances mPage, and folder-changing action events restart from page zero.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.adapter.ItemDivider;
import com.evveria.app.adapter.MethodFolderAdapter;
import com.evveria.app.adapter.OnLoadMoreListener;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.FolderResponse;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class MethodFolderFragment extends BaseFragment {

    private static final String TAG = MethodFolderFragment.class.getSimpleName();

    /**
     * Valid only between ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.empty_text) TextView mEmptyText;
    @Bind(R.id.empty_title) TextView mEmptyTitle;
    @Bind(R.id.empty_view) ViewGroup mEmptyView;

    private AppRequester<FolderResponse> mFolderRequester;
    private MethodFolderAdapter mAdapter;

    /**
     * Passed to initRecyclerViewAsListView, and later removed as a scroll listener once an empty
     * page arrives. loadFinish is called on it after every response, success or error.
     */
    private final OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            super.loadMore();
        }
    };

    /**
     * Count of non-empty pages loaded so far. The next request asks for page mPage + 1, so 0 means
     * page 1 and a clearing of the rows.
     */
    private int mPage = 0;

    /**
     * The id is stored under "user_id", the key loadPage reads back.
     */
    public static MethodFolderFragment newInstance(final String userId) {
        MethodFolderFragment fragment = new MethodFolderFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Built on attach, so both exist before onViewCreated attaches the adapter and calls
        // refresh.
        mAdapter = new MethodFolderAdapter(context, null);

        initRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, v);

        mEmptyTitle.setText(R.string.collect_empty_title);
        mEmptyText.setText(R.string.collect_empty_text);
        // Hidden until a response shows whether any rows exist. INVISIBLE still keeps its layout
        // space.
        mEmptyView.setVisibility(View.INVISIBLE);

        initRecyclerViewAsListView(mRecyclerView, false, mLoadMoreListener);
        mRecyclerView.addItemDecoration(new ItemDivider(mBaseActivity, R.drawable.notice_item_divider));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(mAdapter);
        // The adapter is set first, so the first response fills a list that is already attached.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending list request is cancelled so its callback does not touch unbound views.
        mFolderRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    /**
     * Resetting to 0 makes the next successful response clear the adapter before it adds rows.
     */
    public void refresh() {
        mPage = 0;
        loadPage();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof ActionEvent) {
            ActionEvent e = (ActionEvent) event;
            String action = e.getAction();

            // Any of these four actions means the folder set may have changed, so the list reloads
            // from page 1. Other actions are ignored.
            if ("method_delete_folder".equals(action)
                    || "method_add_folder".equals(action)
                    || "method_folder_rename".equals(action)
                    || "method_delete_collect_update".equals(action)) {
                refresh();
            }
        }
    }

    private void initRequester() {
        mFolderRequester = new AppRequester<FolderResponse>(mBaseActivity, FolderResponse.class) {

            @Override
            public void onSuccess(FolderResponse folderResponse) {
                super.onSuccess(folderResponse);

                List<Folder> folders = folderResponse.getFolders();
                // ListUtils.getSize gives 0 for a null list, so a missing folder list takes the
                // empty-page branch.
                int size = ListUtils.getSize(folders);

                // A first page replaces the rows, even when it is empty. An empty page leaves mPage
                // unchanged, and is taken as the end of the data.
                if (mPage == 0) {
                    mAdapter.clear();
                }
                if (size > 0) {
                    // Example: a refresh returning 10 folders moves mPage from 0 to 1, so the next
                    // load asks for page 2.
                    mPage++;

                    for (int i = 0; i < size; i++) {
                        mAdapter.addFolder(folders.get(i));
                    }
                } else {
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }

                // Depends on the total row count, not on this page: the panel shows only when the
                // adapter holds no rows after this response.
                mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                mLoadMoreListener.loadFinish();
            }

            @Override
            public void onError() {
                super.onError();

                // Rows and mPage stay unchanged; only the pending load is marked finished.
                mLoadMoreListener.loadFinish();
            }
        };
    }

    private void loadPage() {
        Bundle arg = getArguments();
        // Relies on the arguments set by newInstance.
        String userId = arg.getString("user_id");

        // The id is formatted into the query as is. The page number is 1-based, so mPage 0 sends
        // 1.
        mFolderRequester.get(String.format("https://api.service.example/strategies?collectUser=%1$s", userId), mPage + 1);
    }
}
