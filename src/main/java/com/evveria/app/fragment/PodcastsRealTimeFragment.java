/*
 * Shows the chat history of one podcast room and appends live messages to it, in a list with
 * pull-to-refresh. The arguments from newInstance are read in onAttach. onViewCreated attaches the
 * adapter and calls refresh, which clears the adapter and runs chatRecord. chatRecord opens an IM
 * client, finds the conversation whose name is the room ID, and passes each stored message through
 * data(). Live messages arrive in onEvent and take the same data() path. The adapter lives from
 * attach onward, so its list survives view recreation until the next refresh clears it.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.evveria.app.R;
import com.evveria.app.adapter.PodcastsRealTimeAdapter;
import com.evveria.app.api.model.ChatMessage;
import com.evveria.app.api.model.ParsePodcastsItem;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;

import java.util.List;

public class PodcastsRealTimeFragment extends BaseFragment implements OnRefreshListener {

    private static final String TAG = PodcastsRealTimeFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Filled only in onAttach from the argument keys written by newInstance.
     */
    private String mTitle, mHost, mLecturer, mPodcastsId, mRoomId;
    private PodcastsRealTimeAdapter mAdapter;
    /**
     * Nothing in this class changes this from 0, so the scroll listener's dragging branch always
     * stops the refresh indicator.
     */
    private int mPage = 0;

    /**
     * This is read when the object is constructed, so a current user must already exist before
     * newInstance is called.
     */
    private String mUserId = YZApplication.getInstance().getCurrentUser().getUserId();
    /**
     * Starts as the "underway" argument and becomes true once a live message is accepted; while it
     * is true, each append scrolls to the newest item.
     */
    private boolean mUnderway;

    private int count = 0;
    boolean startCounting = false;
    protected LinearLayoutManager layoutManager;
    AVIMClient client;
    /**
     * Content of the last live message that was accepted, used to drop an immediate repeat of it.
     */
    String mChat;

    public static PodcastsRealTimeFragment newInstance(String title, String lecturer, String host, String podcastsId, String roomId, boolean underway) {
        PodcastsRealTimeFragment fragment = new PodcastsRealTimeFragment();
        Bundle args = new Bundle();
        // The keys must match exactly the ones onAttach reads, e.g. "podcast_id" and "roomid", or
        // those fields come back null.
        args.putString("title", title);
        args.putString("lecturer", lecturer);
        args.putString("host", host);
        args.putString("podcast_id", podcastsId);
        args.putString("roomid", roomId);
        args.putBoolean("underway", underway);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is non-null only when the fragment was created through newInstance.
        mTitle = getArguments().getString("title");
        mHost = getArguments().getString("host");
        mLecturer = getArguments().getString("lecturer");
        mPodcastsId = getArguments().getString("podcast_id");
        mRoomId = getArguments().getString("roomid");
        mUnderway = getArguments().getBoolean("underway");
        // The adapter is created with null data and both names; later data() calls add items to
        // it.
        mAdapter = new PodcastsRealTimeAdapter(context, null, mHost, mLecturer);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_no_load_view, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViewAsListView(mRecyclerView, false, null);
        // The cast requires initRecyclerViewAsListView to have set a LinearLayoutManager, and
        // data() needs that manager for scrollToPositionWithOffset.
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setHasFixedSize(true);
        mSwipeToLoadLayout.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeToLoadLayout.setOnRefreshListener(this);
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
                    // At the bottom of the list this turns on the load-more state, but no
                    // load-more listener is registered in this class.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) { // 1 is down
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Each time the view is created, the full history is fetched again; refresh empties the
        // adapter first.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This calls the ViewBinder's unbind, which sets both view fields to null.
        ButterKnife.unbind(this);
    }

    private void loadPage() {

        chatRecord();
    }

    /**
     * This can be called from outside the class. The message fetch is asynchronous, so the refresh
     * indicator is turned off before any message arrives.
     */
    public void refresh() {
        mPage = 0;
        mAdapter.clear();
        loadPage();
        mSwipeToLoadLayout.setRefreshing(false);
    }

    private void data(String messages) {
        // Each message body is a JSON document, and its _lcattrs part is appended as one adapter
        // entry.
        ParsePodcastsItem ppi = JSON.parseObject(messages, ParsePodcastsItem.class);
        mAdapter.addData(ppi.get_lcattrs());

        // A live room keeps its newest message in view.
        if(mUnderway) {
            // For example, with 5 items this scrolls to position 4 with offset 0, which puts the
            // last item at the top of the viewport.
            layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
        }
    }

    /**
     * Both delegates need the adapter, which exists only after onAttach.
     */
    public void setPlayingUrl(String url) {
        mAdapter.setPlayingUrl(url);
    }

    public List<String> getMusicList() {
        return mAdapter.getMusicList();
    }

    /**
     * 获取所有聊天记录
     */
    private void chatRecord() {
        Log.i("TAGGG======", mRoomId);
        // The IM client ID is "user_" plus the current user's ID.
        client = AVIMClient.getInstance("user_" + mUserId);
        client.open(new AVIMClientCallback() {
            @Override
            public void done(final AVIMClient client, AVIMException e) {
                if (null == e) {
                    // 按房间号查找对话
                    AVIMConversationQuery query = client.getQuery();
                    // The match is on the conversation's "name" attribute equal to the room ID;
                    // IGNORE_CACHE makes the lookup go to the server every time.
                    query.whereEqualTo("name", mRoomId);
                    query.setQueryPolicy(AVQuery.CachePolicy.IGNORE_CACHE);
                    query.findInBackground(new AVIMConversationQueryCallback() {
                        @Override
                        public void done(List<AVIMConversation> convs, AVIMException e) {
                            // If the query fails or finds no conversation, nothing is loaded and
                            // the list stays empty. When there are several matches, only the first
                            // is used.
                            if (e == null && convs != null && !convs.isEmpty()) {
                                final AVIMConversation conv = convs.get(0);
                                // The join is started alongside the history query, and its
                                // callback does nothing, so the history loads whatever the join's
                                // outcome.
                                conv.join(new AVIMConversationCallback() {
                                    @Override
                                    public void done(AVIMException e) {
                                    }
                                });
                                // At most 1000 stored messages are fetched. Each one is appended
                                // in the order the query returns it.
                                int limit = 1000;
                                conv.queryMessages(limit, new AVIMMessagesQueryCallback() {
                                    @Override
                                    public void done(List<AVIMMessage> messages, AVIMException e) {
                                        if (e == null) {
                                            for (int i = 0; i < messages.size(); i++) {
                                                data(messages.get(i).getContent());
                                            }
                                        }
                                    }
                                });

                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // This scrolls to the position count items before the adapter's end. count keeps its
            // initial 0 in this class.
            if ("CheckNotRead".equals(action)) {
                mRecyclerView.scrollToPosition(mAdapter.getItemCount()-count);
            } else if ("ChatMessage".equals(action)) {
                ChatMessage chatMessage = (ChatMessage) actionEvent.getData();
                String roomNumber = (String) chatMessage.getConversation().getAttribute("name");
                // Only a message from the room whose name equals mRoomId is accepted.
                if (mRoomId.equals(roomNumber)) {
                    String chat = chatMessage.getMessage().getContent();
                    // Only a repeat of the last accepted message is skipped. For messages A, A, B,
                    // A, the second A is dropped and the last A is shown.
                    if (!chat.equals(mChat)) {
                        // data() runs before mUnderway is set, so the first live message scrolls
                        // the list only if the room was already underway.
                        data(chat);
                        mUnderway = true;
                        mChat = chat;
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been destroyed during the 800 ms delay, and unbind sets this
                // field to null, so the check prevents a refresh on a dead view.
                if (mSwipeToLoadLayout != null) {
                    refresh();
                }
            }
        }, 800);
    }
}
