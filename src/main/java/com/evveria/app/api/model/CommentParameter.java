/*
 * Carries the parameters of one comment action: a type, a content type, a target id, and
 * optionally a title and cover, a display name, a reply target, a topic label and a label flag.
 * Each constructor fills only its own subset of fields. The rest stay at null, zero or false until
 * a setter is called. getShareType converts contentType into a different numbering used for
 * sharing.
 */
package com.evveria.app.api.model;

/**
 * 评论
 */
public class CommentParameter {

    private int type;
    private int contentType;
    private String id;
    private String title;
    private String cover;
    /**
     * Only reachable through setmCallback; no constructor sets it.
     */
    private String mCallback;
    private String mName;

    /**
     * Null unless built by the Comment constructor or assigned with setReply.
     */
    private Reply reply;
	private boolean isHaveLabel;

	private Labels topicLabel;

	public CommentParameter() {

	}

	public CommentParameter(int type, int contentType, String id) {
		this.type = type;
		this.contentType = contentType;
		this.id = id;
	}

	public CommentParameter(int type, int contentType, String id , boolean haveLabel) {
		this.type = type;
		this.contentType = contentType;
		this.id = id;
		isHaveLabel = haveLabel;
	}

	public CommentParameter(int type, int contentType, String id , Labels topicLabel,boolean haveLabel) {
		this.topicLabel = topicLabel;
		this.type = type;
		this.contentType = contentType;
		this.id = id;
		isHaveLabel = haveLabel;
	}

	/**
	 * Remaps content types 1, 2, 4, 5 and 6 to 1, 3, 2, 4 and 5; for example contentType 2 gives
	 * 3, while 3 or any unlisted value falls through to 0.
	 */
	public int getShareType() {
		int id = 0;
		switch (contentType) {
		case 1:
			id = 1;
			break;

		case 2:
			id = 3;
			break;

		case 4:
			id = 2;
			break;

		case 5:
			id = 4;
			break;

		case 6:
			id = 5;
			break;
		}

		return id;
	}

	public CommentParameter(int type, int contentType, String id, String title,
			String cover) {
		this.type = type;
		this.contentType = contentType;
		this.id = id;
		this.title = title;
		this.cover = cover;
	}

	/**
	 * Copies the comment's id and its author's user id into a new Reply, so comment and its
	 * getCommentUser() must both be non-null.
	 */
	public CommentParameter(int type, int contentType, String id, String name,
                            Comment comment) {
		this.type = type;
		this.contentType = contentType;
		this.id = id;
		this.mName = name;
		this.reply = new Reply();
		this.reply.setCommentId(comment.getCommentId());
		this.reply.setTargetUserId(comment.getCommentUser().getUserId());
	}

	public CommentParameter(int type, int contentType, String id, String name) {
		this.type = type;
		this.contentType = contentType;
		this.id = id;
		this.mName = name;
	}

	public Labels getTopicLabel() {
		return topicLabel;
	}

	public void setTopicLabel(Labels topicLabel) {
		this.topicLabel = topicLabel;
	}

	public boolean isHaveLabel() {
		return isHaveLabel;
	}

	public void setHaveLabel(boolean haveLabel) {
		isHaveLabel = haveLabel;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getmCallback() {
		return mCallback;
	}

	public void setmCallback(String mCallback) {
		this.mCallback = mCallback;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public Reply getReply() {
		return reply;
	}

	public void setReply(Reply reply) {
		this.reply = reply;
	}

}
