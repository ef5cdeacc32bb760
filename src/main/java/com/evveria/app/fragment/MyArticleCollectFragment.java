/*
 * Shows the user's collected articles as a paged, pull-to-refresh list and handles the
 * cancel-collect and praise actions from its rows. onAttach builds the adapter and the three
 * requesters, onCreateView binds the views, and onViewCreated wires the listeners and loads the
 * first page. mPage counts the pages received so far; it decides whether a response replaces or
 * extends the list, and which spinner to stop. Row actions arrive in onEvent as ActionEvents. The
 * delete and praise requests post events when they succeed, and those events come back through
 * onEvent and trigger a refresh.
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

import cn.easydone.swipemenuviewholder.SwipeMenuViewHolder;
import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MyArticleCollectAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ArticlesResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Describe: 我收藏的文章
 */
public class MyArticleCollectFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener {

    private static final String TAG = MyArticleCollectFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private MyArticleCollectAdapter mAdapter;

    private AppRequester<ArticlesResponse> mArticlesRequester;
    private AppRequester<Response> mDeleteRequester;

    private AppRequester<Response> mPraiseRequester;

    /**
     * Number of pages that returned items. While it is 0, the next response replaces the list, and
     * loadPage always asks for mPage + 1.
     */
    private int mPage = 0;

    /**
     * Holds the article from the latest praise event and is replaced on each one.
     */
    Article mArticles = new Article();

    /**
     * The user id is stored under "user_id", which loadPage reads to build the list URL.
     */
    public static MyArticleCollectFragment newInstance(String userId) {
        MyArticleCollectFragment myArticleCollectFragment = new MyArticleCollectFragment();
        Bundle args = new Bundle();
        myArticleCollectFragment.setArguments(args);
        args.putString("user_id", userId);
        return myArticleCollectFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are created here, so they exist before onViewCreated calls
        // loadPage and before any event reaches onEvent.
        mAdapter = new MyArticleCollectAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        // Binding has to come first because initRecyclerViewAsListView uses mRecyclerView.
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // A drag cancels whichever spinner is active, chosen by mPage. When scrolling stops and
        // the list cannot move further down, the layout switches to its load-more state.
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
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the request callbacks check
        // mSwipeToLoadLayout before using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object data) {

        if (data instanceof ActionEvent) {

            ActionEvent eventData = (ActionEvent) data;
            String action = eventData.getAction();
            switch (action) {

                // Appends the comment carried by the event to the adapter.
                case "MyArticleCollect":
                    Comment comment = (Comment) eventData.getData();
                    mAdapter.addComment(comment);
                    break;
                case "STATE_OPNE":
                    mAdapter.checkItemOpen((SwipeMenuViewHolder) eventData.getData());
                    break;
                // The event data is an article id, formatted into the collect URL and sent as a
                // DELETE. mDeleteRequester handles the result.
                case "article_collect_cancel":
                    String mArticleId = (String) eventData.getData();
                    String url = String.format(Constants.ARTICLES_COLLECT_URL,mArticleId);
                    mDeleteRequester.delete(url);
                    break;
                // Sends a POST when the event's article reports isPraised() and a DELETE
                // otherwise. Either success posts article_praise_success.
                case "articles_collect_praise":
                    mArticles = (Article)eventData.getData();
                    if(mArticles.isPraised()){
                        mPraiseRequester.post(String.format(Constants.ARTICLES_PRAISES_URL,mArticles.articleId));
                    }else {
                        mPraiseRequester.delete(String.format(Constants.ARTICLES_PRAISES_URL,mArticles.articleId));
                    }
                    break;
                // After a collect change or a praise change, the list reloads from page 1.
                case "article_collect_success":
                    refresh();
                    break;
                case "article_praise_success":
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }


    private void initRequester(){
        mArticlesRequester = new AppRequester<ArticlesResponse>(mBaseActivity,ArticlesResponse.class){
            @Override
            public void onSuccess(ArticlesResponse response) {
                super.onSuccess(response);
                List<Article> data = response.getArticles();
                int size = ListUtils.getSize(data);
                // With mPage at 0 the response is a refresh, so the old rows are cleared and the
                // refresh spinner stops. Otherwise it stops the load-more spinner. The null checks
                // cover responses that arrive after onDestroyView.
                if(mPage == 0){
                    mAdapter.clear();
                    if(mSwipeToLoadLayout != null){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }else if(mSwipeToLoadLayout != null){
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // For example, page 1 returns 10 articles, so mPage becomes 1 and the next load
                // asks for page 2. If page 3 then comes back empty, mPage stays at 2 and setEmpty
                // leaves the list as it is.
                if(size>0){
                    mPage++;
                    for(int i=0;i<size;i++){
                        mAdapter.addCircleGroup(data.get(i));
                    }
                }else{
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mSwipeToLoadLayout != null) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }
        };
        mDeleteRequester = new AppRequester<Response>(mBaseActivity,Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(mBaseActivity, "取消收藏");
                // This screen also receives this event and reloads from page 1 through it.
                EventBus.getDefault().post(new ActionEvent("article_collect_success"));
            }
        };
        mPraiseRequester = new AppRequester<Response>(mBaseActivity,Response.class){

            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // This screen receives the event itself and refreshes through onEvent.
                EventBus.getDefault().post(new ActionEvent("article_praise_success"));
            }
        };
    }

    private void loadPage(){
        // The arguments have to hold "user_id", which newInstance supplies.
        String userId = getArguments().getString("user_id");
        String url = String.format(Constants.ARTICLES_COLLECT_LIST_URL, userId);
        // Requested page numbers start at 1. With mPage at 0, page 1 is fetched.
        int page = mPage + 1;
        mArticlesRequester.get(url,page);
    }

    private void refresh(){
        // Resetting the page count makes the next response clear the list instead of appending to
        // it.
        mPage = 0;
        loadPage();
    }


    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The refresh starts 1500 ms later, so the refresh indicator stays visible for at least
        // that long.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty(){
        // The placeholder is shown only when the first page is empty. An empty later page means
        // the end of the list and leaves the rows in place.
        if(mPage == 0){
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_collect,"您还没有收藏任何帖子");
        }
    }

}
