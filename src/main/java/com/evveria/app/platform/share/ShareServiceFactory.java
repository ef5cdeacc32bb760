/*
 * Returns a new share service for QQ, Sina Weibo or WeiXin on each call, and null for any other
 * platform value.
 */
package com.evveria.app.platform.share;

import android.util.Log;

import com.evveria.app.platform.util.AuthPlatFrom;

public class ShareServiceFactory {

	public static ShareService getShareService(AuthPlatFrom type) {

		// name() is read before any comparison, so a null type throws NullPointerException here.
		Log.i("param-----------", type.name());

		ShareService shareService = null;

		if(type == AuthPlatFrom.QQ) {
			shareService = new QQShareService();
		}else if(type == AuthPlatFrom.SINA_WEIBO) {
			shareService = new SinaWeiBoShareService();
		}else if(type == AuthPlatFrom.WEIXIN) {
			shareService = new WeiXinShareService();
		}

		return shareService;
	}
}
