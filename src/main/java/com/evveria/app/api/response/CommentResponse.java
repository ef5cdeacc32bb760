/*
 * Response body that carries one Comment, reached through its getter and setter because the field
 * is package-private.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Comment;

public class CommentResponse extends Response{
	Comment  comment;

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}
	
}
