/*
 * Shows the labels of one circle as a two-column grid, loaded page by page from the labels list
 * URL. newInstance stores the circle id in the arguments, and onAttach builds the requester. Each
 * new view creates an empty adapter and calls refresh, which resets mPage to 0 and requests page
 * mPage + 1. The success callback appends labels to that adapter and advances mPage, and
 * onDestroyView cancels requests before unbinding the views.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.adapter.SelectTopicAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.LabelsResponse;

import java.util.List;

public class SelectTopicFragment extends BaseFragment {

    private static final String TAG = SelectTopicFragment.class.getSimpleName();

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SelectTopicAdapter mAdapter;
    private AppRequester<LabelsResponse> mLabelsRequester;
    private int mPage = 0;

    public static SelectTopicFragment newInstance(String circle_id) {
        SelectTopicFragment f = new SelectTopicFragment();
        Bundle args = new Bundle();
        args.putString("circle_id", circle_id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The requester is created on attach, so it lives longer than any single view; each view
        // gets a new adapter. initRequester needs mBaseActivity, which must be set by this point.
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_recycler_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsGridView(mRecyclerView, 2);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SelectTopicAdapter(getActivity(), null);
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before the views are unbound, because the success callback writes
        // into the adapter shown by the view being destroyed.
        mLabelsRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mLabelsRequester = new AppRequester<LabelsResponse>(mBaseActivity, LabelsResponse.class) {

            // Appends only, to the new view's empty adapter. mPage moves forward only when labels
            // arrived.
            @Override
            public void onSuccess(LabelsResponse response) {
                super.onSuccess(response);
                List<Labels> labels = response.getLabels();
                int sum = ListUtils.getSize(labels);
                if (sum > 0) {
                    mPage++;
                    for (int i = 0; i < sum; i++) {
                        mAdapter.addTopic(labels.get(i));
                    }
                }
            }
        };
    }

    /**
     * Resets paging so the next request asks for page 1. Items already in the adapter are kept,
     * since only onViewCreated supplies a fresh one.
     */
    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        String circle_id = getArguments().getString("circle_id");
        // circle_id is formatted into the URL as stored by newInstance, and the page requested is
        // one past the last page loaded, so page 1 right after refresh.
        mLabelsRequester.get(String.format(Constants.LABELS_LIST_URL, circle_id), mPage + 1);
    }

}
