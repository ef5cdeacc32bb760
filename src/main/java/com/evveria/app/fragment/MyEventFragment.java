/*
 * Shows the events of the user whose id arrives as the "user_id" argument, split into a joined tab
 * and a created tab that share one paged list. The click handlers pick the tab by setting isJoined
 * and isCreated, restyle the tab labels and call refresh. loadPage adds the tab's type to the URL,
 * and mEventsRequester's callback fills the adapter and writes the active tab's label with the
 * total count. A second requester, started once from onAttach, only updates the created tab's
 * label with its total. isMe, which compares the signed-in user with the argument id, switches
 * label and empty-state texts between first person and "Ta".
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
import com.evveria.app.adapter.MyEventAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequest;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.EventsResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class MyEventFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = MyEventFragment.class.getSimpleName();


    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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

    private MyEventAdapter mAdapter;
    /**
     * Pages loaded since the last refresh. Requests ask for mPage + 1, and 0 marks the next
     * response as the first page, which replaces the list.
     */
    private int mPage = 0;

    private AppRequester<EventsResponse> mEventsRequester;
    private AppRequester<EventsResponse> mEventsCreateRequester;
    private AppRequest mEventsRequest;

    private String mUserId;
    /**
     * True when the signed-in user's id equals the argument id; selects the first-person label and
     * empty-state texts.
     */
    private boolean isMe;
    /**
     * isJoined and isCreated are set as an exclusive pair by the two tab click handlers. They
     * choose the type parameter in loadPage, and which label and empty state onSuccess and
     * setEmpty update.
     */
    private boolean isJoined;
    private boolean isCreated;


    public MyEventFragment() {
    }

    public static MyEventFragment newInstance(String userId) {
        MyEventFragment fragment = new MyEventFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        User user = YZApplication.getInstance().getCurrentUser();
        mUserId = getArguments().getString("user_id");
        mAdapter = new MyEventAdapter(context, null, mUserId);
        // The null check keeps the comparison from dereferencing a missing current user when
        // nobody is signed in.
        isMe = (user == null ? "" : user.getUserId()).equals(mUserId);
        // The requesters must exist before loadPageTwo below, and before onCreateView triggers the
        // first refresh.
        initRequester();
        // Fetches the created-events total for the second tab's label. mPage is still 0 here, so
        // page 1 is asked.
        loadPageTwo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_view, container, false);
        ButterKnife.bind(this, view);
        // Selects the joined tab at start: this sets the flags, styles the labels and calls
        // refresh. It needs the bound fields, so it must follow ButterKnife.bind. This is also the
        // first list load, so onViewCreated starts none of its own.
        onMyActivityButtonClick(view.findViewById(R.id.my_activity_button));
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Dragging stops the indicator for the current phase. Coming to rest at the bottom of the
        // list puts the layout into load-more, which ends in onLoadMore.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels requests queued by both requesters so their callbacks do not touch views that
        // have been unbound.
        mEventsRequester.cancelAll();
        mEventsCreateRequester.cancelAll();
    }

    @OnClick(R.id.my_activity_button)
    public void onMyActivityButtonClick(View view) {
        mMyActivityText.setTextColor(getResources().getColor(R.color.user_pink));
        mMyActivityIndicator.setVisibility(View.VISIBLE);
        mMyCreateActivityText.setTextColor(getResources().getColor(R.color.black_light));
        mMyCreateActivityIndicator.setVisibility(View.INVISIBLE);
        isJoined = true;
        isCreated = false;
        mAdapter.setJoined(isJoined);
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
        refresh();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            switch (actionEvent.getAction()) {
                // A cancelled event reloads the current tab from page 1.
                case "event_cancel_success":
                    refresh();
                    break;
            }
        }
    }

    private void initRequester() {
        mEventsRequester = new AppRequester<EventsResponse>(mBaseActivity, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);
                List<Event> events = response.getEvents();
                int size = ListUtils.getSize(events);
                // Only the active tab's label is rewritten. A total of 0 shows the plain title;
                // otherwise the count is appended, so 3 events on one's own profile give "我参与的活动
                // (3)".
                if (isJoined) {
                    if (response.getEventsTotalCount() == 0) {
                        if (isMe) {
                            mMyActivityText.setText("我参与的活动");
                        } else {
                            mMyActivityText.setText("Ta 参与的活动");
                        }
                    } else {
                        if (isMe) {
                            mMyActivityText.setText("我参与的活动" + " (" + response.getEventsTotalCount() + ")");
                        } else {
                            mMyActivityText.setText("Ta 参与的活动" + " (" + response.getEventsTotalCount() + ")");
                        }
                    }
                } else if (isCreated) {
                    if (response.getEventsTotalCount() == 0) {
                        if (isMe) {
                            mMyCreateActivityText.setText("我发起的活动");
                        } else {
                            mMyCreateActivityText.setText("Ta 发起的活动");
                        }
                    } else {
                        if (isMe) {
                            mMyCreateActivityText.setText("我发起的活动" + " (" + response.getEventsTotalCount() + ")");
                        } else {
                            mMyCreateActivityText.setText("Ta 发起的活动" + " (" + response.getEventsTotalCount() + ")");
                        }
                    }
                }
                // On the first page the list is cleared, a divider row is added before any events,
                // and both indicators stop. Later pages only stop load-more.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Non-empty pages advance mPage. For example, refresh sets 0, page 1 brings 10
                // events, mPage becomes 1, and load-more then asks for page 2. An empty page
                // leaves mPage as it is, so the same page is asked again.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addEvent(events.get(i));
                    }
                } else {
                    // Shows the empty state only when nothing has been loaded yet; setEmpty clears
                    // the list again, so the divider added above goes too.
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Only the matching indicator stops; mPage is untouched, so the next attempt
                // repeats the same page.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };
        // Only rewrites the created tab's label from the total count; it never touches the list or
        // mPage.
        mEventsCreateRequester = new AppRequester<EventsResponse>(mBaseActivity, EventsResponse.class) {
            @Override
            public void onSuccess(EventsResponse response) {
                super.onSuccess(response);
                if (response.getEventsTotalCount() == 0) {
                    if (isMe) {
                        mMyCreateActivityText.setText("我发起的活动");
                    } else {
                        mMyCreateActivityText.setText("Ta 发起的活动");
                    }
                } else {
                    if (isMe) {
                        mMyCreateActivityText.setText("我发起的活动" + " (" + response.getEventsTotalCount() + ")");
                    } else {
                        mMyCreateActivityText.setText("Ta 发起的活动" + " (" + response.getEventsTotalCount() + ")");
                    }
                }
            }
        };
    }

    private void loadPage() {
        // Adds a type parameter for the active tab; with neither flag set, the URL is sent without
        // one.
        String url = String.format(Constants.EVENTS_USER_URL, mUserId);
        if (isJoined) {
            url += "&type=joined";
        } else if (isCreated) {
            url += "&type=created";
        }
        mEventsRequest = mEventsRequester.get(url, (mPage + 1));
    }

    /**
     * Always asks for created events whatever tab is active, using the current mPage + 1.
     */
    private void loadPageTwo() {
        String url = String.format(Constants.EVENTS_USER_URL, mUserId);
        url += "&type=created";
        mEventsRequest = mEventsCreateRequester.get(url, (mPage + 1));
    }


    private void refresh() {
        mPage = 0;
        // Pending list requests are cancelled before the new load, so a response for the
        // previously selected tab is not applied after a switch. The created-count request belongs
        // to the other requester and is not cancelled here.
        mEventsRequester.cancelAll();
        // The load-more indicator is stopped at once instead of waiting for the first-page
        // response.
        mSwipeToLoadLayout.setLoadingMore(false);
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Requests the page after mPage for the active tab.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload runs 1500 ms after the pull. The null check skips it if the view was unbound
        // in the meantime.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }

    /**
     * Acts only while nothing is loaded: it clears the list and picks picture and text by tab and
     * isMe. On one's own profile the created tab shows only a title; the other cases add a second
     * line of text under the title.
     */
    public void setEmpty() {
        if (mPage == 0) {
            mAdapter.clear();
            if (isJoined) {
                if (isMe) {
                    mAdapter.addEmpty(R.drawable.empty_event_participate, mBaseActivity.getString(R.string.event_title) + "\n" + mBaseActivity.getString(R.string.event_empty_text));
                } else {
                    mAdapter.addEmpty(R.drawable.empty_event_participate, mBaseActivity.getString(R.string.event_user_title) + "\n" + mBaseActivity.getString(R.string.event_user_empty_text));
                }
            } else if (isCreated) {
                if (isMe) {
                    mAdapter.addEmpty(R.drawable.empty_event_create, mBaseActivity.getString(R.string.event_created_title));
                } else {
                    mAdapter.addEmpty(R.drawable.empty_event_create, mBaseActivity.getString(R.string.event_owner_title) + "\n" + mBaseActivity.getString(R.string.event_user_empty_text));
                }
            }
        }
    }
}
