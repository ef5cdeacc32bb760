// Stand-in for React Native (com.facebook.react.bridge), written from the app's calls. Never created
// here (see ReactInstanceManager); there are no JavaScript modules to hand out.
package com.facebook.react.bridge;

public class ReactContext {

    public <T> T getJSModule(Class<T> moduleInterface) {
        return null;
    }
}
