/*
 * Shows a podcast room's message history as a list, using the room id, host, lecturer and live
 * flag read from the arguments. On the first view creation, refresh opens an IM client for the
 * current user, finds the conversation whose name equals the room id, joins it and queries up to
 * 1000 past messages. Each message's content is parsed as JSON, and its attributes are appended to
 * the adapter. Live messages that arrive later through onEvent as ActionEvents take the same
 * parse-and-append path. While the underway flag is set, each append scrolls to the last item.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import com.evveria.app.adapter.PodcastsItemsAdapter;
import com.evveria.app.api.model.ChatMessage;
import com.evveria.app.api.model.ParsePodcastsItem;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class PodcastsItemsFragment extends BaseFragment {

    private static final String TAG = PodcastsItemsFragment.class.getSimpleName();

    @Bind(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    protected LinearLayoutManager layoutManager;
    private PodcastsItemsAdapter mAdapter;
    private boolean mLoaded;

    private String mTitle, mHost, mLecturer;

    private String mPodcastsId;
    private String mRoomId;
    private boolean mUnderway;
    /**
     * This is read when the fragment object is constructed, so a current user must already exist
     * in the application at that point; the IM client id is built as user_ plus this value.
     */
    private String mUserId = YZApplication.getInstance().getCurrentUser().getUserId();

    private int mPage = 0;
    private int count = 0;

    boolean startCounting = false;

    /**
     * The bundle is attached before it is filled, which works because setArguments keeps the same
     * Bundle object. onAttach reads every key back under these same names.
     */
    public static PodcastsItemsFragment newInstance(String title, String lecturer, String host, String pid, String roomId, boolean underway) {
        PodcastsItemsFragment f = new PodcastsItemsFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        b.putString("title", title);
        b.putString("lecturer", lecturer);
        b.putString("host", host);
        b.putString("podcasts", pid);
        b.putString("roomid", roomId);
        b.putBoolean("underway", underway);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance or be given a bundle with the same keys.
        mTitle = getArguments().getString("title");
        mHost = getArguments().getString("host");
        mLecturer = getArguments().getString("lecturer");
        mPodcastsId = getArguments().getString("podcasts");
        mRoomId = getArguments().getString("roomid");
        mUnderway = getArguments().getBoolean("underway");

        // The adapter is created with no items, once per attach, so it and its rows outlive view
        // recreation. Resetting mLoaded lets the next view creation load the history.
        mAdapter = new PodcastsItemsAdapter(context, null, mHost, mLecturer);
        mLoaded = false;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_podcasts_items, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Both callbacks only end the library's loading indicators and fetch nothing, so the list
        // changes only through refresh and incoming chat events.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.loadMoreComplete();
            }
        });

        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is reattached to every new view, but mLoaded lets refresh run only once per
        // attach; without this guard, a recreated view would append the same history again onto
        // the surviving adapter.
        mRecyclerView.setAdapter(mAdapter);
        if (!mLoaded) {
            mLoaded = true;
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void loadPage() {
        chatRecord();
    }

    public void refresh() {
        mPage = 0;
        loadPage();
    }

    /**
     * Each call parses one message body as a ParsePodcastsItem and appends its _lcattrs, so the
     * order of calls sets the order of rows. If underway is set and the adapter holds 5 items
     * after the append, the list scrolls so that position 4 sits at offset 0.
     */
    private void data(String messages) {
        ParsePodcastsItem ppi = JSON.parseObject(messages, ParsePodcastsItem.class);
        mAdapter.addData(ppi.get_lcattrs());
        if (mUnderway) {
            layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
        }
    }

    public void setPalyingUrl(String url) {
        mAdapter.setPalyingUrl(url);
    }

    public List<String> getMusicList() {
        return mAdapter.getMusicList();
    }


    /**
     * This field is replaced on each chatRecord call; getInstance is keyed by the id string, so
     * every call for the same user asks for the same client id.
     */
    AVIMClient client;

    // Opens the IM client, joins the room's conversation and loads its message history
    private void chatRecord() {
        Log.i("TAGGG======", mRoomId);
        client = AVIMClient.getInstance("user_" + mUserId);
        client.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                // A failure at any step (opening the client, finding the conversation or querying
                // messages) is dropped without a message, and the list stays as it was.
                if (e == null) {
                    AVIMConversationQuery query = avimClient.getQuery();
                    query.whereEqualTo("name", mRoomId);
                    // IGNORE_CACHE makes the lookup ask the server instead of returning a cached
                    // result.
                    query.setQueryPolicy(AVQuery.CachePolicy.IGNORE_CACHE);
                    query.findInBackground(new AVIMConversationQueryCallback() {
                        @Override
                        public void done(List<AVIMConversation> avimConversations, AVIMException e) {
                            if (e == null && avimConversations != null && !avimConversations.isEmpty()) {
                                // Only the first conversation whose name matches is used.
                                AVIMConversation conv = avimConversations.get(0);
                                conv.join(new AVIMConversationCallback() {
                                    @Override
                                    public void done(AVIMException e) {

                                    }
                                });
                                // The history query is sent right after join is requested, without
                                // waiting for the join callback, and asks for at most 1000
                                // messages.
                                int limit = 1000;
                                conv.queryMessages(limit, new AVIMMessagesQueryCallback() {
                                    @Override
                                    public void done(List<AVIMMessage> avimMessages, AVIMException e) {
                                        if (e == null) {
                                            // Messages are appended in the order the query returns
                                            // them, one data call each, so with underway set the
                                            // list scrolls after every message.
                                            for (int i = 0; i < avimMessages.size(); i++) {
                                                data(avimMessages.get(i).getContent());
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

    /**
     * Holds the content of the last live message that was appended, so that an immediate repeat of
     * the same text can be dropped.
     */
    String mChat;

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) object;
            String action = event.getAction();
            if ("CheckNotRead".equals(action)) {
                // Scrolls to count items before the end of the list.
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - count);
            } else if ("ChatMessage".equals(action)) {

                ChatMessage chatMessage = (ChatMessage) event.getData();
                // The conversation's name attribute is cast to String and compared with mRoomId
                // just below.
                String roomNumber = (String) chatMessage.getConversation().getAttribute("name");
                // Only a message from the room whose name equals mRoomId is accepted.
                if (mRoomId.equals(roomNumber)) {
                    String chat = chatMessage.getMessage().getContent();
                    // Only consecutive duplicates are dropped: A, A, B appends A and B, but A, B,
                    // A appends all three, because mChat holds only the last one.
                    if (!chat.equals(mChat)) {
                        data(chat);
                        // After one live message arrives, the fragment acts as underway, so this
                        // append and every later one scroll to the bottom.
                        mUnderway = true;
                        mChat = chat;
                    }
                }
            }
        }
    }

}
