// Stand-in for the Sina Weibo SDK: the text part of a Weibo message; written for the app's message builder.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
