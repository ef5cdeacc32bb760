/*
 * Returns a new login service for QQ, Sina Weibo or WeiXin on each call, and null for any other
 * platform value.
 */
package com.evveria.app.platform.login;

import android.util.Log;

import com.evveria.app.platform.util.AuthPlatFrom;

public class LoginServiceFactory {
	public static LoginService getLoginService(AuthPlatFrom type) {
		// name() is read before any comparison, so a null type throws NullPointerException here.
		Log.i("param-----------", type.name());
		LoginService loginService = null;
		if(type == AuthPlatFrom.QQ) {
			loginService = new QQLoginService();
		}else if(type == AuthPlatFrom.SINA_WEIBO) {
			loginService = new SinaWeiBoLoginService();
		}else if(type ==  AuthPlatFrom.WEIXIN) {
			loginService = new WeiXinLoginService();
		}
		return loginService;
	}
}
