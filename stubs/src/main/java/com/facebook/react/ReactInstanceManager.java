// Stand-in for React Native (com.facebook.react), written from the app's calls. No JavaScript runs
// here, so no React context ever exists: getCurrentReactContext() is always null (the app checks for
// that) and the developer menu does nothing.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

public class ReactInstanceManager {

    public static class Builder {
        public Builder setApplication(Application application) {
            return this;
        }

        public Builder setBundleAssetName(String bundleAssetName) {
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            return this;
        }

        public Builder addPackage(MainReactPackage reactPackage) {
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public ReactContext getCurrentReactContext() {
        return null;
    }

    public void showDevOptionsDialog() {
    }

    /** No engine runs here, so there is nothing to resume, pause or destroy. */
    public void onResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
