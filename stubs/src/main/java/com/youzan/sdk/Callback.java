// Stand-in for the Youzan SDK's Callback (com.youzan.sdk): the answer to registering a shop user.
package com.youzan.sdk;

public interface Callback {
    void onSuccess();

    void onFailed(Exception e);
}
