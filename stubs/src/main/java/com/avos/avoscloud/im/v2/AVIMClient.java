// Stand-in for LeanCloud's AVIMClient (com.avos.avoscloud.im.v2): one IM client per id; the conversations
// and messages of all clients live in this JVM's memory.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMClient {

    private static final Map<String, AVIMClient> sClients = new HashMap<>();
    /** Every conversation created by any client, in creation order. */
    static final List<AVIMConversation.Data> sConversations = new ArrayList<>();

    private final String mClientId;
    private boolean mOpen;

    private AVIMClient(String clientId) {
        mClientId = clientId;
    }

    public static AVIMClient getInstance(String clientId) {
        AVIMClient client = sClients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            sClients.put(clientId, client);
        }
        return client;
    }

    /**
     * Empty here; the SDK turns offline message pushes on or off.
     */
    public static void setOfflineMessagePush(boolean enabled) {
    }

    public String getClientId() {
        return mClientId;
    }

    /**
     * This always succeeds and only sets a flag, while the SDK connects to the IM service, which
     * can fail.
     */
    public void open(final AVIMClientCallback callback) {
        mOpen = true;
        post(() -> callback.done(this, null));
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    /** Creates a conversation holding the members and this client; name goes into the "name" attribute. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   final AVIMConversationCreatedCallback callback) {
        // The id is made locally from a random UUID, while the SDK gets it from the service.
        AVIMConversation.Data data = new AVIMConversation.Data(UUID.randomUUID().toString().replace("-", ""));
        data.members.addAll(members);
        if (!data.members.contains(mClientId)) {
            data.members.add(mClientId);
        }
        if (attributes != null) {
            data.attributes.putAll(attributes);
        }
        data.attributes.put("name", name);
        sConversations.add(data);
        final AVIMConversation conversation = new AVIMConversation(this, data);
        post(() -> callback.done(conversation, null));
    }

    /** The client of a member when it is open, else null. */
    static AVIMClient openClient(String clientId) {
        AVIMClient client = sClients.get(clientId);
        return client != null && client.mOpen ? client : null;
    }

    boolean isOpen() {
        return mOpen;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
