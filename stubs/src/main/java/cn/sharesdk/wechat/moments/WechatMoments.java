// Stand-in for MobTech ShareSDK: the WechatMoments target's name; written from the app's calls.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
