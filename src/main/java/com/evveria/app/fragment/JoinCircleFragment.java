/*
 * Shows a paged list of the circles joined by the user whose id is passed in the arguments, and
 * lets the user leave a circle. onAttach builds the adapter and both requesters, and onViewCreated
 * wires the swipe layout and scroll listener and loads page 1. mPage is the state shared by every
 * path: refresh sets it to 0, loadPage asks for mPage + 1, and the list callbacks use it to decide
 * whether to replace or append rows and which indicator to stop. A "circle_exit" event opens a
 * confirmation dialog; confirming sends the delete, and its success reloads the list and posts
 * "circle_out".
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
import com.avos.avoscloud.PushService;
import com.evveria.app.R;
import com.evveria.app.adapter.JoinCircleAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 加入圈子
 */
public class JoinCircleFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener{
    private static final String TAG = JoinCircleFragment.class.getSimpleName();

    /**
     * Fetches one page of circles per call; its callbacks update the adapter and advance mPage.
     */
    private AppRequester<CirclesResponse> mJoinCircleRequester;
    /**
     * Sends the delete that leaves a circle; the list is reloaded only after it succeeds.
     */
    private AppRequester<Response> mCircleFollowRequest;


    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private JoinCircleAdapter mAdapter;
    /**
     * Number of pages shown since the last refresh, so 0 means the next response answers a
     * refresh.
     */
    private int mPage = 0;

    /**
     * The id is stored under "user_id", and onAttach, loadPage and setEmpty all read it back under
     * that key.
     */
    public static JoinCircleFragment newInstance(String userId){
        JoinCircleFragment fragment = new JoinCircleFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are created at attach time, before any view exists, and the
        // same objects are reused if the view is destroyed and created again.
        mAdapter = new JoinCircleAdapter(context, null, getArguments().getString("user_id"));
        initRequester();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    @Nullable
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging stops whichever indicator fits the current state: the refresh indicator
                // while mPage is 0, the load-more indicator otherwise.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0){
                        mSwipeToLoadLayout.setRefreshing(false);
                    }else{
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }else if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Direction 1 means downward. When the list comes to rest and cannot scroll
                    // further down, the layout is put into its load-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)){
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Each new view starts with a fresh load of page 1.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only list requests are cancelled; a pending exit request reloads the list only while
        // the views are bound.
        mJoinCircleRequester.cancelAll();
        ButterKnife.unbind(this);
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof ActionEvent){
            final ActionEvent actionEvent = (ActionEvent)event;
            switch (actionEvent.getAction()){
                case "circle_exit":
                    TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定退出这个圈子吗?");
                    dialog.show(getFragmentManager(), "circle_exit");
                    dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(View view) {

                            String circleId = (String)actionEvent.getData();
                            // The circle id formats CIRCLES_FOLLOW_URL, and the push channel
                            // dropped is "circle_" followed by the same id.
                            mCircleFollowRequest.delete(String.format(Constants.CIRCLES_FOLLOW_URL, circleId));
                            PushService.unsubscribe(mBaseActivity, "circle_" + circleId);
                        }
                    });
                    break;
            }
        }
    }

    private void initRequester(){
        mJoinCircleRequester = new AppRequester<CirclesResponse>(mBaseActivity, CirclesResponse.class){
            @Override
            public void onSuccess(CirclesResponse response) {
                super.onSuccess(response);
                List<Circle> circle = response.getCircles();
                // The application is given each page's circles before the adapter is touched,
                // including empty pages.
                YZApplication.getInstance().putCircle(circle);
                int size = ListUtils.getSize(circle);
                // On page 0 the old rows are dropped and a divider is added first, so a refresh
                // replaces the list rather than extending it.
                if (mPage == 0){
                    mAdapter.clear();
                    mAdapter.addDivider();
                    mSwipeToLoadLayout.setRefreshing(false);
                }else{
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // mPage grows only on a non-empty page. For example, after pages 1 and 2 mPage is
                // 2. An empty page 3 leaves it at 2, so the next load-more asks for page 3 again,
                // and setEmpty changes nothing.
                if (size > 0) {
                    mPage++;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addTopic(circle.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failure only stops the indicator, so rows and mPage stay and a retry requests
                // the same page.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        };

        mCircleFollowRequest = new AppRequester<Response>(mBaseActivity, Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // After a successful exit the list is reloaded from page 1 while the views are
                // bound, and other screens are told via "circle_out".
                if (mRecyclerView != null) {
                    refresh();
                }
                ToastUtils.show(mBaseActivity, "已退出");
                EventBus.getDefault().post(new ActionEvent("circle_out"));
            }
        };
    }

    private void loadPage(){
        String userId = getArguments().getString("user_id");
        // Page numbers sent are one above mPage, so mPage 0 requests page 1.
        mJoinCircleRequester.get(String.format(Constants.CIRCLE_JOIN_URL, userId), mPage + 1);
    }

    private void refresh(){
        mPage = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The reload waits 1500 ms; the null check skips it if the view was unbound in the
        // meantime.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }

    public void setEmpty(){
        // Only a first page can show the empty state; the message depends on whether the listed
        // user is the signed-in user.
        if (mPage == 0){
            User user = YZApplication.getInstance().getCurrentUser();
            // A missing current user becomes an empty id, so the equals call below never runs on
            // null.
            String curUserId = user == null ? "" : user.getUserId();
            boolean isMe = curUserId.equals(getArguments().getString("user_id"));
            if (isMe){
                // Clearing again removes the divider that onSuccess has just added, leaving only
                // the empty-state row.
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_circle, "快去找到您感兴趣的圈子加入吧!");
            }else{
                mAdapter.clear();
                mAdapter.addEmpty(R.drawable.empty_circle, "Ta 还是个圈外人!");
            }
        }
    }
}
