// Stand-in for LeanCloud's PushService (com.avos.avoscloud): channel subscriptions kept in the installation's "channels".
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushService {

    /**
     * cls is ignored here, while the SDK opens it when a push from this channel is tapped.
     */
    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        List<String> channels = channels();
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
    }

    public static void unsubscribe(Context context, String channel) {
        channels().remove(channel);
    }

    @SuppressWarnings("unchecked")
    private static List<String> channels() {
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        List<String> channels = (List<String>) installation.get("channels");
        if (channels == null) {
            channels = new ArrayList<>();
            installation.put("channels", channels);
        }
        return channels;
    }
}
