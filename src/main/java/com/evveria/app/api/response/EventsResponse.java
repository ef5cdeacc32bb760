/*
 * Answer carrying a list of events together with a separate total count.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Event;

import java.util.List;

public class EventsResponse extends Response {
    private List<Event> events;
    /**
     * Held apart from the list and never derived from it, so it need not equal events.size().
     */
    private int eventsTotalCount;

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public int getEventsTotalCount() {
        return eventsTotalCount;
    }

    public void setEventsTotalCount(int eventsTotalCount) {
        this.eventsTotalCount = eventsTotalCount;
    }
}
