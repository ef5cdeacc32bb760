/*
 * Pairs a podcast id with an int score; a score that is never set reads 0.
 */
package com.evveria.app.api.model;

public class PodcastScore {
    private String podcastId;
    private int score;

    public String getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
