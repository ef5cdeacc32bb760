/*
 * Shows the folder list for the user id in its arguments. It reloads on each new view and on any
 * ActionEvent that changes folders or collected strategies. Each reload replaces the whole list:
 * the success hook clears the adapter, then adds each folder, or a single empty-state row when
 * there are none. There is no pull-to-refresh; onRefresh is called from onViewCreated and onEvent.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveria.app.R;
import com.evveria.app.adapter.MyMethodFolderAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.FolderResponse;
import com.evveria.app.event.ActionEvent;

import java.util.List;

/**
 * My collect folders (first tab of CollectActivity); a folder opens its strategies. Reloads when a
 * folder is added, renamed or deleted, or a strategy is collected or uncollected.
 */
public class MyMethodFolderFragment extends BaseFragment {

    private static final String TAG = MyMethodFolderFragment.class.getSimpleName();

    private MyMethodFolderAdapter mAdapter;
    private AppRequester<FolderResponse> mFolderRequester;

    public static MyMethodFolderFragment newInstance(String userId) {
        MyMethodFolderFragment fragment = new MyMethodFolderFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created at attach, so the list survives re-creation of the view and events can refill
        // it.
        mAdapter = new MyMethodFolderAdapter(context, null);
        mFolderRequester = new AppRequester<FolderResponse>(context, FolderResponse.class) {
            @Override
            public void onSuccess(FolderResponse response) {
                super.onSuccess(response);
                // Cleared on every answer, so repeated reloads never stack duplicate folders.
                mAdapter.clear();
                List<Folder> folders = response.getFolders();
                // A null list and an empty list both produce the single empty-state row with its
                // image and text.
                if (folders == null || folders.isEmpty()) {
                    mAdapter.addEmpty(R.drawable.empty_collect, "还没有收藏夹");
                } else {
                    for (Folder folder : folders) {
                        mAdapter.addFolder(folder);
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // The layout's own empty view stays hidden, and the adapter's empty-state row is used
        // instead.
        view.findViewById(R.id.empty_view).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        initRecyclerViewAsListView(recyclerView, false, null);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once for each new view.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending load when the view goes away.
        mFolderRequester.cancelAll();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            // The action must be non-null, because switching on a null String throws
            // NullPointerException. Each listed action refetches the whole list, and any other
            // action reaches default and is ignored.
            switch (((ActionEvent) event).getAction()) {
                case "method_folder_add":
                case "method_folder_rename":
                case "method_folder_delete":
                case "method_collect":
                case "method_collect_cancel":
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Puts the user id into the collect list URL and passes 1 and 100 to the requester; every
        // reload sends this same request.
        mFolderRequester.get(String.format(Constants.STRATEGIES_COLLECT_LIST_URL, getArguments().getString("user_id")), 1, 100);
    }
}
