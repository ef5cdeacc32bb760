// Stand-in for LeanCloud's AVIMSingleMessageQueryCallback (com.avos.avoscloud.im.v2.callback): the last message
// of a conversation, or null.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

public interface AVIMSingleMessageQueryCallback {
    void done(AVIMMessage message, AVIMException e);
}
