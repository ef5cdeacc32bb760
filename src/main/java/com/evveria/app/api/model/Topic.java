/*
 * Model for one topic in an API response, holding its text, owner, cover image, counters,
 * collectors, strategies and labels with plain accessors. Two derived getters add behaviour.
 * getCollectedAt reads the first collector's operation time. getCoverThumb turns the cover address
 * into a thumbnail URL sized to the device screen width, rewriting known storage hosts first.
 */
package com.evveria.app.api.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.api.response.Response;
import com.evveria.app.utils.DisplayUtils;

import java.util.List;

public class Topic extends Response{
    private static final String TAG = Topic.class.getSimpleName();
    public String title;
    public String content;
    public Owner owner;
    public String subTitle;

    public String cover;

    public String topicId;

    public int viewCount;

    public int collectCount;

    public List<CollectUser> collectUsers;

    public int cardsCount;

    public List<Strategy> strategies;

    public List<Labels> labels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public List<CollectUser> getCollectUsers() {
        return collectUsers;
    }

    public void setCollectUsers(List<CollectUser> collectUsers) {
        this.collectUsers = collectUsers;
    }

    public int getCardsCount() {
        return cardsCount;
    }

    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }

    public List<Strategy> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<Strategy> strategies) {
        this.strategies = strategies;
    }

    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    /**
     * Returns the operatedAt value of the first entry in collectUsers when the list has at least
     * one element, otherwise an empty string. A topic nobody has collected therefore yields ""
     * rather than null.
     */
    public String getCollectedAt() {
        List<CollectUser> collectUsers = getCollectUsers();
        return ListUtils.getSize(collectUsers) > 0 ?
                getCollectUsers().get(0).getOperatedAt() : "";
    }

    /**
     * Builds the thumbnail address from cover, which must be non-null because contains is called
     * on it directly. The width comes from the display metrics of the given context.
     */
    public String getCoverThumb(Context context) {
        DisplayMetrics dm = DisplayUtils.getDisplayMetrics(context);
        int width  = dm.widthPixels;
        // Height is fixed at 450 pixels on every screen, while width follows the screen.
        int height = 450;
        String imgUrl = cover;

        // Rewrite storage hosts to their CDN counterparts
        if (imgUrl.contains("http://storage-dev.example")) {
            // Only the first matching host is replaced, so at most one rewrite happens. An address
            // on any other host passes through unchanged.
            imgUrl = imgUrl.replace("http://storage-dev.example", "http://cdn-dev.example");
        } else if (imgUrl.contains("http://storage.example")) {
            imgUrl = imgUrl.replace("http://storage.example", "http://cdn.example");
        } else if (imgUrl.contains("http://img.example")) {
            imgUrl = imgUrl.replace("http://img.example", "http://cdn.example");
        }

        // The pipe separator is passed as the argument "%7C" rather than written into the pattern,
        // where String.format would read it as a conversion.
        String format =  "%s@%dw_%dh_1e%s%dx%d-5rc.jpg";
        String imgThumb = String.format(format, imgUrl, width, height, "%7C", width, height);
        Log.i(TAG, imgThumb);
        return imgThumb;
    }

}
