/*
 * Lists the participants of an event in pages, with pull-to-refresh and load-more handled by a
 * SwipeToLoadLayout around the RecyclerView. mPage counts the pages already shown: refresh sets it
 * to 0 and requests page 1, each non-empty response appends players and advances it, and load-more
 * requests the next page. The success and error callbacks use mPage to decide which indicator to
 * stop and whether to clear the list. A "player_fork" event triggers a follow request, and a
 * successful follow posts "fan_follow_success", which this fragment also receives and answers with
 * a full reload.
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
import com.evveria.app.adapter.EventPlayerAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Participant;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ParticipantResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EventPlayerFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = EventPlayerFragment.class.getSimpleName();

    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target) RecyclerView mRecyclerView;
    private EventPlayerAdapter mAdapter;

    private int mPage = 0;

    private AppRequester<ParticipantResponse> mPlayersRequester;
    private AppRequester<Response> mForkRequester;

    public static EventPlayerFragment newInstance(String eventId) {
        EventPlayerFragment fragment = new EventPlayerFragment();
        Bundle args = new Bundle();
        args.putString("event_id", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are made at attach time, so they are kept when the view is
        // recreated, while the view fields are rebound in onCreateView.
        mAdapter = new EventPlayerAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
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
                // Starting a drag stops the indicator that matches the current page state: the
                // refresh spinner before any page has arrived, otherwise the load-more one.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops and the list cannot move further down, the layout's
                    // load-more state is switched on.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending player requests are cancelled before unbinding, because their callbacks use
        // mSwipeToLoadLayout.
        mPlayersRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        if (obj instanceof ActionEvent) {
            switch (((ActionEvent) obj).getAction()) {
                case "player_fork":
                    // The event data must be the user id as a String, which fills
                    // Constants.USERS_FORK_URL for a PUT request.
                    String mUserId = (String) (((ActionEvent) obj).getData());
                    mForkRequester.put(String.format(Constants.USERS_FORK_URL, mUserId));
                    break;
                // A successful follow from mForkRequester arrives here as well, so the list is
                // reloaded from page 1.
                case "fan_follow_success":
                    refresh();
                    break;
                case "me":
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    private void initRequester() {
        mPlayersRequester = new AppRequester<ParticipantResponse>(mBaseActivity, ParticipantResponse.class) {
            @Override
            public void onSuccess(ParticipantResponse response) {
                super.onSuccess(response);
                List<Participant> participants = response.getParticipants();
                int size = ListUtils.getSize(participants);

                // On the first page the old rows are dropped and both indicators are stopped,
                // because the reload may have come from a pull, from the scroll listener or from
                // an event.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // Example: a refresh returning 20 players sets mPage to 1, so the next load-more
                // asks for page 2. If page 2 is empty, mPage stays 1, the list is kept and
                // setEmpty does nothing.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i += 1) {
                        mAdapter.addPlayer(participants.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failure only stops the indicator and leaves mPage unchanged, so the next
                // attempt requests the same page again.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };

        mForkRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "已关注");
                // Posting on the default bus reaches every registered subscriber, including this
                // fragment's own onEvent.
                EventBus.getDefault().post(new ActionEvent("fan_follow_success"));
            }
        };
    }

    private void loadPage() {
        String eventId = getArguments().getString("event_id");
        // The page number sent is mPage + 1, so the first request after refresh asks for page 1.
        mPlayersRequester.get(String.format(Constants.EVENTS_PLAYER_URL, eventId), mPage + 1);
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs after 1500 ms. The null check covers a view destroyed in the meantime,
        // because ButterKnife.unbind clears the bound fields.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                EventPlayerFragment.this.refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // The empty message replaces the list only when the first page is empty; an empty later
        // page just ends loading.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(getString(R.string.player_empty_title) + "\n" + getString(R.string.player_empty_text));
        }
    }
}
