// Stand-in for LeanChat lib's Room (com.avoscloud.leanchatlib.model): a conversation in the list with its unread count.
package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class Room {

    private final AVIMConversation mConversation;
    private final int mUnreadCount;

    public Room(AVIMConversation conversation, int unreadCount) {
        mConversation = conversation;
        mUnreadCount = unreadCount;
    }

    public AVIMConversation getConversation() {
        return mConversation;
    }

    public String getConversationId() {
        return mConversation.getConversationId();
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }
}
