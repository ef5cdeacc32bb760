/*
 * User summary made up of an id, nickname, avatar, two counts and a talent flag.
 */
package com.evveria.app.api.model;

public class LetterUser {
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * fansCount and followersCount are ints that default to 0, so a missing count reads as zero
     * rather than unknown.
     */
    private int fansCount;
    private int followersCount;
    /**
     * talent uses isTalent and setTalent, so its bean property name is talent; it is false when
     * absent.
     */
    private boolean talent;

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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }
}
