// Stand-in for the Umeng social SDK (4.x controller API): hands out the controllers; written from the app's calls.
// setNextResults is for tests only: each later sign-in, profile or share call takes the next result.
package com.umeng.socialize.controller;

import java.util.Arrays;
import java.util.LinkedList;

public class UMServiceFactory {

    private static final LinkedList<Object> sResults = new LinkedList<Object>();

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }

    /**
     * Tests only. doOauthVerify takes a Bundle (the auth values), getPlatformInfo a
     * Map&lt;String, Object&gt; (the profile), postShare an Integer (the status code); anything
     * else, or no result, answers "cancelled".
     */
    public static synchronized void setNextResults(Object... results) {
        sResults.addAll(Arrays.asList(results));
    }

    static synchronized Object next() {
        return sResults.poll();
    }
}
