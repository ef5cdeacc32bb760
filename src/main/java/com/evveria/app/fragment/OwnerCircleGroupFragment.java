/*
 * Lists the articles posted by one user, taken from the "user_id" argument, in pages with
 * pull-to-refresh and load-more through a SwipeToLoadLayout, and sends praise and collect toggles
 * to the server. onAttach reads the exhibition and height arguments and builds the adapter and
 * three requesters, and onViewCreated wires the listeners and calls refresh. refresh zeroes mPage,
 * loadPage requests page mPage + 1, and the circle callback replaces the rows on page 0 or appends
 * to them otherwise. Bus events are matched against action strings built from TAG, the same string
 * handed to the adapter, plus a few fixed actions that reload the list.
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
import com.evveria.app.adapter.CircleGroupAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OwnerCircleGroupFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * TAG holds the simple name of CircleGroupFragment, not of this class. It is passed to the
     * adapter and forms the praise, collect and comment actions that onEvent matches.
     */
    private static final String TAG = CircleGroupFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private CircleGroupAdapter mAdapter;

    private AppRequester<Circle> mCircleRequester;
    private AppRequester<Response> mPraiseRequester;
    private AppRequester<Response> mCollectRequester;

    /**
     * Read from the "exhibition" argument and handed unchanged to the adapter.
     */
    private boolean mExhibition;

    /**
     * The "height" argument, default 0. It is subtracted from the layout's height when sizing the
     * empty-state row.
     */
    private int mHight;

    /**
     * Counts the pages loaded since the last refresh. At 0 the next response replaces the list,
     * and each request asks for the 1-based page mPage + 1.
     */
    private int mPage = 0;

    public static OwnerCircleGroupFragment newInstance(String circleId, String userId, boolean exhibition, int height) {
        OwnerCircleGroupFragment myFragment = new OwnerCircleGroupFragment();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        args.putString("circle_id", circleId);
        args.putString("user_id",userId);
        args.putBoolean("exhibition", exhibition);
        args.putInt("height",height);
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read in onAttach, so the fragment must be created through newInstance; a
        // missing "exhibition" reads as false.
        mExhibition = getArguments().getBoolean("exhibition");
        mHight = getArguments().getInt("height",0);
        mAdapter = new CircleGroupAdapter(context, null, mExhibition, TAG);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        // Tells RecyclerView that its own size does not change with the adapter's contents, so
        // item changes need not relayout the list itself.
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Dragging stops the indicators; reaching the bottom while idle starts loading more
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // An mPage of 0 means no page has arrived since the last refresh, so the
                    // refresh indicator is stopped; otherwise the load-more one is.
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With direction 1, canScrollVertically is false once the list cannot scroll
                    // further down, including when its content is shorter than the view.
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // A praised article is POSTed to its praise URL and an unpraised one is DELETEd from
            // it. A null article sends nothing.
            if(action.equals(TAG + "praise")) {
                Article article = (Article) actionEvent.getData();
                if (article != null) {
                    if (article.isPraised()) {
                        mPraiseRequester.post(String.format(Constants.ARTICLES_PRAISES_URL, article.getArticleId()));
                    } else {
                        mPraiseRequester.delete(String.format(Constants.ARTICLES_PRAISES_URL, article.getArticleId()));
                    }
                }
            } else if(action.equals(TAG + "collect")) {
                Article article = (Article) actionEvent.getData();
                if(article!=null) {
                    // Collect follows the same rule as praise: a collected article gets a POST and
                    // an uncollected one a DELETE on its collect URL.
                    if (article.isCollected()) {
                        mCollectRequester.post(String.format(Constants.ARTICLES_COLLECT_URL, article.getArticleId()));
                    } else {
                        mCollectRequester.delete(String.format(Constants.ARTICLES_COLLECT_URL, article.getArticleId()));
                    }
                }
            } else if(action.equals(TAG)) {
                // An action equal to TAG itself carries a Comment, which the adapter adds; there
                // is no null check here.
                Comment comment = (Comment) actionEvent.getData();
                mAdapter.addComment(comment);
            } else if(action.equals("me")) {
                // The "me" and "article_released" events reload the list from page one.
                refresh();
            } else if(action.equals("article_released")) {
                refresh();
            }
        }
    }

    private void initRequester() {
        mCircleRequester = new AppRequester<Circle>(mBaseActivity, Circle.class) {

            @Override
            public void onSuccess(Circle response) {
                super.onSuccess(response);
                // Responses that arrive after the view is unbound are ignored.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                List<Article> circleGroups = response.getArticles();
                int size = ListUtils.getSize(circleGroups);
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // For example, if the first page returns 100 articles, mPage becomes 1 and the
                // next load-more asks for page 2. A later empty page leaves mPage unchanged, and
                // setEmpty then does nothing.
                if (size > 0) {
                    mPage++;
                    for(int i=0; i<size; i++){
                        mAdapter.addCircleGroup(circleGroups.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                // A failure draws the empty state only when the adapter holds no items at all, so
                // rows already shown stay.
                if (mAdapter.getItemCount() == 0) {
                    setEmpty();
                }
            }
        };
        mPraiseRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Success is broadcast as a general event without the article, and the server
                // response is not read here.
                EventBus.getDefault().post(new ActionEvent("article_praise_success"));
            }
        };
        mCollectRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                EventBus.getDefault().post(new ActionEvent("article_collect_success"));
            }
        };
    }

    private void loadPage() {
        String userId = getArguments().getString("user_id");
        // The user id is formatted into the owner URL. The page sent is mPage + 1, and 100 is
        // passed as a further argument.
        mCircleRequester.get(String.format(Constants.ARTICLES_OWNER_URL, userId),mPage + 1, 100);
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
        // The reload runs 100 ms after the pull gesture.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 100);
    }

    public void setEmpty() {
        // Only applies when nothing has loaded since the last refresh.
        if(mPage == 0) {
            mAdapter.clear();
            // The empty row's height is the layout's height minus mHight; for example, a 1200 px
            // layout with height 400 gives an 800 px row.
            mAdapter.addEmpty(R.drawable.empty_article_release, "Ta 还没有发布过任何动态哦!",mSwipeToLoadLayout.getHeight() - mHight);

        }
    }

}
