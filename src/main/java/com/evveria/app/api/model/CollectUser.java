/*
 * A plain bean with one string, operatedAt, set and read through accessors.
 */
package com.evveria.app.api.model;

public class CollectUser {
    private String operatedAt;

    public String getOperatedAt() {
        return operatedAt;
    }

    public void setOperatedAt(String operatedAt) {
        this.operatedAt = operatedAt;
    }
}
