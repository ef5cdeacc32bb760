// Stand-in for LeanCloud's AVIMConversationCreatedCallback (com.avos.avoscloud.im.v2.callback): the conversation
// just created (or found).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

public interface AVIMConversationCreatedCallback {
    void done(AVIMConversation conversation, AVIMException e);
}
