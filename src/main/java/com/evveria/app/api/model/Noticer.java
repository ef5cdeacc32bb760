/*
 * Plain data holder for a user shown in a notice: id, nickname, avatar and level, each read and
 * written through its getter and setter with no checks. level is an int, so a level that is never
 * set reads 0.
 */
package com.evveria.app.api.model;

public class Noticer {
    private String userId;
    private String nickname;
    private String avatar;
    private int level;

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
}
