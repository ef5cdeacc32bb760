/*
 * Single callback that reports whether a platform authorization is currently held.
 */
package com.evveria.app.platform.login;

public interface IsAuthListener {

	public void isAuth(boolean isAuth);

}
