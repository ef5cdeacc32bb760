// Stand-in for LeanChat lib's ConversationManager (com.avoscloud.leanchatlib.utils): icons of group conversations.
package com.avoscloud.leanchatlib.utils;

import android.graphics.Bitmap;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class ConversationManager {

    /** A square in a colour taken from the conversation id. */
    public static Bitmap getConversationIcon(AVIMConversation conversation) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | conversation.getConversationId().hashCode());
        return bitmap;
    }
}
