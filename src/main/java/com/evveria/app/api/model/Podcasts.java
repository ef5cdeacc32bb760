/*
 * Holds one podcast as the client shows it: text and media fields, dates kept as the strings
 * received, counts, the viewer's joined, collected and userScore state, and nested lists of
 * comments, labels and related podcasts. The display helpers turn raw values into text by passing
 * them to Event's shared static helpers. Order and RelevantPodcasts use the same helpers, so a
 * change there changes every such screen.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.utils.TimeUtils;

import java.util.List;

/**
 * Podcast (微课); "isJoined"/"isCollected" map onto joined and collected.
 */
public class Podcasts extends Response {
    /**
     * Unlike every other field, this one is public, so it can be read or written directly as well
     * as through its accessors.
     */
    public String podcastId;
    private String title;
    private String cover;
    private String content;
    /**
     * Kept as the string received; getPriceString is the only place it is turned into display
     * text.
     */
    private String price;
    private String createdAt;
    private String operatedAt;
    /**
     * startDate and endDate, like createdAt and operatedAt, are plain strings; no helper here
     * formats or compares the start and end dates.
     */
    private String startDate;
    private String endDate;
    /**
     * enrollCount, collectCount and commentCount are stored as received. Nothing here changes them
     * when joined or collected flips, so a caller that toggles a flag must update the count
     * itself.
     */
    private int enrollCount;
    private int collectCount;
    private int commentCount;
    private String lecturer;
    private String lecturerAvatar;
    private String lecturerIntroduction;
    private String presenter;
    private String roomNumber;
    private String syllabus;
    /**
     * score is a string while userScore is an int. The two are read and written separately, and
     * nothing here derives one from the other.
     */
    private String score;
    private int userScore;
    private int scope;
    private boolean joined;
    private boolean collected;
    private User user;
    /**
     * comments, labels and relevantPodcasts have no default and stay null until their setters run,
     * so check them for null before iterating.
     */
    private List<Comment> comments;
    private List<Labels> labels;
    private List<RelevantPodcasts> relevantPodcasts;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getOperatedAt() {
        return operatedAt;
    }

    public void setOperatedAt(String operatedAt) {
        this.operatedAt = operatedAt;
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

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public void setLecturerAvatar(String lecturerAvatar) {
        this.lecturerAvatar = lecturerAvatar;
    }

    public String getLecturerIntroduction() {
        return lecturerIntroduction;
    }

    public void setLecturerIntroduction(String lecturerIntroduction) {
        this.lecturerIntroduction = lecturerIntroduction;
    }

    public String getPresenter() {
        return presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    public List<RelevantPodcasts> getRelevantPodcasts() {
        return relevantPodcasts;
    }

    public void setRelevantPodcasts(List<RelevantPodcasts> relevantPodcasts) {
        this.relevantPodcasts = relevantPodcasts;
    }

    /** Price in yuan with two decimals; price is in cents. */
    public String getPriceString() {
        // Passes price to Event.priceString unchanged. RelevantPodcasts does the same with its own
        // price, so both fields must use the same unit for their text to agree.
        return Event.priceString(price);
    }

    public String getCreatedAtTime() {
        // Both time getters read createdAt and differ only in the pattern they pass to
        // Event.formatDate: SIMPLE_TIME_FORMAT here, SIMPLE_DATE_FORMAT in getSimpleCreatedAtTime.
        return Event.formatDate(createdAt, TimeUtils.SIMPLE_TIME_FORMAT);
    }

    public String getSimpleCreatedAtTime() {
        return Event.formatDate(createdAt, TimeUtils.SIMPLE_DATE_FORMAT);
    }
}
