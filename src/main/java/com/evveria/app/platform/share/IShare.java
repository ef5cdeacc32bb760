/*
 * Contract for sending share content, with the outcome reported to a ShareListener.
 */
package com.evveria.app.platform.share;

public interface IShare {
	public void share(ShareContent shareContent, ShareService.ShareListener callBack);
}
