/*
 * Lists the participants of one event in a recycler view with an empty-state panel, and lets the
 * user follow a participant. newInstance stores the event id, and loadPage reads it back to
 * request the participant list. The list callback clears the adapter when mPage is 0, appends any
 * results, advances mPage and toggles the empty panel. Bus events reload the list, send a follow
 * request or open the login dialog. A successful follow reloads the list. Both requesters are
 * built in onAttach, before any view exists.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.adapter.OnLoadMoreListener;
import com.evveria.app.adapter.PlayersAdapter;
import com.evveria.app.api.model.Participant;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ParticipantResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

public class PlayerFragment extends BaseFragment {

    private static final String TAG = PlayerFragment.class.getSimpleName();

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.empty_text) TextView mEmptyText;
    @Bind(R.id.empty_title) TextView mEmptyTitle;
    @Bind(R.id.empty_view) ViewGroup mEmptyView;

    private PlayersAdapter mAdapter;
    /**
     * Scroll listener that the list callback detaches from the recycler once a response brings no
     * participants; success and error both call loadFinish on it.
     */
    private final OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener(){
        @Override
        public void loadMore() {
            super.loadMore();
        }
    };
    /**
     * Count of non-empty responses since the last refresh; 0 makes the next success replace the
     * adapter contents instead of appending.
     */
    private int mPage = 0;

    private AppRequester<ParticipantResponse> mPlayersRequester;
    private AppRequester<Response> mForkRequester;

    public PlayerFragment() {
    }

    /**
     * loadPage reads the id back from these arguments under the same "eventId" key, so the
     * fragment is expected to be created here.
     */
    public static PlayerFragment newInstance(String eventId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString("eventId", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Adapter and requesters exist from attach time, so onViewCreated can attach the adapter
        // and start loading at once.
        mAdapter = new PlayersAdapter(context, null);
        initRequester();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);

        mEmptyTitle.setText(R.string.player_empty_title);
        mEmptyText.setText(R.string.player_empty_text);
        // INVISIBLE keeps the panel's layout space but hides it until the first response decides
        // whether any players exist.
        mEmptyView.setVisibility(View.INVISIBLE);
        initRecyclerViewAsListView(mRecyclerView, false, null);

        return view;
    }

    @Override
    @Nullable
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mRecyclerView.setAdapter(mAdapter);
        // 首次刷新
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending list requests before unbind nulls the view fields that their callback
        // writes to.
        mPlayersRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;

            String action = actionEvent.getAction();
            if ("player_fork".equals(action)) {
                Participant player = (Participant) actionEvent.getData();
                // Example: user id 42 gives .../users/42/followed, which the follow requester
                // sends with put.
                String url = String.format("https://api.service.example/users/%1$s/followed", player.getParticipant().getUserId());
                mForkRequester.put(url);
            } else if (action.equals("fan_count")) {
                refresh();
            }else if (action.equals("player_login")){
                LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
                loginDialog.show(getFragmentManager(), "login");
            } else if (actionEvent.getAction().equals("me")){
                refresh();
            }

        }
    }

    /**
     * Resetting mPage to 0 makes the next successful response clear the adapter before it adds
     * players.
     */
    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void initRequester() {
        mPlayersRequester = new AppRequester<ParticipantResponse>(mBaseActivity, ParticipantResponse.class) {
            @Override
            public void onSuccess(ParticipantResponse response) {
                super.onSuccess(response);
                List<Participant> participants = response.getParticipants();

                // ListUtils.getSize counts a null list as 0, so a response without participants
                // takes the empty branch.
                int size = ListUtils.getSize(participants);
                // Example: after refresh, a response with 3 participants clears the adapter, adds
                // 3 and sets mPage to 1. A later response then appends.
                if (mPage == 0) {
                    mAdapter.clear();
                }
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addPlayer(participants.get(i));
                    }
                } else {
                    // An empty response leaves mPage unchanged and detaches load-more, so
                    // scrolling asks for nothing further.
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }
                if (mAdapter != null) {
                    // The panel shows only when the adapter holds no items after this response,
                    // for example an empty page-0 response right after the clear.
                    mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
                mLoadMoreListener.loadFinish();
            }

            @Override
            public void onError() {
                super.onError();
                // On error the adapter and mPage stay as they were; only the loading state ends.
                mLoadMoreListener.loadFinish();
            }

        };
        mForkRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "已关注");
                // This reloads the list after a follow so that follow state and counts are
                // refetched from page 0; with the view gone there is nothing to reload.
                if (mRecyclerView != null) {
                    refresh();
                }
            }
        };
    }

    private void loadPage() {
        String eventId = getArguments().getString("eventId");
        // Example: event id 7 requests .../events/7/participants.
        mPlayersRequester.get(String.format("https://api.service.example/events/%1$s/participants", eventId));
    }
}
