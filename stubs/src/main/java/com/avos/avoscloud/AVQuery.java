// Stand-in for LeanCloud's AVQuery (com.avos.avoscloud): only its cache policies; the in-memory store has no cache.
package com.avos.avoscloud;

public class AVQuery {

    public enum CachePolicy {
        /**
         * The SDK defines further cache policies; only this one exists here.
         */
        IGNORE_CACHE
    }
}
