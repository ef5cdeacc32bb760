// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), written from the app's calls: a
// content-view event built fluently; nothing is sent, so nothing is kept.
package com.crashlytics.android.answers;

public class ContentViewEvent {

    public ContentViewEvent putContentName(String contentName) {
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        return this;
    }
}
