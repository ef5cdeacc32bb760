// Stand-in for the Umeng social SDK (4.x controller API): the controller's settings; written from the app's calls.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void closeToast() {
    }

    public void setDefaultShareLocation(boolean defaultShareLocation) {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }

    /** The handler of a sign-in started for a result; the stand-in starts none, so null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
