/*
 * Records one participant entry: the applying User, the time applied, an integer relationship and
 * a Contact. It implements Serializable, so serializing an instance succeeds only if User and
 * Contact are serializable too.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.User;

import java.io.Serializable;

public class Participant implements Serializable {

    private static final String TAG = Participant.class.getSimpleName();

    public String appliedAt;
    /**
     * Package-private, so code in this package can read it directly as well as through the getter.
     */
    User participant;
    public int relationship;

    Contact contact;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public User getParticipant() {
        return participant;
    }

    public void setParticipant(User participant) {
        this.participant = participant;
    }

    public String getAppliedAt() {
        return appliedAt;
    }

    public void setAppliedAt(String appliedAt) {
        this.appliedAt = appliedAt;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }
    
}
