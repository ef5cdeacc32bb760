// Stand-in for LeanCloud's AVIMMessageHandler (com.avos.avoscloud.im.v2): receives messages that other
// clients send to a conversation the receiving client is in.
package com.avos.avoscloud.im.v2;

public abstract class AVIMMessageHandler {

    public abstract void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client);
}
