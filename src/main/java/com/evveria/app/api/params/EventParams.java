/*
 * Request body for creating an order: the event, podcast, question and contact ids, plus
 * orderCount. Each field is read and written only through its plain getter and setter. An unset id
 * stays null, and an unset orderCount stays 0, since nothing here gives a default or checks the
 * values.
 */
package com.evveria.app.api.params;

/**
 * Body of a new order.
 */
public class EventParams {
    private String eventId;
    private String podcastId;
    private String questionId;
    private String contactId;
    private int orderCount;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
