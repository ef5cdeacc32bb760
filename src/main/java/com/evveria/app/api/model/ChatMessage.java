/*
 * Pairs an AVIMMessage with the AVIMConversation it belongs to, so the two can be passed around as
 * one object. Both references are stored as given, are not checked, and may each be null.
 */
package com.evveria.app.api.model;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * A live IM message together with the conversation it came in.
 */
public class ChatMessage {
    private AVIMConversation conversation;
    private AVIMMessage message;

    public AVIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(AVIMConversation conversation) {
        this.conversation = conversation;
    }

    public AVIMMessage getMessage() {
        return message;
    }

    public void setMessage(AVIMMessage message) {
        this.message = message;
    }
}
