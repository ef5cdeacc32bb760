// Stand-in for React Native (com.facebook.react.bridge), written from the app's calls: event
// parameters (the app only passes null).
package com.facebook.react.bridge;

public interface WritableMap {
}
