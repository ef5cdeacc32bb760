// Stand-in for LeanCloud's AVIMConversation (com.avos.avoscloud.im.v2): one client's view of a conversation
// kept in memory.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversation {

    /** What the service keeps for a conversation, shared by every client's view. */
    static class Data {
        final String id;
        final List<String> members = new ArrayList<>();
        final Map<String, Object> attributes = new HashMap<>();
        final List<AVIMMessage> messages = new ArrayList<>();

        Data(String id) {
            this.id = id;
        }
    }

    private final AVIMClient mClient;
    final Data mData;

    AVIMConversation(AVIMClient client, Data data) {
        mClient = client;
        mData = data;
    }

    public String getConversationId() {
        return mData.id;
    }

    public String getName() {
        return (String) mData.attributes.get("name");
    }

    public List<String> getMembers() {
        return new ArrayList<>(mData.members);
    }

    public Object getAttribute(String key) {
        return mData.attributes.get(key);
    }

    public void join(final AVIMConversationCallback callback) {
        if (!mData.members.contains(mClient.getClientId())) {
            mData.members.add(mClient.getClientId());
        }
        AVIMClient.post(() -> callback.done(null));
    }

    /** Stores the message and hands it to the open clients of the other members. */
    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        if (!mClient.isOpen()) {
            AVIMClient.post(() -> callback.done(new AVIMException("client " + mClient.getClientId() + " is not open")));
            return;
        }
        message.setConversationId(mData.id);
        message.setFrom(mClient.getClientId());
        // The time comes from the local clock here, while the SDK takes it from the service.
        message.setTimestamp(System.currentTimeMillis());
        mData.messages.add(message);
        AVIMClient.post(() -> callback.done(null));
        // Delivery stays in this process and reaches only members whose clients are open now,
        // while the SDK goes through the service, which also keeps messages for members who are
        // offline.
        for (String member : mData.members) {
            AVIMClient client = AVIMClient.openClient(member);
            if (client != null && client != mClient) {
                AVIMMessageManager.deliver(message, new AVIMConversation(client, mData), client);
            }
        }
    }

    /** The last limit messages, oldest first. */
    public void queryMessages(int limit, final AVIMMessagesQueryCallback callback) {
        int size = mData.messages.size();
        final List<AVIMMessage> messages = new ArrayList<>(mData.messages.subList(Math.max(0, size - limit), size));
        AVIMClient.post(() -> callback.done(messages, null));
    }

    public void getLastMessage(final AVIMSingleMessageQueryCallback callback) {
        final AVIMMessage last = mData.messages.isEmpty() ? null : mData.messages.get(mData.messages.size() - 1);
        AVIMClient.post(() -> callback.done(last, null));
    }
}
