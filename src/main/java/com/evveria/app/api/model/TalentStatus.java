/*
 * Holds three independent flags: waitting, undone and done. Nothing ties them together, so a
 * caller may set several at once or none, and all three start false.
 */
package com.evveria.app.api.model;

public class TalentStatus {
    private boolean waitting;
    private boolean undone;
    private boolean done;

    public boolean isWaitting() {
        return waitting;
    }

    public void setWaitting(boolean waitting) {
        this.waitting = waitting;
    }

    public boolean isUndone() {
        return undone;
    }

    public void setUndone(boolean undone) {
        this.undone = undone;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
