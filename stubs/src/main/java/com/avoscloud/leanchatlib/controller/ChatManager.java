// Stand-in for LeanChat lib's ChatManager (com.avoscloud.leanchatlib.controller): the signed-in chat user's IM
// client and its one-to-one conversations, on the in-memory LeanCloud stand-in.
package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChatManager {

    private static final String TAG = "ChatManager";

    private static ChatManager sInstance;
    private static boolean sDebugEnabled;

    private String mSelfId;

    public static synchronized ChatManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChatManager();
        }
        return sInstance;
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    /** The in-memory service needs no context. */
    public void init(Context context) {
    }

    public void setupManagerWithUserId(Context context, String userId) {
        mSelfId = userId;
    }

    /** The in-memory service sends no conversation events, so the handler is never called. */
    public void setConversationEventHandler(ConversationEventHandler handler) {
    }

    public void openClient(AVIMClientCallback callback) {
        AVIMClient.getInstance(getSelfId()).open(callback);
    }

    /** The id set up last, else the provider's own user (a stored login opens no client at start). */
    public String getSelfId() {
        return mSelfId != null ? mSelfId : ThirdPartUserUtils.getInstance().getSelf().userId;
    }

    /** Opens the own client and finds its one-to-one conversation with memberId, creating it when there is none. */
    public void fetchConversationWithUserId(final String memberId, final AVIMConversationCreatedCallback callback) {
        if (sDebugEnabled) {
            Log.d(TAG, "fetchConversationWithUserId " + memberId);
        }
        AVIMClient.getInstance(getSelfId()).open(new AVIMClientCallback() {
            @Override
            public void done(final AVIMClient client, AVIMException e) {
                AVIMConversationQuery query = client.getQuery();
                query.withMembers(Arrays.asList(client.getClientId(), memberId));
                query.whereEqualTo("type", ConversationType.Single.name());
                query.findInBackground((conversations, error) -> {
                    if (error != null || !conversations.isEmpty()) {
                        callback.done(error == null ? conversations.get(0) : null, error);
                    } else {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("type", ConversationType.Single.name());
                        client.createConversation(Collections.singletonList(memberId), null, attributes, callback);
                    }
                });
            }
        });
    }
}
