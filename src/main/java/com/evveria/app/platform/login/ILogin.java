/*
 * Login contract: authorize, check for an existing authorization, and clear it, each reporting
 * through its own listener.
 */
package com.evveria.app.platform.login;

public interface ILogin {
	/**
	 * 获取授权
	 */
	public void auth(final AuthListener authListener);
	
	public abstract void checkAuth(IsAuthListener isAuthListener);

	public abstract void logoutAuth(LogoutAuthListener logoutAuthListener);
}
