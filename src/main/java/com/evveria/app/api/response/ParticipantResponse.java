/*
 * Answer carrying a list of an event's participants, with the inherited error message from
 * Response.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Participant;

import java.util.List;

public class ParticipantResponse extends Response {
    private List<Participant> participants;

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }
}
