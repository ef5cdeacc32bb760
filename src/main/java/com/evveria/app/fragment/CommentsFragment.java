/*
 * Shows a paged list of comments for an event or a strategy, with an empty-state panel when
 * nothing comes back. The ids travel in the fragment arguments. loadPage picks a URL from them and
 * asks for page mPage + 1, and the comments requester's success callback adds the replies to the
 * adapter, advances mPage and switches the empty panel. onAttach creates the adapter and the
 * requesters before onCreateView binds the views, and onViewCreated then attaches the adapter and
 * loads the first page. Action events from elsewhere trigger praise, report or reload requests.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.adapter.CommentsAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.request.AppRequest;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.CommentsResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import java.util.List;

public class CommentsFragment extends BaseFragment {
    private static final String TAG = CommentsFragment.class.getSimpleName();

    /**
     * Either id may be null or empty, and loadPage uses the event id whenever it is non-empty.
     */
    public static CommentsFragment newInstance(String strategyId, String eventId) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("strategy_id", strategyId);
        args.putString("event_id", eventId);
        return fragment;
    }

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.empty_text) TextView mEmptyText;
    @Bind(R.id.empty_title) TextView mEmptyTitle;
    @Bind(R.id.empty_icon) ImageView mEmptyIcon;
    @Bind(R.id.empty_view) ViewGroup mEmptyView;

    protected LinearLayoutManager mLayoutManager;
    private CommentsAdapter mAdapter;
    private AppRequester<Response> mReportRequester;
    private AppRequester<Response> mPraiseRequester;
    private AppRequester<CommentsResponse> mCommentsRequester;
    private AppRequest mCommentsRequest;

    /**
     * Counts the pages loaded so far, with 0 meaning none. Each request asks for mPage + 1, so
     * after two non-empty replies the next request asks for page 3.
     */
    private int mPage = 0;

    /**
     * Holds the comment from the most recent praise or report event.
     */
    Comment mComment = new Comment();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter is built here, before any view exists, so the requester callbacks always
        // have a list to fill.
        mAdapter = new CommentsAdapter(context, null) {
            @Override
            public void onItemClick(View v, int position) {
                super.onItemClick(v, position);

            }
        };
        // The requesters must exist before onViewCreated calls loadPage.
        initRequester();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        // The empty panel shows the comment icon and title without its text. It stays INVISIBLE
        // until the first reply decides whether it is needed.
        mEmptyIcon.setImageResource(R.drawable.empty_comment);
        mEmptyTitle.setText(R.string.empty_comment_title);
        mEmptyText.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mLayoutManager = new LinearLayoutManager(getActivity());
        initRecyclerViewAsListView(mRecyclerView, false, null);
        return view;
    }

    @Nullable @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached, so the first page's results show up in the list.
        loadPage();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override public void onEvent(Object event) {
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // A comment whose isPraised is true gets a POST, and any other comment gets a DELETE.
            // Both go to the same praise URL built from its commentId.
            if (action.equals("comment_praise")) {
                mComment = (Comment) actionEvent.getData();
                if (mComment.isPraised())
                    mPraiseRequester.post(
                            String.format(Constants.STRATEGIES_COMMENT_PRAISE_URL, mComment.commentId));
                else mPraiseRequester.delete(
                        String.format(Constants.STRATEGIES_COMMENT_PRAISE_URL, mComment.commentId));
            } else if (action.equals("comment_report")) {
                mComment = (Comment) actionEvent.getData();
                mReportRequester.post(
                        String.format(Constants.STRATEGIES_COMMENT_REPORT_URL, mComment.commentId));
            } else if (action.equals("comment_method")) {
                // Reloads from the first page and jumps to the top at once, without waiting for
                // the reply.
                refresh();
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else if (action.equals("me")) {
                refresh();
            }
        }
    }

    private void initRequester() {
        mReportRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Shows a report-success toast after the base handling.
                ToastUtils.show(getActivity(), "举报成功");
            }
        };
        mPraiseRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                // A praise reply does nothing beyond the base handling, and the list is not
                // reloaded.
                super.onSuccess(response);
            }
        };
        mCommentsRequester = new AppRequester<CommentsResponse>(mBaseActivity,
                CommentsResponse.class) {
            @Override
            public void onSuccess(CommentsResponse response) {
                super.onSuccess(response);
                List<Comment> comments = response.getComments();
                int size = ListUtils.getSize(comments);
                // A reply to a first-page request (mPage 0, as after refresh) replaces the current
                // items instead of adding to them.
                if (mPage == 0)
                    mAdapter.clear();
                // mPage only advances when comments came back. If mPage is 1 and the reply is
                // empty, it stays 1, and the next load asks for page 2 again.
                if (size > 0) {
                    mPage++;

                    for (int i = 0; i < size; ++i) {
                        mAdapter.addComment(comments.get(i));
                    }
                }
                // The views may already be unbound if the reply arrives after onDestroyView, so
                // the empty panel is only touched while it is still bound.
                if (mEmptyView != null)
                    mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);// 设置显示emptyView
            }
        };
    }

    /**
     * The event id wins over the strategy id, and the adapter is told which one is in use. When
     * both ids are empty, no request is made.
     */
    private void loadPage() {
        String strategyId = getArguments().getString("strategy_id");
        String eventId = getArguments().getString("event_id");
        if (!TextUtils.isEmpty(eventId)) {
            String url = String.format(Constants.EVENTS_COMMENT_URL, eventId);
            mAdapter.setEventId(eventId);
            mCommentsRequest = mCommentsRequester.get(url, mPage + 1);
        } else if (!TextUtils.isEmpty(strategyId)) {
            String url = String.format(Constants.STRATEGIES_COMMENTS_URL, strategyId);
            mAdapter.setStrategyId(strategyId);
            mCommentsRequest = mCommentsRequester.get(url, mPage + 1);
        }
    }

    /**
     * Resetting mPage to 0 makes the next reply clear the list before it fills it.
     */
    private void refresh() {
        mPage = 0;
        loadPage();
    }
}
