// Stand-in for LeanChat lib's ConversationEventHandler (com.avoscloud.leanchatlib.controller): the handler of
// member events, which the in-memory service never sends.
package com.avoscloud.leanchatlib.controller;

/**
 * The lib's handler reacts to member events; this one has no methods.
 */
public class ConversationEventHandler {

    private static final ConversationEventHandler sInstance = new ConversationEventHandler();

    public static ConversationEventHandler getInstance() {
        return sInstance;
    }
}
