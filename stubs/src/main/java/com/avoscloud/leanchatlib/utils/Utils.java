// Stand-in for LeanChat lib's Utils (com.avoscloud.leanchatlib.utils): one-line text of a message.
package com.avoscloud.leanchatlib.utils;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

public class Utils {

    /** The text of a text message, else the message's content. */
    public static String getMessageeShorthand(Context context, AVIMMessage message) {
        return message instanceof AVIMTextMessage ? ((AVIMTextMessage) message).getText() : message.getContent();
    }
}
