// Stand-in for LeanChat lib's Constants (com.avoscloud.leanchatlib.utils): intent extra keys.
package com.avoscloud.leanchatlib.utils;

public class Constants {

    /** AVChatActivity extra: the chat id of the peer. */
    public static final String MEMBER_ID = "member_id";
}
