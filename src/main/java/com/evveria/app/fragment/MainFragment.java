/*
 * Shows a pull-to-refresh list of banners, users, topics and a task section, driven by a presenter
 * that reports back through the MainView callbacks. Each refresh resets the page to 0 and asks for
 * banners. getBannerSuccess fills the adapter and then requests the task, whose result
 * getTaskSuccess adds. EventBus actions received in onEvent trigger the same refresh, a task-only
 * reload or a follow request. A follow that succeeds posts its own event, and that event refreshes
 * the list again.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MainAdapter;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.MainTopic;
import com.evveria.app.api.model.RecordsTask;
import com.evveria.app.api.response.MainResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.presenter.MainPresenter;
import com.evveria.app.retrofit.MainView;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainFragment extends MvpFragment<MainPresenter> implements OnRefreshListener, MainView {

    private static final String TAG = MainFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private MainAdapter mAdapter;
    private int mPage = 0;
    /**
     * Built together with the fragment and given the fragment as its view; createPresenter returns
     * this same object instead of making a new one, and the "rest" event reattaches the fragment
     * to it.
     */
    private MainPresenter mainPresenter = new MainPresenter(this);

    public MainFragment() {
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created on attach, before any view exists, with null as its second argument; it is not
        // cleared in onDestroyView, so it stays on the fragment across view recreations.
        mAdapter = new MainAdapter(context, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_recycleview, container, false);
        ButterKnife.bind(this, view);

        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(mAdapter);

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Dragging stops the refresh spinner. When scrolling settles and the list cannot scroll
        // further down (direction 1 means downward), the layout is switched into its load-more
        // state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        // Runs on every view creation, so a view rebuilt from the back stack reloads from the
        // first page.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.removeCallbacksAndMessages();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);

        if (obj instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) obj;
            // Most actions reload from the first page, and "me" reloads only the task section.
            // "main_fork" casts the event data to User and follows that user's id, so data of
            // another type throws ClassCastException. Unlisted actions are ignored.
            switch (event.getAction()) {
                case "topic_collect_success":
                    refresh();
                    break;
                case "change_token":
                    refresh();
                    break;
                case "me":
                    mPresenter.loadMainTask(getContext());
                    break;
                case "main_fork":
                    User user = (User) event.getData();
                    mPresenter.loadForkUser(user.getUserId());
                    break;
                case "fan_follow_success":
                    refresh();
                    break;
                case "rest":
                    Log.i("TAGGG", "rest rest rest ");
                    mainPresenter.restAttachView(this);
                    break;
                case "dialog_refresh_main":
                    refresh();
                    break;
                case "topic_back":
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The reload starts 1500 ms after the pull. The null check covers a view destroyed in the
        // meantime, because unbind sets mSwipeToLoadLayout to null.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 1500);
    }

    public void refresh() {
        // With mPage at 0, getBannerSuccess resets the adapter before setting the new lists.
        mPage = 0;

        loadPage();
    }

    private void loadPage() {
        mPresenter.loadMainBanner();
    }

    @Override
    protected MainPresenter createPresenter() {
        return mainPresenter;
    }

    @Override
    public void getBannerSuccess(MainResponse response) {
        // Only a first-page response calls init and stops the spinner. Either way the three lists
        // replace the adapter's through its setters. The task request is made only after banners
        // succeed, or directly by the "me" event.
        if (mPage == 0) {
            mAdapter.init();

            mSwipeToLoadLayout.setRefreshing(false);
        }
        List<Banner> banners = response.getBanners();
        List<User> users = response.getUsers();
        List<MainTopic> topics = response.getTopics();
        mAdapter.setBanners(banners);
        mAdapter.setUsers(users);
        mAdapter.setTopics(topics);
        mPresenter.loadMainTask(getContext());
    }

    @Override
    public void getTaskSuccess(RecordsTask response) {
        mAdapter.setButtonsHolder(response);
    }

    @Override
    public void getForkUserSuccess(Response response) {
        ToastUtils.show(mBaseActivity, "已关注");
        // Posting "fan_follow_success" reaches every subscriber to that action, and this
        // fragment's own onEvent case for it refreshes the list.
        EventBus.getDefault().post(new ActionEvent("fan_follow_success"));
    }

    @Override
    public void getDataFail(String msg, int type) {
        // On any failure the spinner stops and the adapter keeps whatever it already shows. A task
        // failure (Volley, not cancelled with the presenter) can arrive after the view is gone.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }
}
