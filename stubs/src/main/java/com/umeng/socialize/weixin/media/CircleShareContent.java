// Stand-in for the Umeng social SDK (4.x controller API): a share content; written from the app's calls.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
