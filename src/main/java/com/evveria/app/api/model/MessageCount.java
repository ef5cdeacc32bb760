/*
 * Response carrying unread counters: a general unread total plus separate counts for comments and
 * likes, other notices and system notices.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

public class MessageCount extends Response {
	private int unread;
	private int commentAndPraiseCount;

	private int otherNoticeCount;
	private int systemNoticeCount;

	public int getCommentAndPraiseCount() {
		return commentAndPraiseCount;
	}

	public void setCommentAndPraiseCount(int commentAndPraiseCount) {
		this.commentAndPraiseCount = commentAndPraiseCount;
	}

	public int getOtherNoticeCount() {
		return otherNoticeCount;
	}

	public void setOtherNoticeCount(int otherNoticeCount) {
		this.otherNoticeCount = otherNoticeCount;
	}

	public int getSystemNoticeCount() {
		return systemNoticeCount;
	}

	public void setSystemNoticeCount(int systemNoticeCount) {
		this.systemNoticeCount = systemNoticeCount;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

    /**
     * 是否有未读通知[评论和赞的通知、其他通知、系统通知]
     */
    public boolean hasUnreadNotices() {
        // Also checks unread, beyond the three listed kinds. Any positive counter gives true; e.g.
        // only systemNoticeCount 3 yields true, while all zeros or negatives yield false.
        return (commentAndPraiseCount > 0 || otherNoticeCount > 0 || systemNoticeCount > 0 || unread > 0);
    }

}
