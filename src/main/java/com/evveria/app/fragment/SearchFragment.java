/*
 * Shows search results for a query in a pull-to-refresh, load-more list backed by SearchAdapter. A
 * type code from the arguments chooses which kinds of result to ask for. The query arrives either
 * in the arguments or later through an ActionEvent. Every request goes through mSearchRequester,
 * whose onSuccess either builds sections of at most three items for the all-types search or
 * appends a page of a single kind. mPage is shared by the requests, the success callback and
 * setEmpty: it counts loaded pages, must be 0 before a fresh search, and each request asks for
 * page mPage+1.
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
import com.evveria.app.adapter.SearchAdapter;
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

/**
 * onEvent overrides BaseFragment and receives the ActionEvents that change the query or the result
 * type.
 */
public class SearchFragment extends BaseFragment implements
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Number of result pages already loaded for the current query. Requests ask for page mPage +
     * 1, so 0 means the next response replaces the list instead of appending to it.
     */
    private int mPage = 0;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //列表
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    //空视图
    @Bind(R.id.empty_icon)
    ImageView mEmptyIcon;
    @Bind(R.id.empty_title)
    TextView mEmptyTitle;
    @Bind(R.id.empty_text)
    TextView mEmptyText;
    //无数据视图
    @Bind(R.id.empty_view)
    LinearLayout mEmptyView;

    //入参
    /**
     * 返回字段分处理：
     * events—活动， topics—专题
     * strategies—攻略
     * podcasts—微课
     * users —达人
     * 可以以逗号相隔, 进行多个搜索
     */
    String type = null;
    /**
     * Current query text; "-" counts as no query and shows the empty state instead of sending a
     * request.
     */
    String content;

    private SearchAdapter mAdapter;
    /**
     * Created in initRequester from onCreateView; its callbacks update mAdapter, mPage and the
     * swipe layout's indicators.
     */
    private AppRequester<SearchResponse> mSearchRequester;


    /**
     * Stores the raw type code and query in the arguments, where onAttach and onViewCreated read
     * them back.
     */
    public static SearchFragment newInstance(String type,String  content) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("type", type);
        args.putString("content",content);
        return fragment;
    }

    /**
     * Maps the type code to the comma-separated type parameter of the search URL. For example, "3"
     * gives "users", while "5", an unknown code or a missing one all fall to "topics". The adapter
     * is created here, before onCreateView sets it on the list.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //0全部搜索 1活动 2攻略 3达人 4徽课 5 专题
        if ("0".equals(getArguments().getString("type"))){
            type ="strategies,events,topics,users,podcasts";
        }else if ("1".equals(getArguments().getString("type"))){
            type ="events";
        }else if ("2".equals(getArguments().getString("type"))){
            type ="strategies";
        }else if ("3".equals(getArguments().getString("type"))){
            type = "users" ;
        }else if ("4".equals(getArguments().getString("type"))){
            type = "podcasts" ;
        }else {
            type ="topics" ;
        }

        mAdapter = new SearchAdapter(context, null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView.setAdapter(mAdapter);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);

        // Must run here, before onViewCreated, which may send the first request through
        // mSearchRequester.
        initRequester();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // When scrolling stops and the list cannot scroll further down (direction 1), the layout
        // is put into its load-more state, the same state a pull-up gesture produces.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // 滑到底部开启上啦加载更多
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        //下拉刷新
        // On first creation content is still null and the request below carries the initial
        // query. A recreated view reloads its current query and type instead.
        if (!TextUtils.isEmpty(content)) {
            // Reloads from page 1 with the existing content and type, skipping the argument-based
            // setup below.
            refresh();
            return;
        }

        //0全部搜索 1活动 2攻略 3达人 4微课 5 专题
        if ("0".equals(getArguments().getString("type"))){
            // Repeats the mapping from onAttach, so type goes back to the argument's code even if
            // an ActionEvent changed it earlier.
            type ="strategies,events,topics,users,podcasts";
        }else if ("1".equals(getArguments().getString("type"))){
            type ="events";
        }else if ("2".equals(getArguments().getString("type"))){
            type ="strategies";
        }else if ("3".equals(getArguments().getString("type"))){
            type = "users" ;
        }else if ("4".equals(getArguments().getString("type"))){
            type = "podcasts" ;
        }else {
            type ="topics" ;
        }


        // Only a non-null content argument triggers the first request; with none, the list stays
        // as it is until an ActionEvent supplies a query.
        if (getArguments().getString("content")!=null){
            content  = getArguments().getString("content");
            try {
                if (!content.equals("-")){
                    // The query is URL-encoded as UTF-8 while type is inserted as is. For content
                    // "a b" and type "events", the URL ends in q=a+b&type=events. Unlike the other
                    // requests, this one passes no page size.
                    mSearchRequester.get(String.format("https://api.search-service.example/search?q=%1$s&type=%2$s", URLEncoder.encode(content, "utf-8"), type),mPage+1);

                }else {
                    // With "-" as the query, setEmpty shows the empty row here, because mPage is
                    // still 0 and content is non-empty.
                    setEmpty();
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the JVM, so this catch is not reached in practice.
                e.printStackTrace();
            }
        }


    }

    /**
     * Handles ActionEvents only. "search_content" replaces the query and starts over, and each
     * other search_* action switches to one result type and reloads with the current query.
     */
    @Override
    public void onEvent(Object event) {
        if(event instanceof ActionEvent){
            ActionEvent aEvent = (ActionEvent)event;
            String action = aEvent.getAction();
            if(action.equals("search_content")){
                //搜索框里的内容
                content = (String) aEvent.getData();
                try {
                    if (!content.equals("-")){
                        //重新mAdapter.clear();  mPage=0   外部传入keyword mSearchRequester.get
                        mAdapter.clear();
                        // The reset makes onSuccess treat the response as a first page, and the
                        // request asks for page 1 with 15 results.
                        mPage=0;
                        mSearchRequester.get(String.format("https://api.search-service.example/search?q=%1$s&type=%2$s", URLEncoder.encode(content, "utf-8"), type),mPage+1,15);

                    }else {
                        // This branch leaves mPage unchanged, so setEmpty adds its row only if
                        // mPage is already 0; otherwise the list is just left cleared.
                        mAdapter.clear();
                        setEmpty();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else if (action.equals("search_user")){

                // refresh does nothing while no query is set, so the new type only takes effect
                // with the next query.
                type = "users" ;
                refresh();
            }else if (action.equals("search_event")){
                type = "events" ;
                refresh();
            }else if (action.equals("search_podcasts")){
                type = "podcasts" ;
                refresh();
            }else if (action.equals("search_strategy")){
                type = "strategies" ;
                refresh();
            }else if (action.equals("search_topic")){
                type = "topics" ;
                refresh();
            }

        }

    }

    private void initRequester() {

        if ("0".equals(getArguments().getString("type"))){
        }


        // Every response goes through onSuccess or onError, and both call super before touching
        // the adapter and the swipe layout.
        mSearchRequester = new AppRequester<SearchResponse>(mBaseActivity, SearchResponse.class){
            @Override
            public void onSuccess(SearchResponse response) {
                super.onSuccess(response);

                // A first page clears the old results and stops both indicators; a later page only
                // stops the load-more indicator.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                // When all five counts are zero, the response shows as empty whatever type was
                // asked for. The counts come from the response, not from the list sizes.
                if (response.getResults().getEventsCount()==0
                        && response.getResults().getPodcastsesCount()==0
                        && response.getResults().getTopicsCount()==0
                        && response.getResults().getUsersCount()==0
                        && response.getResults().getStrategiesCount()==0){
                    // setEmpty acts only while mPage is 0, so an empty later page keeps the rows
                    // already shown.
                    setEmpty();
                }else {
                    //全部搜索
                    if (type.equals("strategies,events,topics,users,podcasts")){
                        // Only the all-types search advances the page here; the upDateSearch*
                        // helpers advance it themselves when their list is non-empty.
                        mPage= mPage + 1;
                        upDateSearchAll(response.getResults());
                    }else if (type.equals("events")){//活动搜索
                        // Each single-type helper repeats the first-page clear already done above,
                        // then appends its list.
                        upDateSearchEvent(response.getResults().getEvents());
                    }else if (type.equals("strategies")){//攻略搜索
                        upDateSearchStrategy(response.getResults().getStrategies());
                    }else if (type.equals("users")){//达人搜索
                        upDateSearchUser(response.getResults().getUsers());
                    }else if (type.equals("topics")){//专题搜索
                        upDateSearchTopic(response.getResults().getTopics());
                    }else if (type.equals("podcasts")){//微课搜索
                        upDateSearchPodcasts(response.getResults().getPodcastses());
                    }

                }

            }

            // On failure both indicators stop and setEmpty runs, which shows the empty row only if
            // no page has loaded yet and the query is non-empty.
            @Override
            public void onError() {
                super.onError();
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                //无数据状态
                setEmpty();
            }

        };
    }

    //把全部搜索依次赋值
    private void upDateSearchAll(Search search) {
        // Sections are added in the fixed order users, podcasts, strategies, topics, events. A
        // null list skips its section, and the count passed along is the response's count, not the
        // list length.
        if (search.getUsers()!=null){
            mUser(search.getUsers(),search.getUsersCount());
        }

        if (search.getPodcastses()!=null){
            mPodcasts(search.getPodcastses(),search.getPodcastsesCount());
        }

        if (search.getStrategies()!=null){
            mStrategy(search.getStrategies(),search.getStrategiesCount());
        }

        if (search.getTopics()!=null){
            mTopic(search.getTopics(),search.getTopicsCount());
        }

        //活动
        if (search.getEvents()!=null){
            mEvent(search.getEvents(), search.getEventsCount());
        }

    }

    /**
     * Appends one page of strategies; ListUtils.getSize gives 0 for a null list. mPage grows only
     * when the page has items, so after an empty page the next load-more asks for the same page
     * again.
     */
    private void upDateSearchStrategy(List<Strategy> strategies) {
        int size = ListUtils.getSize(strategies);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (size > 0) {
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                mAdapter.addStrategy(strategies.get(i));
            }
        }
    }

    /**
     * Same pattern as upDateSearchStrategy, for events.
     */
    private void upDateSearchEvent(List<Event> events) {
        int size = ListUtils.getSize(events);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (size > 0) {
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                mAdapter.addEvent(events.get(i));
            }
        }
    }

    /**
     * Same pattern as upDateSearchStrategy, for users.
     */
    private void upDateSearchUser(List<User> users) {
        int size = ListUtils.getSize(users);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (size > 0) {
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                mAdapter.addUser(users.get(i));
            }
        }
    }

    /**
     * Same pattern as upDateSearchStrategy, for topics.
     */
    private void upDateSearchTopic(List<Topic> topics) {
        int size = ListUtils.getSize(topics);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (size > 0) {
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                mAdapter.addTopic(topics.get(i));

            }
        }
    }

    /**
     * Same pattern as upDateSearchStrategy, for podcasts.
     */
    private void upDateSearchPodcasts(List<Podcasts> podcastses) {
        int size = ListUtils.getSize(podcastses);
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (size > 0) {
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                mAdapter.addPodcasts(podcastses.get(i));
            }
        } else {
            if (mPage > 0) {
            }
        }
    }


    /**
     * Adds a users section: a header before the first item, at most three items, and a see-more
     * footer only when a third item exists. For example, five users give a header, three users and
     * a footer, while two users give a header and two users with no footer. The int passed to
     * addFooter differs per section.
     */
    public void mUser(List<User> mUserDatas, int count) {
        if (count > 0) {
            for (int i = 0; i < mUserDatas.size() && i < 3; i++) {
                if (i == 0) {
                    mAdapter.addHeader("达人");
                }
                mAdapter.addUser(mUserDatas.get(i));

                if (i == 2) {
                    mAdapter.addFooter("查看更多达人", 0);
                }
            }
        }
    }
    /**
     * Same section layout as mUser, for events with its own footer code.
     */
    public void mEvent(List<Event> mEventDatas, int count) {
        if (count > 0) {
            for (int i = 0; i < mEventDatas.size() && i < 3; i++) {
                if (i == 0) {
                    mAdapter.addHeader("活动");
                }
                mAdapter.addEvent(mEventDatas.get(i));
                if (i == 2) {
                    mAdapter.addFooter("查看更多活动", 1);
                }
            }
        }
    }
    /**
     * Same section layout as mUser, for podcasts with its own footer code.
     */
    public void mPodcasts(List<Podcasts> mPodcastsDatas, int count) {
        if (count > 0) {
            for (int i = 0; i < mPodcastsDatas.size() && i < 3; i++) {
                if (i == 0) {
                    mAdapter.addHeader("微课");
                }
                mAdapter.addPodcasts(mPodcastsDatas.get(i));
                if (i == 2) {
                    mAdapter.addFooter("查看更多微课", 2);
                }
            }
        }
    }
    /**
     * Same section layout as mUser, for strategies with its own footer code.
     */
    public void mStrategy(List<Strategy> mStrategyDatas, int count) {
        if (count > 0) {
            for (int i = 0; i < mStrategyDatas.size() && i < 3; i++) {
                if (i == 0) {
                    mAdapter.addHeader("妙招");
                }
                mAdapter.addStrategy(mStrategyDatas.get(i));
                if (i == 2) {
                    mAdapter.addFooter("查看更多妙招", 3);
                }
            }
        }
    }
    /**
     * Same section layout as mUser, for topics with its own footer code.
     */
    public void mTopic(List<Topic> mTopicDatas, int count) {
        if (count > 0) {
            for (int i = 0; i < mTopicDatas.size() && i < 3; i++) {
                if (i == 0) {
                    mAdapter.addHeader("专题");
                }
                mAdapter.addTopic(mTopicDatas.get(i));
                if (i == 2) {
                    mAdapter.addFooter("查看更多专题", 4);
                }
            }
        }
    }

    //每次请求15条获取更多数据。
    private void loadPage() {

        // Requests page mPage + 1 with 15 results of the current type. An empty or "-" query sends
        // nothing and falls to setEmpty, which shows the empty row only for "-" with mPage at 0.
        try {
            if (!TextUtils.isEmpty(content) && !content.equals("-")){
                mSearchRequester.get(String.format("https://api.search-service.example/search?q=%1$s&type=%2$s", URLEncoder.encode(content, "utf-8"), type),mPage+1,15);
            }else {
                setEmpty();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //下拉刷新
    private void refresh() {
        // Resetting first makes the next onSuccess clear the list; with no query the reset still
        // happens but nothing is requested.
        mPage = 0;
        if (!TextUtils.isEmpty(content)) {
            loadPage();
        }
    }

    @Override
    public void onLoadMore() {
        // The all-types search is not paged here, so the load-more indicator is simply stopped.
        if ("strategies,events,topics,users,podcasts".equals(type)){
            mSwipeToLoadLayout.setLoadingMore(false);
        }else {
            loadPage();
        }



    }

    @Override
    public void onRefresh() {
        // Waits 1500 ms before acting; for the all-types search it only stops the refresh
        // indicator and keeps the current sections.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("strategies,events,topics,users,podcasts".equals(type)){
                    mSwipeToLoadLayout.setRefreshing(false);
                }else {
                    refresh();
                }

            }
        }, 1500);
    }



    @Override
    public void onClick(View v) {

    }

    //无数据时，显示空视图
    public void setEmpty() {
        // The condition reduces to mPage == 0 and a non-empty content, because an empty content
        // makes the "-" check true. For example, null content never adds the row, while "-" on a
        // first page clears the list and adds one empty item.
        if (!(mPage != 0 || (TextUtils.isEmpty(content) && !"-".equals(content)))) {

            mAdapter.clear();
            mAdapter.addEmpty();

        }
    }

}
