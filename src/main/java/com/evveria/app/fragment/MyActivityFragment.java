/*
 * Shows one user's events in a paged, pull-to-refresh list with two tabs, events the user joined
 * and events the user created, where the user id comes from the arguments set by newInstance.
 * onAttach builds the adapter and two requesters, and fetches the created tab once only to put its
 * total count on that tab's label; onCreateView binds the views and selects the joined tab.
 * Choosing a tab sets isJoined or isCreated, restyles the tabs, prepares the empty view and calls
 * refresh, which resets mPage and calls loadPage. The reply handler fills the adapter and advances
 * mPage, and pull-down, pull-up and an "event_cancel" action all lead back into refresh or
 * loadPage.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MyActivityAdapter;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequest;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.EventsResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class MyActivityFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {
    private static final String TAG = MyActivityFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private MyActivityAdapter mAdapter;
    private AppRequester<EventsResponse> mEventsRequester;
    private AppRequester<EventsResponse> mEventsCreateRequester;

    private AppRequest mEventsRequest;

    @Bind(R.id.empty_title)
    TextView mEmptyTitle;
    @Bind(R.id.empty_icon)
    ImageView mEmptyIcon;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_view)
    ViewGroup mEmptyView;

    /**
     * Passed to removeOnScrollListener and told loadFinish after every reply; its loadMore only
     * defers to the base class, so it starts no fetch from this fragment.
     */
    private final com.evveria.app.adapter.OnLoadMoreListener mLoadMoreListener = new com.evveria.app.adapter.OnLoadMoreListener() {
        @Override
        public void loadMore() {
            super.loadMore();
        }
    };

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Count of pages already received for the current tab; requests ask for mPage + 1, so 0 after
     * refresh means page 1 is fetched next. Only mEventsRequester's success handler advances it.
     */
    private int mPage = 0;

    @Bind(R.id.my_activity_text)
    TextView mMyActivityText;

    @Bind(R.id.my_activity_indicator)
    View mMyActivityIndicator;

    @Bind(R.id.my_activity_button)
    LinearLayout mMyActivityButton;

    @Bind(R.id.my_create_activity_text)
    TextView mMyCreateActivityText;

    @Bind(R.id.my_create_activity_indicator)
    View mMyCreateActivityIndicator;

    @Bind(R.id.my_create_activity_button)
    LinearLayout mMyCreateActivityButton;

    Event mEvent=new Event();

    private String mUserId;
    /**
     * Every reader of the user id takes it from the arguments stored here, so onAttach, the tab
     * handlers and both load methods expect the bundle this method sets.
     */
    public static MyActivityFragment newInstance(String userId) {
        MyActivityFragment fragment = new MyActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        mUserId = bundle.getString("user_id");
        mAdapter = new MyActivityAdapter(context, null, mUserId);
        // initRequester has to run before loadPageTwo, which sends through mEventsCreateRequester;
        // that early request only fills in the created tab's count, since its reply handler adds
        // no rows.
        initRequester();
        loadPageTwo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_view, container, false);
        ButterKnife.bind(this, rootView);
        // Selecting the joined tab right after binding gives the first screen its tab styling, its
        // empty-view text and its first page request.
        onMyActivityButtonClick(rootView.findViewById(R.id.my_activity_button));
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return rootView;
    }

    @Nullable
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // canScrollVertically with direction 1 is false once the list is at its bottom, so when
        // the user has scrolled to the end and the scroll has stopped, the swipe layout enters its
        // loading-more state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!ViewCompat.canScrollVertically(recyclerView, 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        // The adapter was built in onAttach, before any view existed, and is only attached to the
        // list here.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Both requesters are cancelled; a reply arriving after unbind would touch views that are
        // now null.
        mEventsRequester.cancelAll();
        mEventsCreateRequester.cancelAll();

    }

    /**
     * Exactly one of these is true after a tab is chosen; they pick the type parameter in loadPage
     * and which label the list reply updates. Both stay false until onCreateView selects the
     * joined tab.
     */
    private boolean isJoined = false;
    private boolean isCreated = false;
    @OnClick(R.id.my_activity_button)
    public void onMyActivityButtonClick(View view) {
        mMyActivityText.setTextColor(getResources().getColor(R.color.user_pink));
        mMyActivityIndicator.setVisibility(View.VISIBLE);
        mMyCreateActivityText.setTextColor(getResources().getColor(R.color.black_light));
        mMyCreateActivityIndicator.setVisibility(View.INVISIBLE);
        isJoined = true;
        isCreated = false;
        mAdapter.setJoined(isJoined);
        Bundle bundle = getArguments();
        String userId = bundle.getString("user_id");
        User user = YZApplication.getInstance().getCurrentUser();
        // A missing logged-in user gives an empty id instead of null, so the equals call below
        // still runs.
        String targetId = user == null ? "" : user.getUserId();
        boolean targetIsMyself = targetId.equals(userId);
        // prepare the empty view for the joined tab; it is shown once the list turns out empty.
        if (targetIsMyself) {
            mEmptyIcon.setImageResource(R.drawable.empty_event_participate);
            mEmptyTitle.setText(R.string.event_title);
            mEmptyText.setText(R.string.event_empty_text);
            mEmptyText.setVisibility(View.VISIBLE);
            // Kept INVISIBLE while loading; the success handler later sets it to GONE or VISIBLE
            // from the adapter's item count.
            mEmptyView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyIcon.setImageResource(R.drawable.empty_event_participate);
            mEmptyTitle.setText(R.string.event_user_title);
            mEmptyText.setText(R.string.event_user_empty_text);
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        // refresh cancels the list request in flight and starts again from page 1; the page-0
        // reply clears the adapter before adding rows.
        refresh();
    }

    @OnClick(R.id.my_create_activity_button)
    public void onMyCreateButtonClick(View view) {
        mMyActivityText.setTextColor(getResources().getColor(R.color.black_light));
        mMyActivityIndicator.setVisibility(View.INVISIBLE);
        mMyCreateActivityText.setTextColor(getResources().getColor(R.color.user_pink));
        mMyCreateActivityIndicator.setVisibility(View.VISIBLE);
        isJoined = false;
        isCreated = true;
        mAdapter.setJoined(isJoined);
        Bundle bundle = getArguments();
        String userId = bundle.getString("user_id");
        User user = YZApplication.getInstance().getCurrentUser();
        String targetId = user == null ? "" : user.getUserId();
        boolean targetIsMyself = targetId.equals(userId);
        // prepare the empty view for the created tab; it is shown once the list turns out empty.
        if (targetIsMyself) {
            mEmptyIcon.setImageResource(R.drawable.empty_event_create);
            mEmptyTitle.setText(R.string.event_created_title);
            // For the current user's own created tab there is no body text, so the text view is
            // taken out of the layout rather than left blank.
            mEmptyText.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyIcon.setImageResource(R.drawable.empty_event_create);
            mEmptyTitle.setText(R.string.event_owner_title);
            mEmptyText.setText(R.string.event_owner_empty_text);
            mEmptyView.setVisibility(View.INVISIBLE);
        }
        refresh();
    }
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // An "event_cancel" action reloads the current tab from page 1.
            if (action.equals("event_cancel")) {
                refresh();
            }
        }
    }


    private void initRequester() {
        mEventsRequester = new AppRequester<EventsResponse>(mBaseActivity, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);
                List<Event> events = response.getEvents();
                int responseSize = ListUtils.getSize(events);
                // Like the tab click handlers, a missing logged-in user gives an empty target id.
                User user = YZApplication.getInstance().getCurrentUser();
                String targetId = user == null ? "" : user.getUserId();
                // set the tab buttons' text.
                if(isJoined) {
                    if (response.getEventsTotalCount() == 0) {
                        if (mUserId.equals(targetId)) {
                            mMyActivityText.setText("我参与的活动");
                            mMyCreateActivityText.setText("我发起的活动");
                        } else {
                            mMyActivityText.setText("Ta 参与的活动");
                            mMyCreateActivityText.setText("Ta 发起的活动");
                        }
                    } else {
                        if (mUserId.equals(targetId)) {
                            mMyActivityText.setText("我参与的活动" + " (" + response.getEventsTotalCount() + ")");
                        } else {
                            mMyActivityText.setText("Ta 参与的活动" + " (" + response.getEventsTotalCount() + ")");
                        }
                    }
                }
                else if(isCreated)
                {if (response.getEventsTotalCount() == 0)
                {
                    if (mUserId.equals(targetId)) {
                        mMyCreateActivityText.setText("我发起的活动");
                    } else {
                        mMyCreateActivityText.setText("Ta 发起的活动");
                    }
                } else {
                    if (mUserId.equals(targetId)) {
                        mMyCreateActivityText.setText("我发起的活动" + " (" + response.getEventsTotalCount() + ")");
                    } else {
                        mMyCreateActivityText.setText("Ta 发起的活动" + " (" + response.getEventsTotalCount() + ")");
                    }
                }}


                // A page-0 reply replaces the list: the adapter is emptied before rows are added,
                // and both the refresh and load-more indicators stop; later pages only stop the
                // load-more indicator.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // add record
                if (responseSize > 0) {
                    // mPage moves on only when rows arrive: after a refresh that returns 10 events
                    // mPage is 1 and the next load asks for page 2, while an empty page leaves
                    // mPage unchanged and removes mLoadMoreListener from the list.
                    mPage++;
                    for (int i = 0; i < responseSize; i++) {
                        mAdapter.addEvent(events.get(i));
                    }
                } else {
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }

                // show the view, if the user's events are empty.
                if (mAdapter != null) {
                    // Decided from the adapter's total rows, not this page's size, so an empty
                    // later page keeps the earlier rows on screen and the empty view hidden.
                    mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
                mLoadMoreListener.loadFinish();
            }
            @Override
            public void onError() {
                super.onError();
                // On failure only the indicator for that request kind is stopped; mPage and the
                // rows stay as they were, so the next load asks for the same page again.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                mLoadMoreListener.loadFinish();
            }
        };

        mEventsCreateRequester = new AppRequester<EventsResponse>(mBaseActivity, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);
                response.getEvents();
                // Labels follow the same rule as the created branch of the list reply: the bare
                // label for a total of 0, otherwise the label with the count in parentheses.
                User user = YZApplication.getInstance().getCurrentUser();
                String targetId = user == null ? "" : user.getUserId();
                if(response.getEventsTotalCount()==0){
                    if (mUserId.equals(targetId)) {
                        mMyCreateActivityText.setText("我发起的活动");
                    } else {
                        mMyCreateActivityText.setText("Ta 发起的活动");
                    }
                } else {
                    if (mUserId.equals(targetId)) {
                        mMyCreateActivityText.setText("我发起的活动" + " (" + response.getEventsTotalCount() + ")");
                    } else {
                        mMyCreateActivityText.setText("Ta 发起的活动" + " (" + response.getEventsTotalCount() + ")");
                    }
                }
            }
        };
    }


    /**
     * Builds the events URL for the user id in the arguments, adds the type of the selected tab,
     * and requests page mPage + 1; with neither tab selected no type is added.
     */
    private void loadPage() {
        Bundle bundle = getArguments();
        String userId = bundle.getString("user_id");
        String uri = String.format("https://api.app.example/events?userId=%1$s", userId);
        if(isJoined){
            uri+="&type="+"joined";
        }
        else if(isCreated){
            uri+="&type="+"created";
        }
        mEventsRequest = mEventsRequester.get(uri, mPage + 1);
    }

    /**
     * Same request, but always of type created and sent through mEventsCreateRequester, so its
     * reply only updates the created tab's label. Called from onAttach while mPage is 0, it asks
     * for page 1.
     */
    private void loadPageTwo() {
        Bundle bundle = getArguments();
        String userId = bundle.getString("user_id");
        String uri = String.format("https://api.app.example/events?userId=%1$s", userId);
        uri+="&type="+"created";
        mEventsRequest = mEventsCreateRequester.get(uri, mPage + 1);
    }

    /**
     * Order matters: mPage is reset before loadPage reads it, the request in flight is cancelled
     * so an older reply cannot add rows on top of the new page 1, and a load-more indicator left
     * over from the old list is stopped.
     */
    private void refresh() {
        mPage = 0;
        mEventsRequester.cancelAll();
        mSwipeToLoadLayout.setLoadingMore(false);
        loadPage();

    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
