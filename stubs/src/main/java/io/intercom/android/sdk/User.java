// Stand-in for the Intercom SDK (io.intercom.android.sdk), in the old API the app calls: a builder
// of the user attributes handed to Intercom.updateUser.
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class User {

    public static class Builder {
        private final Map<String, Object> mAttributes = new HashMap<String, Object>();

        public Builder withEmail(String email) {
            mAttributes.put("email", email);
            return this;
        }

        public Builder withName(String name) {
            mAttributes.put("name", name);
            return this;
        }

        public Builder withCustomAttributes(Map<String, Object> customAttributes) {
            mAttributes.put("custom_attributes", customAttributes);
            return this;
        }

        public Map<String, Object> build() {
            return mAttributes;
        }
    }
}
