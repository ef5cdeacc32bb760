// Stand-in for React Native (com.facebook.react.modules.core), written from the app's calls: the
// JavaScript module that receives app events.
package com.facebook.react.modules.core;

public interface RCTNativeAppEventEmitter {

    void emit(String eventName, Object data);
}
