/*
 * One entry of NoticesResponse. Which of card, topic and comment hold values depends on subType; a
 * text notice has text and no noticeUser.
 */
package com.evveria.api.user.model;

import com.evveria.api.cards.model.Card;
import com.evveria.api.cards.model.Comment;
import com.evveria.api.topics.model.Topic;

public class Notice {
    /**
     * "systemNotice" notices are not listed.
     */
    public String noticeType;
    /**
     * What was done: "praiseCard", "commentCard", "commentTopic", "followUser", or a text notice.
     */
    public String subType;
    public String createdAt;
    /**
     * Who did it; null for a text notice.
     */
    public User noticeUser;
    public Card card;
    public Topic topic;
    /**
     * The comment of a comment notice.
     */
    public Comment comment;
    public String text;
}
