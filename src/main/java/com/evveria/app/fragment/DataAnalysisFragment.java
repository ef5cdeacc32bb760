/*
 * Shows a user's analytics as one RecyclerView list built from a single DataAnalysis response. The
 * user id and period type come from the fragment arguments in onAttach, where the adapter and
 * requester are also created, so both are kept when the view is recreated. onViewCreated attaches
 * the adapter and calls refresh, which resets mPage and requests page mPage + 1. The success
 * callback then rebuilds the adapter rows in a fixed order. An ActionEvent named "user_data_type"
 * changes the period and triggers the same reload.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.adapter.DataAnalysisAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Analyse;
import com.evveria.app.api.model.CommunionsGrowth;
import com.evveria.app.api.model.Data;
import com.evveria.app.api.model.DataAnalysis;
import com.evveria.app.api.model.FansGrowth;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class DataAnalysisFragment extends BaseFragment {

    private static final String TAG = DataAnalysisFragment.class.getSimpleName();

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.recycler_fragment) FrameLayout mRecyclerFragment;

    private DataAnalysisAdapter mAdapter;

    private int mPage = 0;
    private String userId;

    /**
     * The code compares this value against 1, 7 and 30, and any value other than 1 adds the chart
     * sections in onSuccess.
     */
    private int mType = 1; //7天、30天、整体

    private AppRequester<DataAnalysis> mDataAnalysisRequester;

    /**
     * Callers must use this factory, because onAttach reads "type" and "user_id" from the
     * arguments without a null check.
     */
    public static DataAnalysisFragment newInstance(String userId, int type) {
        DataAnalysisFragment fragment = new DataAnalysisFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("user_id",userId);
        args.putInt("type",type);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mType = getArguments().getInt("type");
        userId = getArguments().getString("user_id");
        mAdapter = new DataAnalysisAdapter(context, null);
        initRequester();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerFragment.setBackgroundColor(getResources().getColor(R.color.white));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof ActionEvent) {
            ActionEvent ae = (ActionEvent) event;
           // The event data is cast straight to int, so the sender must post an Integer period
           // such as 7 or 30.
           if (ae.getAction().equals("user_data_type")) {
                mType = (int) ae.getData();
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled when the view goes away, while the adapter field stays
        // for the next view.
        mDataAnalysisRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mDataAnalysisRequester = new AppRequester<DataAnalysis>(mBaseActivity, DataAnalysis.class) {
            @Override
            public void onSuccess(DataAnalysis response) {
                super.onSuccess(response);
                int percent = response.getPercent();
                int keepFan = response.getSharedGrowth();
                FansGrowth fansGrowth = response.getFansGrowth();
                CommunionsGrowth communionsGrowth = response.getCommunionsGrowth();
                List<Analyse> analyseList = response.getAnalyses();
                Data data = communionsGrowth.getData();
                data.getPodcastsCount();
                int strategy = data.getStrategiesCount();
                int article = data.getAritclesCount();
                int size = analyseList.size();

                // Rows are cleared only on the first page, but refresh always resets mPage to 0
                // and nothing here loads further pages, so each response replaces the whole list.
                if (mPage == 0) {
                    mAdapter.clear();
                }

                //整体采集数据
                mAdapter.addDetails(percent,fansGrowth,communionsGrowth,keepFan,mType);
                //7天和30天数据
                if (mType != 1) {
                    // Example: with mType 7 the list gets the details row, then the "7天粉丝增长情况"
                    // title and the fans line chart. If strategies or articles were shared, it
                    // also gets a title carrying communionsGrowth.getCount() and the pie chart.
                    // With mType 1 it goes straight from the details row to the divider.
                    if (mType == 7) {
                        mAdapter.addItemTitle("7天粉丝增长情况",false,0);
                    }else if(mType == 30){
                        mAdapter.addItemTitle("30天粉丝增长情况",false,0);
                    }
                    mAdapter.addBrokenLine(fansGrowth);//粉丝折线图
                    // The shared-content title and pie chart are left out when both the strategy
                    // count and the article count are zero.
                    if (strategy != 0 || article !=0) {
                        if (mType == 7) {
                            mAdapter.addItemTitle("7天分享内容", true, communionsGrowth.getCount());
                        }else if(mType == 30){
                            mAdapter.addItemTitle("30天分享内容", true, communionsGrowth.getCount());
                        }
                        mAdapter.addPieChar(communionsGrowth,mType);//饼图
                    }
                }
                mAdapter.addDivider();
                // Each Analyse becomes one addMaxRead row after the divider, and an empty list
                // adds a single empty row instead; mPage is advanced, but refresh resets it before
                // the next request.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i += 1) {
                        mAdapter.addMaxRead(analyseList.get(i));
                    }
                } else {
                    mAdapter.addEmpty();
                }
            }
        };

    }

    /**
     * Resetting mPage to 0 makes the next successful response clear the adapter before adding
     * rows.
     */
    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {
        // Constants.USER_ANALYSES is filled with the user id and the period, and the page number
        // sent is one-based, so refresh asks for page 1.
        mDataAnalysisRequester.get(String.format(Constants.USER_ANALYSES, userId,mType), mPage + 1);
    }

    public void setEmpty() {
        if (mPage == 0) {
        }
    }
}
