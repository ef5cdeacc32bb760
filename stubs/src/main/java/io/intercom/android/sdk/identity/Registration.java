// Stand-in for the Intercom SDK (io.intercom.android.sdk.identity), in the old Map-based API the app
// calls: the attributes of a registration (nothing is sent, so the user id is not kept).
package io.intercom.android.sdk.identity;

import java.util.HashMap;
import java.util.Map;

public class Registration {

    private Map<String, Object> mAttributes = new HashMap<String, Object>();

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        return this;
    }

    public Registration withUserAttributes(Map<String, Object> attributes) {
        mAttributes = attributes;
        return this;
    }

    public Map<String, Object> getAttributes() {
        return mAttributes;
    }
}
