// Stand-in for LinkedME's ApiConfig (com.microquation.linkedme.android.util): base URL, endpoints and timeout.
package com.microquation.linkedme.android.util;

public class ApiConfig {

    /** No request leaves the stand-in (see BaseRequest), so the base URL is a placeholder. */
    public String getAPIBaseUrl() {
        return "https://linkedme.example";
    }

    public int getTimeout() {
        return 5500;
    }

    public enum ApiEndpoint {
        GetURL("/i/url");

        private final String mPath;

        ApiEndpoint(String path) {
            mPath = path;
        }

        public String getPath() {
            return mPath;
        }
    }
}
