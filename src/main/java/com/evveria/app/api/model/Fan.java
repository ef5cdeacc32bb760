/*
 * Follower summary with id, nickname, avatar, level and relationship. level and relationship are
 * ints whose values have no meaning defined here.
 */
package com.evveria.app.api.model;

public class Fan {
    private String userId;
    private String nickname;
    private String avatar;
    private int level;
    /**
     * relationship is 0 when absent, so a missing value reads the same as a 0 that was actually
     * sent.
     */
    private int relationship;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }
}
