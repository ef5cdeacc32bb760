// Stand-in for LeanCloud's AVIMMessage (com.avos.avoscloud.im.v2): a message with its text content.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    private String mContent;
    private String mConversationId;
    private String mFrom;
    private long mTimestamp;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getConversationId() {
        return mConversationId;
    }

    void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    /** The client id of the sender. */
    public String getFrom() {
        return mFrom;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
