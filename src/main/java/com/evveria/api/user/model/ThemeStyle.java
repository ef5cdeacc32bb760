package com.evveria.api.user.model;

/**
 * Styling of a user's page; only the avatar background is modelled.
 */
public class ThemeStyle {
    /**
     * Picture behind the avatar on the user's page.
     */
    public String avatarBgImg;
}
