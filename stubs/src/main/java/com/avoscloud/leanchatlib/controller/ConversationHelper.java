// Stand-in for LeanChat lib's ConversationHelper (com.avoscloud.leanchatlib.controller): type, peer and title
// of a conversation.
package com.avoscloud.leanchatlib.controller;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;

public class ConversationHelper {

    /** Single for the one-to-one conversations ChatManager creates, Group for the others. */
    public static ConversationType typeOfConversation(AVIMConversation conversation) {
        return ConversationType.Single.name().equals(conversation.getAttribute("type"))
                ? ConversationType.Single : ConversationType.Group;
    }

    /** The first member that is not the signed-in chat user. */
    public static String otherIdOfConversation(AVIMConversation conversation) {
        String selfId = ChatManager.getInstance().getSelfId();
        for (String member : conversation.getMembers()) {
            if (!member.equals(selfId)) {
                return member;
            }
        }
        return selfId;
    }

    /** The peer's name for a one-to-one conversation, else the conversation's name. */
    public static String nameOfConversation(AVIMConversation conversation) {
        if (typeOfConversation(conversation) == ConversationType.Single) {
            return ThirdPartUserUtils.getInstance().getUserName(otherIdOfConversation(conversation));
        }
        return conversation.getName();
    }
}
