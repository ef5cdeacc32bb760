/*
 * Alongside the page's comments, the server sends the page index and the full comment count.
 */
package com.evveria.api.cards;

import com.evveria.api.cards.model.Comment;

import java.util.List;

/**
 * One page of comments of a card or a topic.
 */
public class CommentsResponse {
    public List<Comment> comments;
    public int pageIndex;
    public int totalCount;
}
