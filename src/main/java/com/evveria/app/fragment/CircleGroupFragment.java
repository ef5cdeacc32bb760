/*
 * Shows a paged feed of circle articles, either one user's posts or those under a topic label,
 * inside a SwipeToLoadLayout whose refresh and load-more gestures call back into this fragment.
 * Arguments are read in onAttach, and onViewCreated wires the views and starts the first load.
 * loadPage asks CircleGroupPresenter for page mPage + 1, and the presenter answers through
 * getHotArticleSuccess or getFail. mPage is shared by the scroll listener, the success handler and
 * setEmpty: 0 means the next result replaces the list. Article actions arrive as EventBus
 * ActionEvents in onEvent, which forwards them to the presenter or reloads.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.CircleGroupAdapter;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.Coordinate;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.presenter.CircleGroupPresenter;
import com.evveria.app.retrofit.CircleGroupView;
import com.evveria.app.utils.Login;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CircleGroupFragment extends MvpFragment<CircleGroupPresenter> implements CircleGroupView,
        OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = CircleGroupFragment.class.getSimpleName();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private CircleGroupAdapter mAdapter;
    /**
     * Number of pages already appended; requests always ask for mPage + 1, so the value 0 marks a
     * pending first load or refresh.
     */
    private int mPage = 0;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private String mUserId;
    private String mLabelTitle;
    private boolean mExhibition;
    /**
     * Prefix of ActionEvent names, so each instance reacts only to praise, collect and comment
     * events carrying its own tag; also passed to the adapter and presenter.
     */
    private String mTag;
    /**
     * Latest response, replaced by getHotArticleSuccess and read back there for its banners and
     * hot circles.
     */
    Circle mCircle = new Circle();

    /**
     * labelId is stored under "topic_label", the key onAttach reads into mLabelTitle and loadPage
     * reads as the label id.
     */
    public static CircleGroupFragment newInstance(String userId, String labelId, boolean isExhibition, String tag) {
        CircleGroupFragment fragment = new CircleGroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("user_id", userId);
        args.putString("topic_label", labelId);
        args.putBoolean("exhibition", isExhibition);
        args.putString("activity_tag", tag);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mUserId = getArguments().getString("user_id");
        mLabelTitle = getArguments().getString("topic_label");
        mExhibition = getArguments().getBoolean("exhibition");
        mTag = getArguments().getString("activity_tag");
        // The adapter starts without data; rows are added by the success handler once a page
        // arrives.
        mAdapter = new CircleGroupAdapter(context,null,mExhibition,mTag);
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
                // While the user drags, the pending indicator is stopped: the refresh spinner
                // before any page is shown, the load-more footer afterwards.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if(mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                    else{
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
                else if(newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView,1)){
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load starts only after the adapter is attached, so a result always has a list
        // to fill.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so callbacks that can still run, such as the
        // delayed one in onRefresh, must check them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Branches are tested in order and only the first match acts; with mTag "x", the action
        // "xpraise" goes to the praise branch, not to the bare-tag comment branch.
        if (object instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) object;
            String action = actionEvent.getAction();
            if (action.equals(mTag + "praise")) {
                Article article = (Article) actionEvent.getData();
                if (article != null) {
                    // The article's current praised flag picks the request: true posts a praise,
                    // false removes it; collecting below follows the same pattern.
                    if (article.isPraised()) {
                        mPresenter.postArticlePraise(article.getArticleId(),mTag);
                    } else {
                        mPresenter.deleteArticlePraise(article.getArticleId(),mTag);
                    }
                }
            }
            else if (action.equals(mTag + "collect")) {
                Article article = (Article) actionEvent.getData();
                if (article != null) {
                    if (article.isCollected()) {
                        mPresenter.postArticleCollect(article.getArticleId(),mTag);
                    } else {
                        mPresenter.deleteArticleCollect(article.getArticleId(),mTag);
                    }
                }
            }

            else  if (action.equals("article_delete_user")) {
                // The delete is sent only after the user confirms in the dialog, reading the
                // article from the event when OK is pressed.
                TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这条帖子吗?");
                dialog.show(getFragmentManager(), "article_delete_user");
                dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(View view) {
                        Article article = (Article) actionEvent.getData();
                        mPresenter.deleteArticle(article.getArticleId(), mBaseActivity);
                    }
                });
            }

            else if(action.equals("article_list_login")){
                Login.show(getFragmentManager());
            }

            else if(action.equals(mTag)){
                Comment comment = (Comment)actionEvent.getData();
                mAdapter.addComment(comment);
            }

            else if(action.equals("me") || action.equals("article_released") || action.equals("article_praise_success")
                    || action.equals("article_collect_success") || action.equals("article_delete") ){
                refresh();
            }
        }
    }

    private void loadPage() {
        // Read from the arguments again; it is the same "topic_label" value held in mLabelTitle.
        String labelId = getArguments().getString("topic_label");
        Coordinate coordinate = YZApplication.getInstance().getCoordinate();
        double latitude = coordinate == null ? 0 : coordinate.getLatitude();
        double longitude = coordinate == null ? 0 : coordinate.getLongitude();
        // A user id takes priority over the label; with neither set, no request is made.
        if (!TextUtils.isEmpty(mUserId)) {
            mPresenter.loadUserCircleGroup(mUserId, mPage+1);
        }
        else if(!TextUtils.isEmpty(labelId)){
            // The location request needs a positive latitude or longitude; a missing coordinate
            // becomes 0 and 0, which falls back to loadCircleGroup.
            if(latitude > 0 || longitude > 0){
                mPresenter.loadLocationCircleGroup(labelId, longitude, latitude, mPage+1);
            }else{
                mPresenter.loadCircleGroup(labelId, mPage+1);
            }
        }
    }

    public void refresh() {
        // With mPage at 0, the next success clears the adapter and stops the refresh spinner
        // instead of appending.
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // mPage is kept, so the request is for the page after those already shown.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload waits 1500 ms and is skipped if the view was unbound meanwhile, which leaves
        // mSwipeToLoadLayout null.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }

    @Override
    public void getHotArticleSuccess(Circle item) {
        mCircle = item;
        Circle circle = mCircle.getCircle();
        // Every successful page, not only the first, posts the response's inner circle as a
        // "circle_label_add" event.
        ActionEvent event = new ActionEvent("circle_label_add");
        event.setData(circle);
        EventBus.getDefault().post(event);
        List<Article> article = item.getArticles();
        List<Banner> banner = item.getBanners();
        List<Circle> hotCircle = item.getHotCircles();
        int size = ListUtils.getSize(article);
        // Page 0 means this answers a refresh or the initial load, so old rows go and the refresh
        // spinner stops; otherwise the load-more footer stops.
        if (mPage == 0) {
            mAdapter.clear();
            mSwipeToLoadLayout.setRefreshing(false);
        }else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        if (size > 0) {
            // mPage is raised before the loop, so the checks below see 1 while the first page is
            // filled and 2 for the second.
            mPage = mPage + 1;
            for (int i = 0; i < size; i++) {
                mAdapter.addCircleGroup(article.get(i));
                // Only for that fixed label title: the banner header follows the 8th article of
                // page 1 (i == 7), and the hot-circle divider and header follow the 5th article of
                // page 2; a shorter page gets no header.
                if ("热门帖子".equals(mLabelTitle)) {
                    if (mPage == 1 && i == 7) {
                        if (ListUtils.getSize(banner) > 0)
                            mAdapter.addBannerHeader(mCircle.getBanners());
                    }
                    if (mPage == 2 && i == 4) {
                        if (ListUtils.getSize(hotCircle) > 0) {
                            mAdapter.addHotCircleDividerHeader();
                            mAdapter.addHotCircleHeader(mCircle.getHotCircles());
                        }
                    }
                }
            }
        }
        else {
            // An empty page leaves mPage unchanged, re-enables load-more and calls setEmpty, which
            // shows a placeholder only if nothing has been loaded yet.
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
            setEmpty();

        }
    }

    @Override
    public void getFail(String message) {
        // Load-more is disabled and every indicator stopped; the placeholder appears only while
        // mPage is 0.
        setEmpty();
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected CircleGroupPresenter createPresenter() {
        return new CircleGroupPresenter(this);
    }

    /**
     * Replaces the list with a single placeholder row, choosing image and text by whether mUserId
     * is the signed-in user's id; with no signed-in user the comparison fails and the other-user
     * text is shown.
     */
    public void setEmpty() {
        // Once pages have been shown this does nothing, so an empty later page keeps the existing
        // rows.
        if (mPage == 0) {
            if (!TextUtils.isEmpty(mUserId)) {
                User user = YZApplication.getInstance().getCurrentUser();
                String userId = "";
                if (user != null) {
                    userId = user.getUserId();
                }
                boolean isMe = userId.equals(mUserId);
                if (isMe) {
                    mAdapter.clear();
                    mAdapter.addEmpty(R.drawable.empty_strategy_my_release, "您还没有留下任何痕迹呦!", 0);
                }
                else if(!isMe){
                    mAdapter.clear();
                    mAdapter.addEmpty(R.drawable.empty_article_release, "Ta 还没有发布过任何动态哦!", 0);
                }
            }
            else {
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_strategy_my_release, "目前还没有帖子哦", 0);
            }
        }
    }
}
