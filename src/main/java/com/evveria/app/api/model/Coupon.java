/*
 * Coupon code with its expiry time, both kept as raw strings.
 */
package com.evveria.app.api.model;

/**
 * Coupon; coupon is its code.
 */
public class Coupon {
    private String coupon;
    /**
     * expiredTime is kept as sent; nothing here parses it or compares it with the current time.
     */
    private String expiredTime;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }
}
