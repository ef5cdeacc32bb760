/*
 * Request body for paying an order: the order id, the payment channel and an optional coupon code,
 * each left null until its setter is called.
 */
package com.evveria.app.api.params;

public class PayParams {
    private String orderId;
    private String channel;
    private String couponCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
