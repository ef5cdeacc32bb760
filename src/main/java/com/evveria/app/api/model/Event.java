/*
 * Response describing one event, holding raw strings from the server plus derived getters that
 * format them for display. getPriceString goes through priceString, and the three time getters all
 * go through formatDate with a TimeUtils format; Check also calls formatDate. Both static helpers
 * are package-private, so only classes in this package can call them.
 */
package com.evveria.app.api.model;

import android.text.TextUtils;

import com.evveria.app.api.response.Response;
import com.evveria.app.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Event; status -1 refused, 0 in review, 1 signing up, 2 ongoing, 3 ended, 4 cancelled.
 * JSON booleans "isEventStatus", "isCancellable", "isReported".
 */
public class Event extends Response {
    private String eventId;
    private String title;
    private String cover;
    private String location;
    /**
     * price holds cents as a string, not a number, and is converted only when getPriceString runs.
     */
    private String price;
    private String createdAt;
    private String startDate;
    private int participantCount;
    private int number;
    /**
     * status is a plain int; nothing here checks that it lies in the -1 to 4 range listed above.
     */
    private int status;
    private boolean eventStatus;
    private boolean cancellable;
    private boolean reported;
    private String refundReason;
    private List<Comment> comments;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(boolean eventStatus) {
        this.eventStatus = eventStatus;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    /** Price in yuan with two decimals ("0.00" = free); price is in cents. */
    public String getPriceString() {
        // Example: price "1250" gives "12.50". A null or empty price gives "0", not "0.00",
        // because priceString returns early in that case.
        return priceString(price);
    }

    public String getCreatedAtTime() {
        return formatDate(createdAt, TimeUtils.SIMPLE_TIME_FORMAT);
    }

    /**
     * Formats the same createdAt as getCreatedAtTime, but with the date-only format.
     */
    public String getSimpleCreatedAtTime() {
        return formatDate(createdAt, TimeUtils.SIMPLE_DATE_FORMAT);
    }

    /**
     * Formats startDate instead of createdAt, using the same format as getCreatedAtTime.
     */
    public String getStartTime() {
        return formatDate(startDate, TimeUtils.SIMPLE_TIME_FORMAT);
    }

    static String priceString(String cents) {
        // Parses the cents with Double.parseDouble, divides by 100 and prints two decimals with
        // Locale.US, so the decimal separator is always a dot; for example, "5" gives "0.05". A
        // non-numeric string throws NumberFormatException, which is not caught here.
        return TextUtils.isEmpty(cents) ? "0" : String.format(Locale.US, "%.2f", Double.parseDouble(cents) / 100);
    }

    /** A server time shown in the given format; "" when missing or not a server time. */
    static String formatDate(String date, SimpleDateFormat format) {
        // The null check comes before TimeUtils.parseDate, so this method only ever passes it a
        // non-null string.
        Date d = date == null ? null : TimeUtils.parseDate(date);
        return d == null ? "" : format.format(d);
    }
}
