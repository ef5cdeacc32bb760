/*
 * Callback contract for one authorization attempt: success and error both carry a user-info map
 * and the platform, while cancel and start carry nothing.
 */
package com.evveria.app.platform.login;

import com.evveria.app.platform.util.AuthPlatFrom;

import java.util.Map;

public interface AuthListener {

     /**
      * 授权成功，返回用户信息
      */
     public abstract void onAuthSuccess(Map<String, Object> userInfo, AuthPlatFrom authPlatFrom);

     /**
      * 授权失败
      */
     public abstract void onAuthError(Map<String, Object> userInfo, AuthPlatFrom authPlatFrom);

     /**
      * 取消授权
      */
     public abstract void onAuthCancel();

    /**
     * 开始授权
     */
    public abstract void onAuthStart();

}
