package com.evveria.api.cards.model;

import com.evveria.api.user.model.User;

/**
 * A listed comment: its author, its text and its creation time, as the server gives them.
 */
public class Comment {
    /**
     * Null for a comment without a user.
     */
    public User commentUser;
    public String content;
    public String createdAt;
}
