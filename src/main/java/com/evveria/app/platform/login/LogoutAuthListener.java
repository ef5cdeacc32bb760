/*
 * Callback pair that reports whether clearing a platform authorization succeeded or failed.
 */
package com.evveria.app.platform.login;

public interface LogoutAuthListener {

	 /**
     * 清除授权成功
     */
	public void logoutAuthSuccess();

    /**
     * 清除授权失败
     */
    public void logoutAuthError();

}
