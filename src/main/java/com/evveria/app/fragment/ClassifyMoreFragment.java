/*
 * Lists category titles in a three-column grid built in code. The list request starts from
 * onCreateView, and its success hook replaces the adapter's contents with the titles. Tapping a
 * title opens LabelTitleActivity with that title as "label_title". Only titles are kept, so the
 * title is all the next screen receives.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.evveria.app.activity.LabelTitleActivity;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.LabelsResponse;
import com.evveria.app.intent.IntentGenerator;

import java.util.List;

/**
 * Every strategy category; one opens its strategies in LabelTitleActivity.
 */
public class ClassifyMoreFragment extends BaseFragment {

    private static final String TAG = ClassifyMoreFragment.class.getSimpleName();

    private ArrayAdapter<String> mAdapter;
    private AppRequester<LabelsResponse> mLabelsRequester;

    public static ClassifyMoreFragment newInstance() {
        return new ClassifyMoreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created at attach and reused by each new grid, so titles already loaded show at once
        // when the view is re-created.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        mLabelsRequester = new AppRequester<LabelsResponse>(context, LabelsResponse.class) {
            @Override
            public void onSuccess(LabelsResponse response) {
                super.onSuccess(response);
                // Cleared first so a reload does not repeat titles; a null list leaves the grid
                // empty.
                mAdapter.clear();
                List<Labels> labels = response.getLabels();
                if (labels != null) {
                    for (Labels label : labels) {
                        mAdapter.add(label.getTitle());
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(mBaseActivity);
        grid.setNumColumns(3);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = IntentGenerator.generateIntent(mBaseActivity, LabelTitleActivity.class);
                // The title string is the only value passed on.
                intent.putExtra("label_title", mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        // Requested on every view creation, after the adapter is set, so the answer fills this
        // grid.
        mLabelsRequester.get(Constants.LABEL_LIST_URL);
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a load that is still running when the grid goes away.
        mLabelsRequester.cancelAll();
    }
}
