/*
 * Answer carrying a list of comments; it inherits the error message from Response.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Comment;

import java.util.List;

public class CommentsResponse extends Response {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
