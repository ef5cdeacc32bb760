// Stand-in for React Native (com.facebook.react.modules.core), written from the app's calls: what the
// engine calls when the JavaScript side leaves a back press to the activity.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
