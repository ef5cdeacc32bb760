/*
 * Response that describes a circle and can also carry the lists shown with it: articles, banners
 * and hotCircles. One Circle can nest another in circle and more Circle objects in hotCircles, so
 * one answer may hold a tree of them; nothing here walks or limits that nesting. Every value is
 * passed on unchanged.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

import java.util.List;

/**
 * Circle; "isJoined" and "isHaveLabel" map onto joined and haveLabel.
 */
public class Circle extends Response {
    private String circleId;
    private String name;
    private String cover;
    private String summary;
    private Owner owner;
    /**
     * articlesCount and membersCount stay strings as sent. Adding or sorting them needs a parse,
     * which fails on null or on text that is not a number.
     */
    private String articlesCount;
    private String membersCount;
    /**
     * joined and haveLabel are false when the answer leaves them out.
     */
    private boolean joined;
    private boolean haveLabel;
    private List<Article> articles;
    private List<Banner> banners;
    private List<Circle> hotCircles;
    /**
     * circle refers to another Circle and is null unless the answer nests one. Its own lists can
     * be filled as well, independently of the outer object.
     */
    private Circle circle;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(String membersCount) {
        this.membersCount = membersCount;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isHaveLabel() {
        return haveLabel;
    }

    public void setHaveLabel(boolean haveLabel) {
        this.haveLabel = haveLabel;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Circle> getHotCircles() {
        return hotCircles;
    }

    public void setHotCircles(List<Circle> hotCircles) {
        this.hotCircles = hotCircles;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }
}
