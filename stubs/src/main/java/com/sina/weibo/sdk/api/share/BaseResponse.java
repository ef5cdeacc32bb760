// Stand-in for the Sina Weibo SDK: the Weibo client's answer to a share (errCode 0 done, 1 cancelled); written from the app's
// calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
}
