/*
 * Shows a paged, pull-to-refresh list of photo works for one strategy or, failing that, one user,
 * and reacts to events that reload it, open login, delete a work or praise one. onAttach reads the
 * arguments set by newInstance and builds the adapter and the three requesters, and onViewCreated
 * hooks up the listeners and starts the first load. mPage is the shared state: it counts the pages
 * already shown. refresh resets it to 0, loadPage asks for page mPage + 1, and the success
 * callback raises it only when a page had items. Whether mPage is zero also decides which spinner
 * a callback stops and whether the empty placeholder appears.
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
import com.evveria.app.adapter.WorksAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PhotosResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.BetterRecyclerView;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

/**
 * 分页展示某个攻略或某个用户的作品列表
 */

public class WorksFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = WorksFragment.class.getSimpleName();
    private WorksAdapter mAdapter;
    private String mStrategyId;
    private String mUserId;

    /**
     * Both ids are stored even if null; loadPage uses the strategy id when it is non-empty and
     * falls back to the user id.
     */
    public static WorksFragment newInstance(String strategyId, String userId) {
        WorksFragment fragment = new WorksFragment();
        Bundle args = new Bundle();
        args.putString("strategy_id", strategyId);
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null, so the fragment has to be created through newInstance;
        // the adapter starts with no photos and is given the strategy id.
        mStrategyId = getArguments().getString("strategy_id");
        mUserId = getArguments().getString("user_id");
        mAdapter = new WorksAdapter(context, null, mStrategyId);
        // The requesters are built here so they exist before onViewCreated calls refresh and
        // before onDestroyView cancels them.
        initRequester();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_better_loadpage_recycleview, container, false);
        // Binding must happen before mRecyclerView is used on the next lines.
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        mRecyclerView.setHasFixedSize(true); // 内容不改变大小
        return view;
    }

    @Override
    @Nullable
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Dragging while a load runs hides the spinner for the current kind of load, refresh when
        // mPage is 0 and load-more otherwise; coming to rest where the list can no longer scroll
        // down switches the layout into its load-more state.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //SCROLL_STATE_DRAGGING=1   手指拖动列表时停止刷新和加载动画
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPage == 0) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    } else {
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }
                }
                //SCROLL_STATE_IDLE=0     完全停止的状态
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) { //已经到达最底部，开始加载更多
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // The first load starts as soon as the adapter is attached, so each newly created view
        // requests page 1.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending list and delete requests are cancelled before unbinding, because their callbacks
        // use the bound views and call refresh.
        mPhotosRequester.cancelAll();
        mDeleteRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            final ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // A switch on a String throws NullPointerException for a null action, so every
            // ActionEvent that reaches here needs one; actions not listed are ignored.
            switch (action) {
                case "works_comment":
                    refresh();
                    break;
                case "works_upload_success":
                    refresh();
                    break;
                case "works_login":
                    LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
                    loginDialog.show(getFragmentManager(), "login");
                    break;
                case "works_delete":
                    // The photo is read from the event only when OK is pressed; a successful
                    // delete shows a toast and reloads from page 1.
                    final TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这个作品吗?");
                    dialog.show(getFragmentManager(), "works_delete");
                    dialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(View view) {
                            Photo photo = (Photo) actionEvent.getData();
                            mDeleteRequester.delete(String.format(Constants.PHOTOS_DELETE_URL, photo.getPhotoId()));
                        }
                    });
                    break;
                case "works_praise":    //已标记为点赞时提交点赞，否则取消点赞
                            // The sender is expected to have toggled the praised flag already:
                            // true posts a praise and false deletes it, both on the same formatted
                            // URL.
                            Photo photo = (Photo) actionEvent.getData();
                    if(photo.isPraised()){
                    mPhotosPraiseRequester.post(String.format(Constants.PHOTOS_PRAISES_URL, photo.getPhotoId()));
                    }
                    else  mPhotosPraiseRequester.delete(String.format(Constants.PHOTOS_PRAISES_URL, photo.getPhotoId()));
                    break;
            }
        }
    }

    @Bind(R.id.swipe_target)
    BetterRecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private int mPage = 0;

    /**
     * Resetting mPage makes the next response replace the list instead of appending to it.
     */
    public void refresh() {
        mPage = 0;
        loadPage();
    }

    private void initRequester(){
        // Praise results get no handling beyond the base class, so the list is not reloaded after
        // a praise.
        mPhotosPraiseRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };

        mPhotosRequester = new AppRequester<PhotosResponse>(mBaseActivity, PhotosResponse.class) {
            @Override
            public void onSuccess(PhotosResponse response) {
                super.onSuccess(response);
                List<Photo> photos = response.getPhotos();
                int size = ListUtils.getSize(photos);

                // On the first page the old items are cleared just before the new ones are added,
                // so a refresh swaps the list in one step; both spinners stop because either
                // gesture may have started this load.
                if (mPage == 0) {
                    mAdapter.clear();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }


                // mPage grows only when a page brings items: after a refresh with 10 photos mPage
                // is 1 and load-more asks for page 2; if page 2 is empty, mPage stays 1 and the
                // list is kept, since setEmpty acts only at page 0.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; i++) {
                        mAdapter.addPhoto(photos.get(i));
                    }
                } else {
                    setEmpty();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failed first page leaves the empty placeholder, while a failed later page
                // keeps what is already shown.
                if (mPage == 0) {
                    mSwipeToLoadLayout.setRefreshing(false);
                } else {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                setEmpty();
            }
        };

        mDeleteRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(getActivity(), "删除作品成功");
                refresh();
            }
        };
    }
/*获取的核心方法*/
    private void loadPage() {
        if (!TextUtils.isEmpty(mStrategyId)) {
            // Page numbers sent to the server start at 1, one above the count of pages shown; when
            // neither id is set, no request is made.
            mPhotosRequester.get(String.format(Constants.PHOTOS_STRATEGY_URL, mStrategyId), mPage + 1);
        } else if (!TextUtils.isEmpty(mUserId)) {
            mPhotosRequester.get(String.format(Constants.PHOTOS_OWNER_URL, mUserId), mPage + 1);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more reuses the current mPage, so it fetches the page after the last one that had
        // items.
        loadPage();
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh gesture waits 1500 ms before reloading page 1.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1500);
    }

    public void setEmpty() {
        // Only when no page has been loaded does the list become a single empty-state item with an
        // image and hint text.
        if (mPage == 0) {
            mAdapter.clear();
            mAdapter.addEmpty(R.drawable.empty_strategy_release, "快去妙招里上传您的陪娃作品吧!");
        }
    }

    private GetAll mGetAll;

    public void getCount(GetAll count){
        mGetAll = count;
    }


    public static interface  GetAll{
       void allCount(int count);
    }

    private AppRequester<PhotosResponse> mPhotosRequester;
    private AppRequester<Response> mDeleteRequester;
    private AppRequester<Response> mPhotosPraiseRequester;
}
