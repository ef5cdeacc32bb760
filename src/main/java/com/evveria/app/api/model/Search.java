/*
 * Holds one search result split by kind: users, strategies, topics, events and podcasts. Each kind
 * is a list paired with its own int count. Nothing here ties a count to its list's size, so a
 * caller showing a total should read the count field rather than size().
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.User;

import java.util.List;

public class Search {
    /**
     * The lists have no default and stay null until set, so a kind missing from the result must be
     * null-checked before iterating; its count then reads 0.
     */
    private List<User> users;
    private int usersCount;
    private List<Strategy> strategies;
    private int strategiesCount;
    private List<Topic> topics;
    private int topicsCount;
    private List<Event> events;
    private int eventsCount;
    private List<Podcasts> podcastses;
    private int podcastsesCount;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public List<Strategy> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<Strategy> strategies) {
        this.strategies = strategies;
    }

    public int getStrategiesCount() {
        return strategiesCount;
    }

    public void setStrategiesCount(int strategiesCount) {
        this.strategiesCount = strategiesCount;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public int getTopicsCount() {
        return topicsCount;
    }

    public void setTopicsCount(int topicsCount) {
        this.topicsCount = topicsCount;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public int getEventsCount() {
        return eventsCount;
    }

    public void setEventsCount(int eventsCount) {
        this.eventsCount = eventsCount;
    }

    public List<Podcasts> getPodcastses() {
        return podcastses;
    }

    public void setPodcastses(List<Podcasts> podcastses) {
        this.podcastses = podcastses;
    }

    public int getPodcastsesCount() {
        return podcastsesCount;
    }

    public void setPodcastsesCount(int podcastsesCount) {
        this.podcastsesCount = podcastsesCount;
    }
}
