/*
 * Response for one reward record, read through plain getters. It adds getCreatedAtTime, which
 * passes createdAt to Event.formatDate with TimeUtils.SIMPLE_TIME_FORMAT.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;
import com.evveria.app.utils.TimeUtils;

/**
 * One sign-in, share or read record (type 1, 2, 3) with the coins and experience it earned.
 */
public class Check extends Response {
    private int type;
    private int coin;
    private int exp;
    /**
     * days is stored as sent; nothing here relates it to type or derives it from createdAt.
     */
    private int days;
    private String createdAt;
    /**
     * sharedField stays null unless the record carries one, so readers must check it before use.
     */
    private SharedField sharedField;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public SharedField getSharedField() {
        return sharedField;
    }

    public void setSharedField(SharedField sharedField) {
        this.sharedField = sharedField;
    }

    /**
     * Returns "" rather than null when createdAt is null or TimeUtils.parseDate cannot read it, so
     * a view can display the result directly.
     */
    public String getCreatedAtTime() {
        return Event.formatDate(createdAt, TimeUtils.SIMPLE_TIME_FORMAT);
    }
}
