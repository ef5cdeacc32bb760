/*
 * A single unpaged GET of the discovery path; its answer is a DiscoveryResponse.
 */
package com.evveria.api.discovery;

import com.evveria.api.ModelRequest;

public class DiscoveryRequest extends ModelRequest {

    /**
     * The discovery page: a few topics, users and cards, each group with its label.
     */
    public void discovery() {
        get("discovery", 0, 0);
    }
}
