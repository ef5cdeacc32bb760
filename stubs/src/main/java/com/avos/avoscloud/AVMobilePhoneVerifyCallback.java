// Stand-in for LeanCloud's AVMobilePhoneVerifyCallback (com.avos.avoscloud): answer to an SMS code check.
package com.avos.avoscloud;

public interface AVMobilePhoneVerifyCallback {
    void done(AVException e);
}
