/*
 * WeiXin share targets that WeiXinShareContent holds for the caller.
 */
package com.evveria.app.platform.share;

public enum WeiXinShareType {
    WEIXIN, WEIXIN_FRIENDS
}
