/*
 * Holds one strategy: text and media fields, counts, the viewer's collected flag, its owner,
 * recommendation data, and lists of scores, labels, photos, steps and tools. Most lists stay null
 * until their setters run; only userScores starts as an empty list. getCoverThumb borrows Topic's
 * thumbnail logic instead of repeating it, so cover thumbnails of topics and strategies come out
 * the same.
 */
package com.evveria.app.api.model;

import android.content.Context;

import com.evveria.app.api.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy (妙招); "isCollected" maps onto collected.
 */
public class Strategy extends Response {
    private String strategyId;
    private String title;
    private String cover;
    private String video;
    private String url;
    private String good;
    /**
     * label holds a single string, while labels holds a list of Label objects. The two are set
     * separately, and neither is derived from the other.
     */
    private String label;
    /**
     * Counts are stored as received. setCollected does not touch collectCount, so a caller that
     * flips the flag must update the count itself.
     */
    private int tryCount;
    private int collectCount;
    private int scope;
    private int degree;
    private int consumingTime;
    private boolean collected;
    private Owner owner;
    private IsRecommended isRecommended;
    /**
     * Because of the empty default, getUserScores is non-null unless setUserScores is given null,
     * unlike labels, photos, steps and tools.
     */
    private List<UserScore> userScores = new ArrayList<>();
    private List<Label> labels;
    private List<String> photos;
    private List<Step> steps;
    private List<Tool> tools;

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getTryCount() {
        return tryCount;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getConsumingTime() {
        return consumingTime;
    }

    public void setConsumingTime(int consumingTime) {
        this.consumingTime = consumingTime;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Writes the same field as setCollected, so either the isCollected key or the collected key
     * sets the flag that isCollected() reads.
     */
    public void setIsCollected(boolean collected) {
        this.collected = collected;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public IsRecommended getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(IsRecommended isRecommended) {
        this.isRecommended = isRecommended;
    }

    public List<UserScore> getUserScores() {
        return userScores;
    }

    public void setUserScores(List<UserScore> userScores) {
        this.userScores = userScores;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public List<Tool> getTools() {
        return tools;
    }

    public void setTools(List<Tool> tools) {
        this.tools = tools;
    }

    /** Screen-wide thumbnail of the cover, as Topic makes it. */
    public String getCoverThumb(Context context) {
        // A fresh Topic is built on each call and only its cover is set, so the result depends on
        // cover and context alone and nothing is kept between calls.
        Topic topic = new Topic();
        topic.setCover(cover);
        // context is passed straight through to Topic; this method does not use it otherwise.
        return topic.getCoverThumb(context);
    }
}
