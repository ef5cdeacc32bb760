/*
 * Carries a single public type string passed to the constructor.
 */
package com.evveria.event;

public class UserEvent {
    public String mType;

    public UserEvent(String type) {
        mType = type;
    }
}
