/*
 * Carries a completed flag with day and exp counts as plain fields.
 */
package com.evveria.app.api.model;

public class RecordsDetailed {
    /**
     * Public, unlike days and exp, so it can be read or written directly as well as through
     * isCompleted and setCompleted.
     */
    public boolean completed;
    private int days;
    private int exp;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
