/*
 * Holds one order: id, code, type, status, item count, money amounts as strings, creation time, a
 * refundable flag, and the contact, strategy and event or podcast it concerns. Two helpers derive
 * display values. One formats the creation time through Event's shared date formatter. The other
 * turns the payment into whole cents.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;
import com.evveria.app.utils.TimeUtils;

/**
 * Order; orderType "event" or "podcast"; orderStatus 0 unpaid, 1 paid, 2 closed, 3 done, -1 refund asked,
 * -2 refund refused, -3 refunded; total and payment are in yuan ("0.00").
 */
public class Order extends Response {
    private String orderId;
    private String orderCode;
    private String orderType;
    private int orderStatus;
    private int orderCount;
    private String total;
    private String payment;
    private String createdAt;
    private boolean refundable;
    /**
     * event and podcast are separate fields, and orderType tells which one the order is about.
     * Nothing in this class checks that only that one is set.
     */
    private Event event;
    private Podcasts podcast;
    private Strategy strategy;
    private Contact contact;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Podcasts getPodcast() {
        return podcast;
    }

    public void setPodcast(Podcasts podcast) {
        this.podcast = podcast;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getCreatedAtTime() {
        // Formats createdAt with TimeUtils.SIMPLE_TIME_FORMAT through Event.formatDate, the same
        // call Podcasts and RelevantPodcasts make, so order times read like podcast times.
        return Event.formatDate(createdAt, TimeUtils.SIMPLE_TIME_FORMAT);
    }

    /** payment (yuan) in cents. */
    public int getPaymentInt() {
        // Multiplies the parsed yuan amount by 100 and rounds, because the double product can fall
        // just short of a whole number. For example, "1.15" gives 114.99999999999999, which rounds
        // to 115, while a plain int cast would give 114. A null payment returns 0. Text that is
        // not a number makes Double.parseDouble throw NumberFormatException. Podcasts.price is in
        // cents according to its class comment, but this value starts from yuan.
        return payment == null ? 0 : (int) Math.round(Double.parseDouble(payment) * 100);
    }
}
