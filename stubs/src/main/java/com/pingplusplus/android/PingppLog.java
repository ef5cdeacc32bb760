// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the app's calls.
package com.pingplusplus.android;

public class PingppLog {

    public static boolean DEBUG;
}
