/*
 * Shows a home feed: a header of banners and users above a two-column grid of strategies, with
 * pull-to-refresh and load-more driven by a swipe layout. refreshPage resets the header and
 * fetches users, whose success then fetches banners, so the header gets both lists together. At
 * the same time it reloads strategy page 1. Strategy paging keeps mPage as the count of non-empty
 * pages and requests page mPage + 1. Action events trigger login dialogs, a follow request,
 * reloads, or a daily sign record that stores a per-day preference flag.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.R;
import com.evveria.app.adapter.MethodAdapter;
import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Check;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.BannersResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.StrategiesResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.api.response.UsersResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.PreferencesUtils;
import com.evveria.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Registered with the swipe layout in onViewCreated as its refresh and load-more callback.
 */
public class MethodFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MethodFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @Bind(R.id.ivSpeed)
    ImageView ivSpeed;

    @Bind(R.id.ivRefresh)
    ImageView ivRefresh;


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private AppRequester<BannersResponse> mBannersRequester;
    private AppRequester<StrategiesResponse> mStrategiesRequester;
    private AppRequester<UsersResponse> mUserRequester;
    private AppRequester<Response> mForkRequester;
    private CustomRequester<Check> mSignRequester;

    private User mUser;
    private MethodAdapter mAdapter;

    /**
     * Set by the users response just before it requests banners, so a banner success sees the
     * users from the most recent users response.
     */
    private List<User> mUsers;
    List<Banner> banners;
    /**
     * Count of non-empty strategy pages loaded. 0 means the next response replaces the grid.
     */
    private int mPage = 0;

    public static MethodFragment newInstance() {
        MethodFragment fragment = new MethodFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mAdapter = new MethodAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_swipe_load_view, container, false);
        ButterKnife.bind(this, v);
        // A two-column grid with no load-more listener, since loading more is driven by the swipe
        // layout. The adapter is told it has a header row.
        initRecyclerViewAsmHeaderGridView(mRecyclerView, 2, null);
        mAdapter.setHasHeader(true);
        mRecyclerView.setHasFixedSize(true);
        return v;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // When scrolling stops and the list can no longer move down, the swipe layout is put into
        // its loading-more state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // bottom of list!
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loads the header chain and strategy page 1.
        refreshPage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof ActionEvent) {
            ActionEvent e = (ActionEvent) event;
            String action = e.getAction();

            // This action and "method_login" both show the same login dialog under the tag
            // "login".
            if ("tip_login".equals(action)) {
                LoginFragmentDialog d = LoginFragmentDialog.getInstance();
                d.show(getFragmentManager(), "login");
            } else if ("main_user_fork".equals(action)) {
                // The event data must be a User. The follow PUT targets that user's followed path.
                User user = (User) e.getData();
                mForkRequester.put(String.format("https://api.service.example/users/%1$s/followed", user.getUserId()));

            } else if ("fan_count".equals(action)) {//关注个数更新的时候刷新界面

                refreshPage();

            } else if ("method_got".equals(action)){

                // Only users are refetched. Their success refetches banners and resets the header,
                // and the strategy grid is left as is.
                mUserRequester.get("https://api.service.example/users?stateType=publish");
            } else if ("user_sign".equals(action)){//签到

                YZApplication application = YZApplication.getInstance();
                User user = application.getCurrentUser();
                ExperiencesServer experiencesServer = new ExperiencesServer();
                // The record body is an ExperiencesServer with action type 1, serialized to JSON
                // with fastjson.
                experiencesServer.setActionType(1);
                mSignRequester.post("https://neo.service.example/api/records", JSON.toJSONString(experiencesServer));


            }else if("method_login".equals(action)){//登陆

                LoginFragmentDialog d = LoginFragmentDialog.getInstance();
                d.show(getFragmentManager(), "login");

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending banner and strategy requests are cancelled before unbinding, because their
        // callbacks touch the swipe layout and adapter.
        mBannersRequester.cancelAll();
        mStrategiesRequester.cancelAll();
        mAdapter.removeCallbacksAndMessages();
        ButterKnife.unbind(this);

    }

    private void initRequester() {
        mStrategiesRequester = new AppRequester<StrategiesResponse>(mBaseActivity, StrategiesResponse.class) {

            @Override
            public void onSuccess(StrategiesResponse strategiesResponse) {
                super.onSuccess(strategiesResponse);

                List<Strategy> strategies = strategiesResponse.getStrategies();
                int size = ListUtils.getSize(strategies);
                // Page 0 is a refresh: rows are cleared and the refresh spinner stops. Any other
                // page stops the load-more spinner. An empty page changes nothing else, so the
                // next load-more asks for the same page again.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                }else {

                    mSwipeToLoadLayout.setLoadingMore(false);
                }


                if (size > 0) {

                    // Example: a refresh returning 20 strategies moves mPage to 1, so the next
                    // onLoadMore requests page 2.
                    mPage++;

                    for (int i = 0; i < size; i++) {
                        mAdapter.addStrategy(strategies.get(i));
                    }
                }

            }

            @Override
            public void onError() {
                super.onError();
                // Both spinners are stopped because either a refresh or a load-more may have
                // started the failed request.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);

            }
        };

        mBannersRequester = new AppRequester<BannersResponse>(mBaseActivity, BannersResponse.class) {
            @Override
            public void onSuccess(BannersResponse bannerResponse) {
                super.onSuccess(bannerResponse);
                banners = bannerResponse.getBanners();
                mAdapter.setBanners(banners, mUsers, 6);
            }

            @Override
            public void onError() {
                super.onError();

            }
        };

        mUserRequester = new AppRequester<UsersResponse>(mBaseActivity, UsersResponse.class) {

            @Override
            public void onSuccess(UsersResponse usersResponses) {
                super.onSuccess(usersResponses);
                mUsers = usersResponses.getUsers();

                // Banners are requested only after users succeed, so setBanners receives both
                // lists.
                mBannersRequester.get("https://api.service.example/banners");
            }

            @Override
            public void onError() {
                super.onError();

            }
        };

        mForkRequester = new AppRequester<Response>(mBaseActivity, Response.class) {

            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);

                // Shown only when the follow PUT succeeds.
                ToastUtils.show(mBaseActivity, "已关注");
            }

            @Override
            public void onError() {
                super.onError();

            }
        };

        mSignRequester = new CustomRequester<Check>(mBaseActivity, Check.class) {
            @Override
            public void onSuccess(Check check) {
                super.onSuccess(check);

                YZApplication application = YZApplication.getInstance();
                User user = application.getCurrentUser();

                // A non-null Check opens the sign dialog with its exp, coin and days. Either way,
                // today's flag is written.
                if(check != null){

                    SignAndShareFragmentDialog signAndShareFragment = SignAndShareFragmentDialog.getInstance("sign",check.getExp(), check.getCoin(), check.getDays());
                    signAndShareFragment.show(getActivity().getSupportFragmentManager(), "sign");

                    // The key is today's date as yyyy-MM-dd followed directly by the user id, with
                    // no separator, giving one flag per user per day.
                    String checked = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()) + user.getUserId();


                    PreferencesUtils.putBoolean(getActivity(), checked, true);
                }else {
                    String checked = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()) + user.getUserId();
                    PreferencesUtils.putBoolean(getActivity(), checked, true);
                }

            }

            @Override
            public void onRequestError() {
                // A failed request also writes the flag, so the day counts as signed whatever the
                // outcome.
                super.onRequestError();
                YZApplication application = YZApplication.getInstance();
                User user = application.getCurrentUser();
                String checked = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()) + user.getUserId();
                PreferencesUtils.putBoolean(getActivity(),checked, true);

            }
        };
    }



    public void refreshPage() {
        // Resets the header before the users and banners chain refills it.
        mAdapter.initHeader();
        mUserRequester.get("https://api.service.example/users?stateType=publish");
        refresh();
    }

    /**
     * Setting mPage to 0 makes the next successful strategies response clear the grid and stop the
     * refresh spinner.
     */
    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void loadPage() {

        try {
            // The fixed label title is URL-encoded as UTF-8. Every Java platform supports that
            // charset, so the catch is not reached.
            mStrategiesRequester.get(String.format("https://api.service.example/strategies?labelTitle=%1$s", URLEncoder.encode("热门卡片", "utf-8")), mPage + 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The reload starts 1.5 seconds after the pull. The null check skips it if the view was
        // unbound in the meantime, because unbind nulls mSwipeToLoadLayout.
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
    public void onLoadMore() {
        // Requests page mPage + 1. mPage moves only on a non-empty success, so a failed load-more
        // retries the same page.
        loadPage();
    }
}
