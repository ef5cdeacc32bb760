// Stand-in for LeanChat lib's ConversationItemClickEvent (com.avoscloud.leanchatlib.event): EventBus event for
// a tapped conversation row.
package com.avoscloud.leanchatlib.event;

public class ConversationItemClickEvent {

    public final String conversationId;

    public ConversationItemClickEvent(String conversationId) {
        this.conversationId = conversationId;
    }
}
