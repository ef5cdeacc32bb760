// Stand-in for LeanCloud's AVIMConversationQueryCallback (com.avos.avoscloud.im.v2.callback): the conversations
// a query found.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

import java.util.List;

public interface AVIMConversationQueryCallback {
    void done(List<AVIMConversation> conversations, AVIMException e);
}
