// Stand-in for React Native (com.facebook.react), written from the app's calls.
package com.facebook.react;

public enum LifecycleState {
    RESUMED
}
