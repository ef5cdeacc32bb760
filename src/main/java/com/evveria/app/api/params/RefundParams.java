/*
 * Request body for a refund: the event id and the reason text, both null until set.
 */
package com.evveria.app.api.params;

public class RefundParams {
    private String eventId;
    private String reason;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
