/*
 * Receives a link opened through the linkedme library. It reads the "link" control parameter from
 * the incoming link properties, hands that URL to URLParse, and then finishes at once, showing no
 * screen of its own.
 */
package com.evveria.app.activity;

import android.os.Bundle;

import com.evveria.app.utils.URLParse;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

public class MiddleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        LMUniversalObject object = getIntent().getParcelableExtra("lmUniversalObject");
        if (linkProperties != null) {
            String url = linkProperties.getControlParams().get("link");
            URLParse.parseUrl(this, url);
        }
        // finish runs whether or not link properties arrived, so a launch without them simply
        // closes.
        finish();
    }
}
