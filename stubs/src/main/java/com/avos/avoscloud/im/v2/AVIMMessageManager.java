// Stand-in for LeanCloud's AVIMMessageManager (com.avos.avoscloud.im.v2): the registered message handlers. Each
// delivered message goes, on the main thread, to the default handler and to the handlers of its type.
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.List;

public class AVIMMessageManager {

    private static AVIMMessageHandler sDefaultHandler;
    private static final List<Class<? extends AVIMMessage>> sTypes = new ArrayList<>();
    private static final List<AVIMMessageHandler> sHandlers = new ArrayList<>();

    public static void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        sDefaultHandler = handler;
    }

    /** Gets the messages that are instances of type. */
    public static void registerMessageHandler(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
        sTypes.add(type);
        sHandlers.add(handler);
    }

    public static void unregisterMessageHandler(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
        for (int i = sHandlers.size() - 1; i >= 0; i--) {
            if (sHandlers.get(i) == handler && sTypes.get(i) == type) {
                sHandlers.remove(i);
                sTypes.remove(i);
            }
        }
    }

    static void deliver(final AVIMMessage message, final AVIMConversation conversation, final AVIMClient client) {
        final List<AVIMMessageHandler> handlers = new ArrayList<>();
        if (sDefaultHandler != null) {
            handlers.add(sDefaultHandler);
        }
        for (int i = 0; i < sHandlers.size(); i++) {
            if (sTypes.get(i).isInstance(message)) {
                handlers.add(sHandlers.get(i));
            }
        }
        AVIMClient.post(() -> {
            for (AVIMMessageHandler handler : handlers) {
                handler.onMessage(message, conversation, client);
            }
        });
    }
}
