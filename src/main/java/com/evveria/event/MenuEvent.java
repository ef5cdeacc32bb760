/*
 * Wraps one type string, set by its only constructor.
 */
package com.evveria.event;

public class MenuEvent {
    public String mType;

    public MenuEvent(String type) {
        mType = type;
    }
}
