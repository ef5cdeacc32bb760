// Stand-in for the Sina Weibo SDK: the receiver of the Weibo client's answers; written from the app's calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
