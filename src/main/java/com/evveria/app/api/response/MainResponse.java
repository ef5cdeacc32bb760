/*
 * Answer for the main screen: banners, topics and users together. User has no import, so it is the
 * User type in this response package.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.MainTopic;

import java.util.List;

public class MainResponse extends Response {
    private List<Banner> banners;
    private List<MainTopic> topics;
    private List<User> users;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<MainTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<MainTopic> topics) {
        this.topics = topics;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
