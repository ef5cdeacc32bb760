/*
 * Registers the QQ, WeChat and Sina Weibo sign-on handlers with the Umeng social SDK and reports
 * whether each platform's client app is installed. Subclasses supply the UMSocialService they work
 * through. The Sina handler is stored in that service's config, and onActivityResult later looks
 * handlers up there by request code. So the hosting activity should forward its results through
 * the same manager.
 */
package com.evveria.app.share;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class BaseManager {

	protected UMSocialService mController;

	public BaseManager(UMSocialService controller) {
		mController = controller;
	}

	/** QQ 平台入口 */
	public boolean addQQPlatefrom(Activity activity) {
		// QQ平台
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
				Constants.QQ_APPID, Constants.QQ_SECRET); // appid与appkey
		qqSsoHandler.addToSocialSDK();
		boolean isQQInstall = true;
		// If the install check throws, the exception is swallowed and the result stays true, so
		// callers treat QQ as installed.
		try {
			isQQInstall = qqSsoHandler.isClientInstalled();
		} catch (Exception e) {
		}
		return isQQInstall;
	}

	/** 微信 平台入口 */
	public boolean addWXPlatefrom(Activity activity, boolean isCircle) {
		// 微信平台
		UMWXHandler wxHandler = new UMWXHandler(activity,
				Constants.WEIXIN_APPID, Constants.WEIXIN_SECRET);
		wxHandler.showCompressToast(false);// 不弹出提示框
		if (isCircle) {
			// The circle flag is only set when true; a false argument leaves the handler's own
			// default.
			wxHandler.setToCircle(isCircle);// 设置朋友圈
		}
		wxHandler.addToSocialSDK();
		return wxHandler.isClientInstalled();
	}

	/** 新浪平台入口 */
	public boolean setSinaWbSSOHandler() {
		SinaSsoHandler ssoHandler = new SinaSsoHandler();
		// The handler is kept in the controller's config, where onActivityResult finds it again by
		// request code.
		mController.getConfig().setSsoHandler(ssoHandler);
		return ssoHandler.isClientInstalled();
	}

	/** 回调 */
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Request codes that no registered handler claims yield null and are ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
