/*
 * Models a topic response with title, content, owner, cover, counts, collecting users and labels,
 * mostly as public fields with accessors. Two derived getters add logic. getCollectedAt reads the
 * time from the first collecting user. getCoverThumb rewrites the cover URL's host and appends
 * size parameters based on the screen width.
 */
package com.evveria.app.api.model;

import android.content.Context;
import android.util.Log;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.api.response.Response;
import com.evveria.app.utils.DisplayUtils;

import java.util.List;

public class MainTopic extends Response {
    public String title;
    public String content;
    public Owner owner;
    public String subTitle;// 副标题
    public String cover;
    public String topicId;
    public int viewCount;// 阅读的人数
    public int collectCount;// 收藏的人数
    public List<CollectUser> collectUsers;// 收藏的人
    public int cardsCount;
    public List<Labels> labels;// 标签

    /**
     * Used as the log tag for the thumbnail URL in getCoverThumb.
     */
    private static final String TAG = MainTopic.class.getSimpleName();

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Owner getOwner() {
        return this.owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getViewCount() {
        return this.viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public List<CollectUser> getCollectUsers() {
        return this.collectUsers;
    }

    public void setCollectUsers(List<CollectUser> collectUsers) {
        this.collectUsers = collectUsers;
    }

    public int getCardsCount() {
        return this.cardsCount;
    }

    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }

    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    /**
     * Only the first entry of collectUsers is consulted; when the size check finds no users, an
     * empty string is returned instead of null.
     */
    public String getCollectedAt() {
        List<CollectUser> users = getCollectUsers();
        if (ListUtils.getSize(users) > 0) {
            CollectUser user = getCollectUsers().get(0);
            String at = user.getOperatedAt();
            return at;
        }
        return "";
    }

    /**
     * Requires cover to be non-null, since contains is called on it directly. At most one host
     * swap applies, chosen in the order tested, and replace changes every occurrence of that
     * prefix.
     */
    public String getCoverThumb(Context context) {
        int w = DisplayUtils.getDisplayMetrics(context).widthPixels;

        String cdn = cover;
        if (cdn.contains("http://storage-dev.example")) {
            cdn = cdn.replace("http://storage-dev.example", "http://assets-dev.example");
        } else if (cdn.contains("http://storage.example")) {
            cdn = cdn.replace("http://storage.example", "http://assets.example");
        } else if (cdn.contains("http://img.example")) {
            cdn = cdn.replace("http://img.example", "http://assets.example");
        }

        // Fills the pattern with the screen width and a fixed height of 450. %7C is passed as an
        // argument, so it appears literally as a URL-encoded vertical bar. For a 1080-pixel-wide
        // screen the result is the cover URL followed by @1080w_450h_1e%7C1080x450-5rc.jpg.
        String thumb
                = String.format("%s@%dw_%dh_1e%s%dx%d-5rc.jpg", cdn, w, 450, "%7C", w, 450);

        // Logs every generated URL at info level on each call.
        Log.i(TAG, thumb);

        return thumb;
    }
}
