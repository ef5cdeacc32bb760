// Stand-in for LeanCloud's AVIMConversationQuery (com.avos.avoscloud.im.v2): finds conversations in memory
// by attribute values and members.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AVIMConversationQuery {

    private final AVIMClient mClient;
    private final Map<String, Object> mEquals = new HashMap<>();
    private List<String> mMembers;

    AVIMConversationQuery(AVIMClient client) {
        mClient = client;
    }

    public void whereEqualTo(String key, Object value) {
        mEquals.put(key, value);
    }

    /** Matches conversations whose members are exactly these. */
    public void withMembers(List<String> members) {
        mMembers = members;
    }

    /**
     * The policy is ignored; every query here searches memory, with no cache or network.
     */
    public void setQueryPolicy(AVQuery.CachePolicy policy) {
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<>();
        for (AVIMConversation.Data data : AVIMClient.sConversations) {
            boolean match = mMembers == null || new HashSet<>(mMembers).equals(new HashSet<>(data.members));
            for (Map.Entry<String, Object> entry : mEquals.entrySet()) {
                match &= Objects.equals(entry.getValue(), data.attributes.get(entry.getKey()));
            }
            if (match) {
                found.add(new AVIMConversation(mClient, data));
            }
        }
        AVIMClient.post(() -> callback.done(found, null));
    }
}
