/*
 * Plain record of one activity entry: a check-in day count, increased value and coin amounts, a
 * long timestamp, an integer action type and a SharedField. Every field is public, so callers can
 * bypass the getters and setters, and nothing here validates values. Unset ints read as zero and
 * an unset sharedField as null.
 */
package com.evveria.app.api.model;

public class Records {
    public int checkinDays;
    public int increasedValue;
    public long timestamp;
    public int actionType;
    public SharedField sharedField;
    public int increasedCoin;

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

    public int getIncreasedCoin() {
        return increasedCoin;
    }

    public void setIncreasedCoin(int increasedCoin) {
        this.increasedCoin = increasedCoin;
    }

    public int getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(int checkinDays) {
        this.checkinDays = checkinDays;
    }

    public int getIncreasedValue() {
        return increasedValue;
    }

    public void setIncreasedValue(int increasedValue) {
        this.increasedValue = increasedValue;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
