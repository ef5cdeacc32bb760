/*
 * Shows one circle's detail as a header built from the circle, followed by its articles in a paged
 * list with pull-to-refresh and load-more from a swipe layout. onAttach reads the circle id and
 * builds the adapter and four requesters, onViewCreated wires the listeners and starts the first
 * load, loadPage sends each list request and the circle requester's onSuccess applies the result.
 * mPage is the shared paging state: refresh sets it to 0, each non-empty result increments it, and
 * a result at page 0 also replaces the adapter contents and the cached copy. Scroll position is
 * turned into two alpha values posted on the event bus, and incoming bus events trigger praise,
 * collect, follow and reload requests.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.adapter.CircleDetailedAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ObjectCache;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.widget.RecyclerViewScrollDetector;

import de.greenrobot.event.EventBus;

import java.util.List;

/***
 *  圈子详情的fragment
 */

public class CircleDetailedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = CircleDetailedFragment.class.getSimpleName();
    /**
     * Read from the arguments in onAttach; used as the cache key for the first page.
     */
    private String mCircleId;
    /**
     * Scroll offset and header height from the latest scroll callback; only the title-fade
     * listener uses them.
     */
    private int top;        //得到视图顶部的高度
    private int headerHeight;   //得到顶部视图的高度
    /**
     * Count of non-empty pages loaded so far; 0 means the next result replaces the whole list.
     */
    private int mPage = 0;

    private AppRequester<Circle> mCircleRequester;
    private AppRequester<Response> mCollectRequester;
    private AppRequester<Response> mPraiseRequester;
    private AppRequester<Response> mCircleFollowRequest;
    private CircleDetailedAdapter mAdapter;

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Starts as an empty Circle so the header and setEmpty have an object before the first
     * response; each successful load replaces it.
     */
    Circle mCircle = new Circle();

    /**
     * Only circle_id is read in this class; user_id and topic_label are stored but not read here.
     */
    public static CircleDetailedFragment newInstance(String circleId, String userId, String labelTitle) {
        CircleDetailedFragment fragment = new CircleDetailedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("circle_id", circleId);
        args.putString("user_id", userId);
        args.putString("topic_label", labelTitle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must carry circle_id, so the fragment is expected to come from newInstance;
        // the adapter and requesters are built here so they exist before onViewCreated starts the
        // first load.
        mCircleId = getArguments().getString("circle_id");
        mAdapter = new CircleDetailedAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);

        mRecyclerView.setHasFixedSize(true);
        // The cast requires the host to be CircleDetailedActivity; if it is not, the exception is
        // caught and no title-fade listener is added.
        try {
            final CircleDetailedActivity parentActivity = (CircleDetailedActivity) getActivity();
            mRecyclerView.addOnScrollListener(new RecyclerViewScrollDetector() {
                @Override
                public void onScroll(int dy) {
                View itemView = mRecyclerView.getChildAt(0).findViewById(R.id.image);
                    int[] centers = new int[2];
                    int titleHight = parentActivity.getTitleHeight();
                    if (itemView != null) {
                        top = -dy;
                        headerHeight = itemView.getHeight() - titleHight;
                        // Example: an image 600 px high and a title 100 px high give headerHeight
                        // 500; at top 450 the first alpha is 255 * 0.9 = 229, and since 450 > 400
                        // the second is 255 * 50 / 100 = 127, so [229, 127] is posted.
                        if (top <= headerHeight && top >= 0) {
                            float scale = ((float) top / headerHeight);
                            int alpha = (int) (255f * scale);
                            centers[0] = alpha;
                            if (top > headerHeight - titleHight) {
                                float scale2 = ((float) (top - (headerHeight - titleHight))) / titleHight;
                                if (scale2 > 1) {
                                    scale2 = 1;
                                }
                                int alpha2 = (int) (255f * scale2);
                                centers[1] = alpha2;
                            } else {
                                centers[1] = 0;
                            }
                            ActionEvent event = new ActionEvent("circle_title");
                            event.setData(centers);
                            EventBus.getDefault().post(event);
                        } else {
                            // Outside 0..headerHeight both alphas are posted as fully opaque.
                            centers[0] = 255;
                            centers[1] = 255;
                            ActionEvent event = new ActionEvent("circle_title");
                            event.setData(centers);
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        // With no image view in the first visible child, the header counts as
                        // scrolled away and both alphas are 255.
                        centers[0] = 255;
                        centers[1] = 255;
                        ActionEvent event = new ActionEvent("circle_title");
                        event.setData(centers);
                        EventBus.getDefault().post(event);
                    }
                }
            });

        } catch (Exception e) {

        }
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A manual drag clears whichever indicator fits the paging state: the refresh
                // spinner before any page has loaded, otherwise the load-more one.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    //即为非下拉，非上拉的情况下获取到了最新或者更多的数据消除动画效果
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                    //如果控件能够不能再往下滚动，就说明上拉到底部了,
                } else if (RecyclerView.SCROLL_STATE_IDLE == newState && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        // The adapter is attached before the first request, so results land in a list that is
        // already on screen.
        mRecyclerView.setAdapter(mAdapter);
            loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the circle requester checks before updating the
        // UI.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object object) {
        if (object instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) object;
            switch (actionEvent.getAction()) {
                // Praise and collect successes are posted by this fragment's own requesters, so
                // each successful toggle reloads the list from page 0.
                case "article_released":
                case "article_collect_success":
                case "article_praise_success":
                case "me":
                    //更新列表
                    refresh();
                    break;
                case "article_detail_praise":
                    //喜欢
                    Article articlePraise = (Article) actionEvent.getData();
                    if (articlePraise != null) {
                        boolean isAdd = articlePraise.isPraised();
                        if (isAdd) {
                            // The article's praised flag chooses the verb: true sends POST, false
                            // sends DELETE to the same praise URL; collect below follows the same
                            // rule.
                            mPraiseRequester.post(String.format(Constants.ARTICLES_PRAISES_URL, articlePraise.getArticleId()));
                        } else {
                            mPraiseRequester.delete(String.format(Constants.ARTICLES_PRAISES_URL, articlePraise.getArticleId()));
                        }
                    }
                    break;
                case "article_detail_collect":
                    //收藏
                    Article article = (Article) actionEvent.getData();
                    if (article != null) {
                        boolean isAdd = article.isCollected();
                        if (isAdd) {
                            mCollectRequester.post(String.format(Constants.ARTICLES_COLLECT_URL, article.getArticleId()));
                        } else {
                            mCollectRequester.delete(String.format(Constants.ARTICLES_COLLECT_URL, article.getArticleId()));
                        }
                    }
                    break;
                case "article_comment":
                    //评论成功
                    Comment comment = (Comment) actionEvent.getData();
                    // A new comment goes straight into the adapter without a reload.
                    mAdapter.addComment(comment);
                    break;
                case "circle_join":
                    //加入圈子
                    String id = (String) actionEvent.getData();
                    if (mCircle != null) {
                        // The circle id comes from the event data, not from mCircleId; the follow
                        // requester handles the reply.
                        mCircleFollowRequest.post(String.format(Constants.CIRCLES_FOLLOW_URL, id));
                    }
                    break;
            }
        }
    }

    private void initRequester() {
        mCircleRequester = new AppRequester<Circle>(mBaseActivity, Circle.class) {
            @Override
            public void onSuccess(Circle circle) {
                super.onSuccess(circle);
                // A response arriving after the fragment is detached or its view destroyed is
                // dropped, including the cache write.
                if (getActivity() == null || mSwipeToLoadLayout == null) {
                    return;
                }
                mCircle = circle;
                final CircleDetailedActivity parentActivity = (CircleDetailedActivity) getActivity();
                parentActivity.setCircle(mCircle);

                ActionEvent actionEvent = new ActionEvent("circle_have_label");
                actionEvent.setData(mCircle.isHaveLabel());
                EventBus.getDefault().post(actionEvent);

                // The cache holds only page 0 per circle id.
                if (mPage == 0) {
                    ObjectCache.saveCircle(mBaseActivity, mCircleId, circle);
                }
                List<Article> list = circle.getArticles();
                // ListUtils.getSize treats a null article list as size 0, so it takes the empty
                // branch.
                int size = ListUtils.getSize(list);
                // At page 0 the list is cleared, the header is rebuilt from the new circle and
                // both indicators are stopped.
                if (mPage == 0) {
                    mAdapter.clear();
                    mAdapter.addHeader(mCircle);
                    if (mCircle.isJoined()) {
                        EventBus.getDefault().post(new ActionEvent("circle_joined"));
                    }
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage only advances on a non-empty page; for example a first load with 10
                // articles sets mPage to 1, so the next load-more asks for page 2, while an empty
                // later page leaves mPage as it is.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addCircleGroup(list.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // setEmpty shows the placeholder only when no page has loaded; this override
                // itself does not stop the indicators.
                setEmpty();
            }

            // Without a network the cached first page for this circle is shown through the same
            // success path when page 0 is requested; if nothing is cached the indicators stay as
            // they are.
            @Override
            public void onNetError() {
                if (mPage > 0) {
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                    return;
                }
                // Replaying through onSuccess reuses the page-0 handling, so the cached circle is
                // also saved back to the cache.
                Circle circle = ObjectCache.getCircle(mBaseActivity, mCircleId);
                if (circle != null) {
                    mCircleRequester.onSuccess(circle);
                }
            }
        };

        mCircleFollowRequest = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // After joining, the list reloads from page 0 and two join events go out, the
                // second carrying this fragment's circle id.
                refresh();
                EventBus.getDefault().post(new ActionEvent("circle_joined"));
                ToastUtils.show(mBaseActivity, "已加入");
                ActionEvent Actionevent = new ActionEvent("circle_joined1");
                Log.i("TAGGG!", mCircleId);
                Actionevent.setData(mCircleId);
                EventBus.getDefault().post(Actionevent);
            }
        };
        mPraiseRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // onEvent above receives this event and reloads the list.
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
        // Reads circle_id from the arguments again, which gives the same value as mCircleId.
        String circleId = getArguments().getString("circle_id");
        // The page argument is mPage + 1, so the first request passes 1.
        mCircleRequester.get(String.format(Constants.CIRCLES_LIST_URL, circleId), mPage + 1);
    }

    private void refresh() {
        // With mPage at 0 the next success clears and rebuilds the list instead of appending.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // Continues from the current mPage without resetting it.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The refresh runs after a 1500 ms delay, posted through the swipe layout.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // Only acts before any page has loaded; later empty or failed pages keep the list already
        // shown.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addHeader(mCircle);
            mAdapter.addEmpty(R.drawable.empty_strategy_my_release, "目前还没有帖子哦！");
        }
    }
}
