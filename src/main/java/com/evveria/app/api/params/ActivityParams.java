/*
 * Collects the values a new event is created from: title, cover, content, linked strategy and
 * contact ids, location, price, start and end dates, and head-count and age limits. Every value is
 * stored exactly as set; nothing here checks or converts it.
 */
package com.evveria.app.api.params;

/**
 * Body of a new event.
 */
public class ActivityParams {
    private String title;
    private String cover;
    private String content;
    /**
     * strategyId and contactId hold ids only; this class does not look them up.
     */
    private String strategyId;
    private String contactId;
    /**
     * location, price and both dates are plain strings, so their format is whatever the caller
     * puts in.
     */
    private String location;
    private String price;
    private String startDate;
    private String endDate;
    /**
     * The four int limits cannot be absent, so one that is never set reads 0. Nothing here checks
     * that minNumber is at most number or that minAge is at most maxAge.
     */
    private int number;
    private int minNumber;
    private int minAge;
    private int maxAge;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }
}
