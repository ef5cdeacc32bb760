// Stand-in for the Umeng social SDK (4.x controller API): the Sina Weibo handler; written from the app's calls.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
