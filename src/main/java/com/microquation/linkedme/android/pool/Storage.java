/*
 * A contract for holding a referral record and a URL, with clearing and a readiness check.
 */
package com.microquation.linkedme.android.pool;

import com.microquation.linkedme.android.referral.ReferralInfo;

public interface Storage {
    ReferralInfo getReferral();

    void setUrl(String url);

    String getUrl();

    void clear();

    boolean isReady();
}
