// Stand-in for the Youzan SDK's SdkConfig (com.youzan.sdk.internal.core): the user agent of shop requests.
package com.youzan.sdk.internal.core;

public class SdkConfig {

    private static final SdkConfig sInstance = new SdkConfig();

    public final String userAgent = "YouzanSDK Android";

    public static SdkConfig getInstance() {
        return sInstance;
    }
}
