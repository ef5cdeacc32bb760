// Stand-in for the Sina Weibo SDK: a message to share; written from the app's calls.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
}
