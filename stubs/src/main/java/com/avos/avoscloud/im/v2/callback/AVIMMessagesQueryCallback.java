// Stand-in for LeanCloud's AVIMMessagesQueryCallback (com.avos.avoscloud.im.v2.callback): the messages of a
// conversation, oldest first.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public interface AVIMMessagesQueryCallback {
    void done(List<AVIMMessage> messages, AVIMException e);
}
