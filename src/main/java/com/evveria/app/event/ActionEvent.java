/*
 * Pairs a string action name, which the receiving fragments match, with an untyped payload that
 * they cast to the type the action implies.
 */
package com.evveria.app.event;

/**
 * EventBus message: an action name and an optional payload.
 */
public class ActionEvent {
    /**
     * Receivers that switch on this string need it to be non-null.
     */
    private String action;
    private Object data;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
