// Stand-in for MobTech ShareSDK: the Wechat target's name; written from the app's calls.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
