// Stand-in for LeanCloud's AVInstallation (com.avos.avoscloud): this device's installation, held in memory.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AVInstallation {

    private static final AVInstallation sCurrent = new AVInstallation();

    /**
     * Made anew each time the process starts, unlike LeanCloud, which keeps the installation id on
     * the device.
     */
    private final String mInstallationId = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, Object> mValues = new HashMap<>();

    public static AVInstallation getCurrentInstallation() {
        return sCurrent;
    }

    public String getInstallationId() {
        return mInstallationId;
    }

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    /** A stored value; "channels" is the list of subscribed push channels. */
    public Object get(String key) {
        return mValues.get(key);
    }

    /** The values live in memory only, so there is nothing to send. */
    public void saveInBackground() {
    }
}
