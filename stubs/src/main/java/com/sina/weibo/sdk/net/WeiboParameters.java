// Stand-in for the Sina Weibo SDK: the parameters of an open-API request; written from the app's calls.
package com.sina.weibo.sdk.net;

public class WeiboParameters {

    public WeiboParameters(String appKey) {
    }
}
