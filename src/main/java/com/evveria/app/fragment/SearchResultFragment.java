/*
 * Shows search results for one query in a list that supports swipe-to-refresh and load-more,
 * covering either all kinds at once or a single kind. The numeric type argument maps to a
 * comma-separated type string. The query comes from the content argument or later from a
 * search_content ActionEvent, and the search_* events switch the kind and reload. Every request
 * goes through mSearchRequester for page mPage + 1, and its success callback picks a builder by
 * type that fills the shared SearchResultAdapter. The combined mode shows at most three items of
 * each kind it lists, with a header and footer, and never pages further.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.SearchResultAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Search;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.SearchResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.event.ActionEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener {

    private static final String TAG = SearchResultFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.empty_icon)
    ImageView mEmptyIcon;
    @Bind(R.id.empty_title)
    TextView mEmptyTitle;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    @Bind(R.id.empty_view)
    LinearLayout mEmptyView;

    private SearchResultAdapter mAdapter;
    private AppRequester<SearchResponse> mSearchRequester;
    /**
     * Counts the pages loaded so far. The next request asks for page mPage + 1, and 0 means the
     * next successful response clears the list first. Only success callbacks increase it, and
     * refresh or a new query resets it.
     */
    private int mPage = 0;
    /**
     * Comma-separated kinds sent with the search URL. It holds one of the six strings set in
     * onAttach, and the search_* events can switch it.
     */
    String type = null;
    /**
     * Current query. The value "-" is never sent; it shows the empty state instead.
     */
    String content;

    public static SearchResultFragment newInstance(String type, String content) {
        SearchResultFragment f = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("content", content);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any argument other than "0" to "4", including a missing one, falls back to topics. For
        // example, "1" gives events.
        if ("0".equals(getArguments().getString("type"))) {
            type = "strategies,events,topics,users";
        } else if ("1".equals(getArguments().getString("type"))) {
            type = "events";
        } else if ("2".equals(getArguments().getString("type"))) {
            type = "strategies";
        } else if ("3".equals(getArguments().getString("type"))) {
            type = "users";
        } else if ("4".equals(getArguments().getString("type"))) {
            type = "podcasts";
        } else {
            type = "topics";
        }
        // The adapter is built before any view exists, so it outlives view recreation, and
        // onCreateView only attaches it to each new RecyclerView.
        mAdapter = new SearchResultAdapter(context, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setAdapter(mAdapter);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        // Replaces mSearchRequester for every created view. It must run before onViewCreated,
        // which may already send a request.
        initRequester();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag hides the refresh indicator while nothing is loaded yet (mPage
                // 0), and the load-more indicator otherwise.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically with direction 1 is false once the list is at its
                    // bottom, so coming to rest there turns on the load-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // On first creation content is still null and the request below carries the initial
        // query. A recreated view reloads its current query and type instead.
        if (!TextUtils.isEmpty(content)) {
            refresh();
            return;
        }

        // Same mapping as onAttach. It is reached only while content is empty, so a type chosen
        // earlier by a search_* event is overwritten here.
        if ("0".equals(getArguments().getString("type"))) {
            type = "strategies,events,topics,users";
        } else if ("1".equals(getArguments().getString("type"))) {
            type = "events";
        } else if ("2".equals(getArguments().getString("type"))) {
            type = "strategies";
        } else if ("3".equals(getArguments().getString("type"))) {
            type = "users";
        } else if ("4".equals(getArguments().getString("type"))) {
            type = "podcasts";
        } else {
            type = "topics";
        }

        // Whitespace-only text is stored in content but sends nothing, while "-" shows the empty
        // state.
        if (!TextUtils.isEmpty(getArguments().getString("content"))) {
            content = getArguments().getString("content");
            if (!TextUtils.isEmpty(content.trim())) {
                try {
                    if (!content.equals("-")) {
                        // URLEncoder form-encodes the query as UTF-8 (for example "a b" becomes
                        // "a+b") before it and type fill the SEARCH_URL template. Every Java
                        // platform supports UTF-8, so the catch below is not reached for this
                        // charset.
                        mSearchRequester.get(String.format(Constants.SEARCH_URL, URLEncoder
                                .encode(content, "utf-8"), type), mPage + 1, 15);
                    } else {
                        setEmpty();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        // Only ActionEvent is handled, and unknown action names fall through the switch. The
        // search_* actions change only the kind and then reload from page 1 with the current
        // query.
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            switch (actionEvent.getAction()) {
                case "search_content":
                    content = (String) actionEvent.getData();
                    try {
                        if (!content.equals("-")) {
                            // Clearing the list and resetting mPage before the request makes the
                            // new query's results replace the old ones instead of being appended.
                            mAdapter.clear();
                            mPage = 0;
                            // Requests a page size of 15, as every request here does.
                            mSearchRequester.get(String.format(Constants.SEARCH_URL, URLEncoder
                                    .encode(content, "utf-8"), type), mPage + 1, 15);
                        } else {
                            // setEmpty adds its empty item here, since mPage is at most a clean 0
                            // only after a refresh; on later pages it keeps the cleared list as
                            // is.
                            mAdapter.clear();
                            setEmpty();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                case "search_event":
                    // event
                    type = "events";
                    // refresh keeps the shown items until the response arrives, because onSuccess
                    // clears the list for mPage 0. With no query, it requests nothing.
                    refresh();
                    break;
                case "search_strategy":
                    // strategy
                    type = "strategies";
                    refresh();
                    break;
                case "search_topic":
                    // topic
                    type = "topics";
                    refresh();
                    break;
                case "search_user":
                    // user
                    type = "users";
                    refresh();
                    break;
                case "search_podcasts":
                    // podcasts
                    type = "podcasts";
                    refresh();
                    break;
            }
        }
    }

    private void initRequester() {
        // The callbacks run once per response and share mPage, type and the adapter with the rest
        // of the fragment.
        mSearchRequester = new AppRequester<SearchResponse>(mBaseActivity, SearchResponse.class) {

            @Override
            public void onSuccess(SearchResponse response) {
                super.onSuccess(response);
                // Page 0 means a fresh search, so old items are dropped and both indicators stop.
                // Later pages only stop load-more.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Zero totals for all five kinds show the empty state, whichever kind was
                // searched. Past the first page, setEmpty keeps the items already shown.
                if (response.getResults().getEventsCount() == 0 && response.getResults().getPodcastsesCount() == 0
                        && response.getResults().getTopicsCount() == 0 && response.getResults().getUsersCount() == 0
                        && response.getResults().getStrategiesCount() == 0) {
                    setEmpty();
                } else {
                    // The combined mode advances mPage here. The single-kind builders advance it
                    // themselves, and only when their list is non-empty.
                    if (type.equals("strategies,events,topics,users")) {
                        mPage++;
                        upDateSearchAll(response.getResults());
                    } else if (type.equals("events")) {
                        upDateSearchEvent(response.getResults().getEvents());
                    } else if (type.equals("strategies")) {
                        upDateSearchStrategy(response.getResults().getStrategies());
                    } else if (type.equals("users")) {
                        upDateSearchUser(response.getResults().getUsers());
                    } else if (type.equals("topics")) {
                        upDateSearchTopic(response.getResults().getTopics());
                    } else if (type.equals("podcasts")) {
                        upDateSearchPodcasts(response.getResults().getPodcastses());
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                setEmpty();
            }
        };
    }


    /**
     * Appends sections for users, strategies, topics and events, in that order. Null lists are
     * skipped.
     */
    private void upDateSearchAll(Search search) {
        if (search.getUsers() != null) {
            mUser(search.getUsers(), search.getUsersCount());
        }
        if (search.getStrategies() != null) {
            mStrategy(search.getStrategies(), search.getStrategiesCount());
        }
        if (search.getTopics() != null) {
            mTopic(search.getTopics(), search.getTopicsCount());
        }
        if (search.getEvents() != null) {
            mEvent(search.getEvents(), search.getEventsCount());
        }
    }

    /**
     * Repeats the page-0 clearing from onSuccess, then appends every item of the page.
     * ListUtils.getSize gives 0 for a null list, so a null or empty page adds nothing and leaves
     * mPage unchanged.
     */
    private void upDateSearchStrategy(List<Strategy> strategies) {
        int sum = ListUtils.getSize(strategies);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (sum > 0) {
            mPage++;
            for (int i = 0; i < sum; i++) {
                mAdapter.addStrategy(strategies.get(i));
            }
        }
    }

    /**
     * Same steps as upDateSearchStrategy, for events. For example, a 15-item page at mPage 1
     * appends 15 events and sets mPage to 2.
     */
    private void upDateSearchEvent(List<Event> events) {
        int sum = ListUtils.getSize(events);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (sum > 0) {
            mPage++;
            for (int i = 0; i < sum; i++) {
                mAdapter.addEvent(events.get(i));
            }
        }
    }

    private void upDateSearchUser(List<User> users) {
        int sum = ListUtils.getSize(users);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (sum > 0) {
            mPage++;
            for (int i = 0; i < sum; i++) {
                mAdapter.addUser(users.get(i));
            }
        }
    }

    private void upDateSearchTopic(List<Topic> topics) {
        int sum = ListUtils.getSize(topics);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (sum > 0) {
            mPage++;
            for (int i = 0; i < sum; i++) {
                mAdapter.addTopic(topics.get(i));
            }
        }
    }

    /**
     * Same steps as upDateSearchStrategy, for podcasts.
     */
    private void upDateSearchPodcasts(List<Podcasts> podcastses) {
        int sum = ListUtils.getSize(podcastses);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (sum > 0) {
            mPage++;
            for (int i = 0; i < sum; i++) {
                mAdapter.addPodcasts(podcastses.get(i));
            }
        } else if (mPage > 0) {
        }
    }

    /**
     * Adds a header and at most the first three users. The footer, with 0 passed to addFooter,
     * appears only when the list holds at least three users, so a two-user list gets a header and
     * two rows but no footer. usersCount only decides whether the section is built; the loop
     * follows the list's own size.
     */
    public void mUser(List<User> mUserDatas, int usersCount) {
        if (usersCount > 0) {
            for (int i = 0; i < mUserDatas.size(); i++) {
                if (i < 3) {
                    if (i == 0) {
                        mAdapter.addHeader("\u8fbe\u4eba");
                    }
                    mAdapter.addUser(mUserDatas.get(i));
                } else {
                    break;
                }
                if (i == 2) {
                    mAdapter.addFooter("\u67e5\u770b\u66f4\u591a\u8fbe\u4eba", 0);
                }
            }
        }
    }

    /**
     * Same section layout as mUser, for events, passing 1 to addFooter.
     */
    public void mEvent(List<Event> mEventDatas, int eventsCount) {
        if (eventsCount > 0) {
            for (int i = 0; i < mEventDatas.size(); i++) {
                if (i < 3) {
                    if (i == 0) {
                        mAdapter.addHeader("\u6d3b\u52a8");
                    }
                    mAdapter.addEvent(mEventDatas.get(i));
                } else {
                    break;
                }

                if (i == 2) {
                    mAdapter.addFooter("\u67e5\u770b\u66f4\u591a\u6d3b\u52a8", 1);
                }
            }
        }
    }

    /**
     * Same section layout as mUser, for podcasts, passing 2 to addFooter.
     */
    public void mPodcasts(List<Podcasts> mPodcastsDatas, int podcastsesCount) {
        if (podcastsesCount > 0) {
            for (int i = 0; i < mPodcastsDatas.size(); i++) {
                if (i < 3) {
                    if (i == 0) {
                        mAdapter.addHeader("\u5fae\u8bfe");
                    }
                    mAdapter.addPodcasts(mPodcastsDatas.get(i));
                } else {
                    break;
                }

                if (i == 2) {
                    mAdapter.addFooter("\u67e5\u770b\u66f4\u591a\u5fae\u8bfe", 2);
                }
            }
        }
    }

    /**
     * Same section layout as mUser, for strategies, passing 3 to addFooter.
     */
    public void mStrategy(List<Strategy> mStrategyDatas, int strategiesCount) {
        if (strategiesCount > 0) {
            for (int i = 0; i < mStrategyDatas.size(); i++) {
                if (i < 3) {
                    if (i == 0) {
                        mAdapter.addHeader("\u5999\u62db");
                    }
                    mAdapter.addStrategy(mStrategyDatas.get(i));
                } else {
                    break;
                }

                if (i == 2) {
                    mAdapter.addFooter("\u67e5\u770b\u66f4\u591a\u5999\u62db", 3);
                }
            }
        }
    }

    /**
     * Same section layout as mUser, for topics, passing 4 to addFooter.
     */
    public void mTopic(List<Topic> mTopicDatas, int topicsCount) {
        if (topicsCount > 0) {
            for (int i = 0; i < mTopicDatas.size(); i++) {
                if (i < 3) {
                    if (i == 0) {
                        mAdapter.addHeader("\u4e13\u9898");
                    }
                    mAdapter.addTopic(mTopicDatas.get(i));
                } else {
                    break;
                }
                if (i == 2) {
                    mAdapter.addFooter("\u67e5\u770b\u66f4\u591a\u4e13\u9898", 4);
                }
            }
        }
    }

    /**
     * Requests page mPage + 1 for the current query and type. An empty query or "-" shows the
     * empty state instead.
     */
    private void loadPage() {
        try {
            if (!TextUtils.isEmpty(content) && !content.equals("-")) {
                mSearchRequester.get(String.format(Constants.SEARCH_URL, URLEncoder.encode(content, "utf-8"), type),
                        mPage + 1, 15);
            } else {
                setEmpty();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets paging so the next response replaces the list. With no query, nothing is requested
     * and mPage simply stays 0.
     */
    private void refresh() {
        mPage = 0;
        if (!TextUtils.isEmpty(content)) {
            loadPage();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // The combined mode has no further pages, so load-more only stops its indicator.
        if ("strategies,events,topics,users".equals(type)) {
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            loadPage();
        }
    }

    @Override
    public void onRefresh() {
        // The reload is posted to the layout to run 1500 ms later. In combined mode it only stops
        // the refresh indicator without reloading.
        mSwipeToLoadLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if ("strategies,events,topics,users".equals(type)) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    refresh();
                }
            }
        }, 1500);
    }

    public void setEmpty() {
        // The empty item replaces the list only on the first page and only when a query is present
        // ("-" counts as one). For example, a failed load-more at mPage 2 leaves the shown items
        // unchanged.
        if (mPage == 0 && (!TextUtils.isEmpty(content) || "-".equals(content))) {
            mAdapter.clear();
            mAdapter.addEmpty();
        }
    }
}
