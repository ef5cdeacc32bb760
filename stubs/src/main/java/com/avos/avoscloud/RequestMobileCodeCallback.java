// Stand-in for LeanCloud's RequestMobileCodeCallback (com.avos.avoscloud): answer to an SMS code request.
package com.avos.avoscloud;

public interface RequestMobileCodeCallback {
    void done(AVException e);
}
