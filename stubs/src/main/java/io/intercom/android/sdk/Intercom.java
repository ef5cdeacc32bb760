// Stand-in for the Intercom SDK (io.intercom.android.sdk), in the old Map-based API the app calls.
// Nothing is sent and the messenger cannot open, so every call does nothing.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.Map;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void handlePushMessage() {
    }

    public void registerIdentifiedUser(Registration registration) {
    }

    public void registerUnidentifiedUser() {
    }

    public void updateUser(Map<String, Object> attributes) {
    }

    public void reset() {
    }

    public void displayMessenger() {
    }
}
