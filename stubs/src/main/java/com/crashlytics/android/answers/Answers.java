// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), written from the app's calls: a
// Fabric kit whose events are dropped.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
    }
}
