/*
 * Holds a short podcast entry of the kind Podcasts lists among its related podcasts: id, title,
 * cover, price, creation time and user. Its two display helpers call the same Event helpers with
 * the same arguments as Podcasts, so its price and time text match the full podcast's.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.User;
import com.evveria.app.utils.TimeUtils;

public class RelevantPodcasts {
    private String podcastId;
    private String title;
    private String cover;
    /**
     * getPriceString passes this unchanged to Event.priceString, so it must use the same unit as
     * Podcasts.price.
     */
    private String price;
    private String createdAt;
    private User user;

    public String getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getPriceString() {
        return Event.priceString(price);
    }

    public String getCreatedAtTime() {
        return Event.formatDate(createdAt, TimeUtils.SIMPLE_TIME_FORMAT);
    }
}
