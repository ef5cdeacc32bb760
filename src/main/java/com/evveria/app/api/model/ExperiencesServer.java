/*
 * Pairs an integer action type with a SharedField; both fields are public and also have plain
 * accessors, so either route reads the same value.
 */
package com.evveria.app.api.model;

public class ExperiencesServer {
    public int actionType;
    public SharedField sharedField;
    
    public int getActionType() {
        return actionType;
    }
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
    public SharedField getSharedField() {
        return sharedField;
    }
    public void setSharedField(SharedField sharedField) {
        this.sharedField = sharedField;
    }
    
}
