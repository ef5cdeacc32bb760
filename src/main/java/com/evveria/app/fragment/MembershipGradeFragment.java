/*
 * Shows the current user's coin and experience as a header row followed by one row per check
 * record. The data is not fetched: it comes from a UserRecords object that another screen stored
 * in the application's messager under "record_user", which is read on attach. Each time the view
 * is created, loadPage clears the adapter and rebuilds it from that stored object. The stored
 * record and a logged-in user must both exist before the view is created.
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
import com.evveria.app.adapter.MembershipGradeAdapter;
import com.evveria.app.api.model.Check;
import com.evveria.app.api.model.UserRecords;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;

import java.util.List;

public class MembershipGradeFragment extends BaseFragment {
    private static final String TAG = MembershipGradeFragment.class.getSimpleName();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    String mUserId;
    User mUser;
    UserRecords mRecord;
    private int mPage = 0;
    private MembershipGradeAdapter mAdapter;

    public MembershipGradeFragment() {
    }

    public static MembershipGradeFragment newInstance(String userId) {
        MembershipGradeFragment fragment = new MembershipGradeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Written after setArguments, but it still lands in the same Bundle object the fragment
        // holds.
        args.putString("user_id", userId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read once per attach. If nothing is stored under this key, mRecord is null and loadPage
        // throws.
        mRecord = (UserRecords) YZApplication.getInstance().getMessager().get("record_user");
        mAdapter = new MembershipGradeAdapter(context, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);

        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(mAdapter);

        mUser = YZApplication.getInstance().getCurrentUser();
        // A null current user makes this line throw, so the screen requires a logged-in user.
        mUserId = mUser.getUserId();

        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void loadPage() {
        // Clearing first makes a recreated view rebuild the header and rows instead of appending
        // duplicates.
        mAdapter.clear();
        mAdapter.addHeaderMember(mRecord.getUser().getCoin(),mRecord.getUser().getExp());
        List<Check> records = mRecord.getRecords();
        int count = ListUtils.getSize(records);

        // For three records, mPage goes from 0 to 1 and three rows follow the header. An empty
        // list leaves only the header.
        if (count > 0) {
            mPage++;
            for (int i = 0;i < count;i++) {
                mAdapter.addRecord(records.get(i));
            }
        }
    }
}
