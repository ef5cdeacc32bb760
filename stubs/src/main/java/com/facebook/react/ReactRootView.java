// Stand-in for React Native (com.facebook.react), written from the app's calls: the view a React app
// would render into. No JavaScript runs here, so it stays empty; it keeps what it was started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String mModuleName;
    private Bundle mAppProperties;

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        mModuleName = moduleName;
        mAppProperties = launchOptions;
    }

    public String getJSModuleName() {
        return mModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }
}
