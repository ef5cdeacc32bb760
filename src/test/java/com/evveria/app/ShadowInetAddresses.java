/*
 * A Robolectric shadow that answers InetAddresses.isNumericAddress with a pure string test and no
 * name lookup.
 */
package com.evveria.app;

import android.net.InetAddresses;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, InetAddresses.isNumericAddress resolves the name, so every host name that the
 * hosts file maps counts as an IP address and the OSS client refuses its https endpoint. This
 * answers as a device does: only a literal IPv4 or IPv6 address is numeric.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
