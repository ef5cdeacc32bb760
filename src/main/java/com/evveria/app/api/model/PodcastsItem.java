/*
 * Holds one message of a live podcast feed: its type, sender nickname and avatar, time and message
 * text. It also turns the type string into the row type number that the real-time list uses.
 */
package com.evveria.app.api.model;

/**
 * Attributes of one live podcast message.
 */
public class PodcastsItem {
    private String type;
    private String nickname;
    private String avatar;
    private String time;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Row type of PodcastsRealTimeAdapter: 1 text, 2 voice, 3 image, 4 link, 5 video, 0 anything else. */
    public int getIntType() {
        // Calls equals on each constant rather than on type, so a null type yields 0 without
        // throwing. Matching is exact and case-sensitive, so "Text" or "audio" also give 0.
        return "text".equals(type) ? 1 : "voice".equals(type) ? 2 : "image".equals(type) ? 3
                : "link".equals(type) ? 4 : "video".equals(type) ? 5 : 0;
    }
}
