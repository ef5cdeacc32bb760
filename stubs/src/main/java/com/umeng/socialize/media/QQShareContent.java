// Stand-in for the Umeng social SDK (4.x controller API): a share content; written from the app's calls.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
