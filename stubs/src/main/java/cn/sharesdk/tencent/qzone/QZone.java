// Stand-in for MobTech ShareSDK: the QZone target's name; written from the app's calls.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
