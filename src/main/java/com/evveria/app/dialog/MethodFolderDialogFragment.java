/*
 * Bottom-aligned dialog listing the folders one strategy can be collected into. onCreate sets the
 * style fields, registers on EventBus and builds the adapter and requester. onCreateView inflates
 * the list and calls refresh, which fetches the folders. onDestroy unregisters and cancels pending
 * requests. A "method_collect" event from elsewhere posts "method_collect_success" and closes the
 * dialog.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveria.app.R;
import com.evveria.app.adapter.AddFolderAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.FolderResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Chooses the folder a strategy is collected into. A row tap collects it (AddFolderAdapter), after
 * which "method_collect_success" is posted and the dialog closes; "新建文件夹" opens AddFolderDialog,
 * and the host calls refresh when the new folder exists.
 */
public class MethodFolderDialogFragment extends AbSampleDialogFragment implements View.OnClickListener {

    private AddFolderAdapter mAdapter;
    private AppRequester<FolderResponse> mFolderRequester;

    /**
     * userId is the owner of the folders; the callers may pass null, which means the signed-in
     * user.
     */
    public static MethodFolderDialogFragment getInstance(String userId, String strategyId) {
        MethodFolderDialogFragment dialog = new MethodFolderDialogFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("strategy_id", strategyId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate reads these fields, so they must be set before the super call; 0 is
        // STYLE_NORMAL.
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.BOTTOM;
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregistering in onDestroy, so the dialog hears events
        // for its whole lifetime, even while it has no view.
        EventBus.getDefault().register(this);
        // The adapter gets the strategy id so a row can collect that strategy; it starts without
        // data and is filled by the requester.
        mAdapter = new AddFolderAdapter(getActivity(), null, getArguments().getString("strategy_id"));
        mFolderRequester = new AppRequester<FolderResponse>(getActivity(), FolderResponse.class) {
            @Override
            public void onSuccess(FolderResponse response) {
                super.onSuccess(response);
                // The adapter is cleared first, so each refresh replaces the rows instead of
                // appending duplicates.
                mAdapter.clear();
                List<Folder> folders = response.getFolders();
                // A missing folder list leaves the adapter empty instead of failing.
                if (folders != null) {
                    for (Folder folder : folders) {
                        mAdapter.addMethodFolder(folder);
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_method_folder, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.out_layout).setOnClickListener(this);
        view.findViewById(R.id.add_folder).setOnClickListener(this);
        // Each new view reloads the list, so a recreated view shows fresh folders.
        refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops a late answer from filling an adapter whose dialog is already gone.
        mFolderRequester.cancelAll();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_folder) {
            // The new-folder dialog is shown as a separate fragment; this list reloads only when
            // the host calls refresh.
            AddFolderDialog.getInstance().show(getFragmentManager(), "method_folder_add");
        } else {
            // Every other click, from the outer area, goes to the base class and dismisses.
            onOutLayoutClick(v);
        }
    }

    /**
     * EventBus delivers every posted event to this Object handler, so it filters by type and
     * action name first.
     */
    public void onEvent(Object event) {
        if (event instanceof ActionEvent && "method_collect".equals(((ActionEvent) event).getAction())) {
            // The success event is posted before dismissing, so listeners hear it while this
            // dialog still exists.
            EventBus.getDefault().post(new ActionEvent("method_collect_success"));
            dismiss();
        }
    }

    /** Reloads the folder list. */
    public void refresh() {
        String userId = getArguments().getString("user_id");
        // A null user id argument falls back to the signed-in user at request time.
        if (userId == null) {
            userId = YZApplication.getInstance().getCurrentUser().getUserId();
        }
        // The owner id fills the URL template's placeholder; the answer goes to the requester's
        // onSuccess.
        mFolderRequester.get(String.format(Constants.STRATEGIES_COLLECT_LIST_URL, userId));
    }
}
