// Stand-in for MobTech ShareSDK: the SinaWeibo target's name; written from the app's calls.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
