/*
 * Share content that also holds the WeiXin target, WEIXIN or WEIXIN_FRIENDS, which is fixed at
 * construction; the share type goes to the base class.
 */
package com.evveria.app.platform.share;

import com.evveria.app.platform.util.ShareType;

public class WeiXinShareContent extends ShareContent {

    private WeiXinShareType weiXinShareType;

    public WeiXinShareContent(WeiXinShareType weiXinShareType, ShareType shareType) {
        super(shareType);
        this.weiXinShareType = weiXinShareType;
    }

    public WeiXinShareType getWeiXinShareType() {
        return weiXinShareType;
    }


}
