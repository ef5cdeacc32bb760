package com.evveria.api.user.model;

import com.evveria.api.discovery.model.Label;

import java.util.List;

/**
 * A user as user, discovery and comment answers carry it. isfollowed matches
 * UserRequest.userFollowed's argument: true there sends DELETE to unfollow, false sends POST to
 * follow.
 */
public class User {
    public String userId;
    public String nickname;
    public String avatar;
    /**
     * "m", "f" or "n" (unknown).
     */
    public String gender;
    public String location;
    public String description;
    public int fansCount;
    public int followersCount;
    /**
     * Whether the signed-in user follows this user.
     */
    public boolean isfollowed;
    public List<Label> labels;
    public Baby baby;
    public ThemeStyle themeStyle;
}
