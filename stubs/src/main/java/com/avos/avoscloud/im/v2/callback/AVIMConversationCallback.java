// Stand-in for LeanCloud's AVIMConversationCallback (com.avos.avoscloud.im.v2.callback): the answer to joining
// a conversation or sending a message.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public interface AVIMConversationCallback {
    void done(AVIMException e);
}
