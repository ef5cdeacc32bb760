/*
 * Lists an event's participants in a list with pull-to-refresh and load-more. onAttach creates the
 * adapter and two requesters, and onViewCreated wires the listeners and starts the first load.
 * mPage counts pages already shown: refresh resets it to 0, each request asks for page mPage + 1,
 * and a page-0 response replaces the rows instead of appending. A "participant_follow" event sends
 * a follow request. Its success posts "fan_follow_success", which this fragment also receives, so
 * a follow reloads the list from the first page.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.ParticipantAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Participant;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ParticipantResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ParticipationFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = ParticipationFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private ParticipantAdapter mAdapter;

    /**
     * Pages loaded so far; 0 also marks the next response as a refresh that clears the list.
     */
    private int mPage = 0;

    private AppRequester<ParticipantResponse> mParticipantRequester;

    /**
     * Sends the follow request for a participant; see the "participant_follow" branch in onEvent.
     */
    private AppRequester<Response> mForkRequester;

    /**
     * The event id is stored under "event_id", and loadPage reads it back on every request.
     */
    public static ParticipationFragment newInstance(String eventId) {
        ParticipationFragment fragment = new ParticipationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString("event_id", eventId);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Built in onAttach rather than with the view, so the same adapter and its rows are set on
        // the list again if the view is recreated while attached.
        mAdapter = new ParticipantAdapter(context, null);

        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        // Fills mRecyclerView and mSwipeToLoadLayout; every later use of those fields depends on
        // this call.
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A new drag cancels whichever spinner is showing: the refresh spinner while
                // nothing is loaded yet (mPage 0), otherwise the load-more footer.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 is downward, so this is true once the list can't scroll further
                    // down. A list shorter than the screen can't scroll at all, so any idle state
                    // also starts load-more.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // First load; mPage becomes 0 here, so the response fills an empty list.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the response callbacks check mSwipeToLoadLayout for
        // null before using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();

            if (action.equals("participant_follow")) {
                // The event's data must be the participant's user id as a String; it fills the
                // placeholder in USERS_FORK_URL.
                String userId = (String) actionEvent.getData();
                mForkRequester.put(String.format(Constants.USERS_FORK_URL, userId));
            } else if (action.equals("fan_follow_success")) {
                // Reload from page 1 so the list shows the new follow state.
                refresh();
            }

        }
    }

    private void initRequester() {
        // Callbacks may run after onDestroyView, so each use of the layout is null-checked.
        mParticipantRequester = new AppRequester<ParticipantResponse>(mBaseActivity, ParticipantResponse.class) {
            @Override
            public void onSuccess(ParticipantResponse response) {
                super.onSuccess(response);

                List<Participant> participants = response.getParticipants();
                // ListUtils.getSize yields 0 for a null list, so a response without participants
                // falls through as an empty page.
                int size = ListUtils.getSize(participants);

                // Page 0 means this response answers a refresh: old rows are cleared and the
                // refresh spinner is stopped. Any other page appends; every page stops load-more.
                if (mPage == 0) {
                    mAdapter.clear();
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // mPage advances only when rows arrived. Example: after page 1 mPage is 1 and
                // load-more asks for page 2; if page 2 is empty, mPage stays 1 and the next
                // load-more asks for page 2 again.
                if (size > 0) {
                    mPage++;

                    for (int i = 0; i < size; i++) {
                        mAdapter.addParticipant(participants.get(i));
                    }
                }
            }

            @Override
            public void onError() {
                // Stops both spinners; mPage is unchanged, so a retry asks for the same page.
                super.onError();
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };

        mForkRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Confirms the follow with a toast, then broadcasts so the list refreshes (see
                // onEvent).
                ToastUtils.show(mBaseActivity, "已关注");
                EventBus.getDefault().post(new ActionEvent("fan_follow_success"));
            }
        };

    }

    private void loadPage() {
        String eventId = getArguments().getString("event_id");
        // Pages are requested 1-based: with mPage 0 this asks for page 1, and with mPage 3 for
        // page 4.
        mParticipantRequester.get(String.format(Constants.EVENTS_PLAYER_URL, eventId), mPage + 1);
    }

    private void refresh() {
        // Reset before the request so its response clears the old rows.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload starts 1500 ms after the pull and is posted on the layout view.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

}
