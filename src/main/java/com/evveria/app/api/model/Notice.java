/*
 * Represents one notification: read and reported flags, a type string, a creation time, and two
 * lists, one of Content entries and one of System entries. Content carries references to what the
 * notice concerns, such as a comment, reply, article, photo, event, podcast or strategy, plus two
 * Noticer references. Its getTitle turns the content type into a Chinese action label. System
 * carries a URL, text, description, type and id with the same two Noticer references.
 */
package com.evveria.app.api.model;

import java.util.List;

public class Notice {
    private boolean readStatus;
    /**
     * Kept as a raw string; this class does not interpret it, unlike Content.type, which getTitle
     * maps to labels.
     */
    private String noticeType;
    private boolean isReported;
    /**
     * Unlike the other fields this one is public, so it can be read or written without the
     * accessors.
     */
    public String createdAt;
    /**
     * Starts null; nothing here creates a default list.
     */
    private List<Content> content;
    /**
     * The element type is the nested Notice.System, not java.lang.System.
     */
    private List<System> system;

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setIsReported(boolean isReported) {
        this.isReported = isReported;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<System> getSystem() {
        return system;
    }

    public void setSystem(List<System> system) {
        this.system = system;
    }


    /**
     * Inside Notice this nested name shadows java.lang.System, so any use of the standard System
     * class in this file needs the full java.lang qualifier.
     */
    public static class System {
        private String url;
        private String text;
        private String desc;
        private String type;
        private String noticeId;
        /**
         * Same Noticer pair as in Content; there is no constructor, so both are set only through
         * setters.
         */
        private Noticer noticeMaster;
        private Noticer noticeAuthor;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Noticer getNoticeMaster() {
            return noticeMaster;
        }

        public void setNoticeMaster(Noticer noticeMaster) {
            this.noticeMaster = noticeMaster;
        }

        public Noticer getNoticeAuthor() {
            return noticeAuthor;
        }

        public void setNoticeAuthor(Noticer noticeAuthor) {
            this.noticeAuthor = noticeAuthor;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }
     }

    /**
     * Nothing here ties type to which payload field is filled; all start null and are set
     * independently.
     */
    public static class Content {
        private String type;
        private Comment comment;
        private Comment replyComment;
        private Article article;
        private Photo photo;
        private Event event;
        private Podcasts podcasts;
        private Noticer noticeAuthor;
        private Noticer noticeMaster;
        private Strategy strategy;

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }

        public Noticer getNoticeMaster() {
            return noticeMaster;
        }

        public void setNoticeMaster(Noticer noticeMaster) {
            this.noticeMaster = noticeMaster;
        }

        public Noticer getNoticeAuthor() {
            return noticeAuthor;
        }

        public void setNoticeAuthor(Noticer noticeAuthor) {
            this.noticeAuthor = noticeAuthor;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Comment getComment() {
            return comment;
        }

        public void setComment(Comment comment) {
            this.comment = comment;
        }

        public Comment getReplyComment() {
            return replyComment;
        }

        public void setReplyComment(Comment replyComment) {
            this.replyComment = replyComment;
        }

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
        }

        public Photo getPhoto() {
            return photo;
        }

        public void setPhoto(Photo photo) {
            this.photo = photo;
        }

        public Event getEvent() {
            return event;
        }

        public void setEvent(Event event) {
            this.event = event;
        }

        public Podcasts getPodcasts() {
            return podcasts;
        }

        public void setPodcasts(Podcasts podcasts) {
            this.podcasts = podcasts;
        }

        /**
         * Matches type against 18 fixed strings for strategy, comment, follow, photo, article and
         * event actions and returns a prefix ending in a colon, e.g. "replyComment" gives
         * "回复了你的评论:" ("replied to your comment:"). Because equals is called on the literal, a null
         * type simply falls through to the empty string, as does any unlisted type.
         */
        public String getTitle() {
            return "praiseStrategy".equals(this.type) ? "赞了你的妙招:"
                    : "commentStrategy".equals(this.type) ? "评论了你的妙招:"
                    : "shareStrategy".equals(this.type) ? "分享了你的妙招:"
                    : "collectStrategy".equals(this.type) ? "收藏了你的妙招:"

                    : "praiseStrategyComment".equals(this.type) ? "赞了你的妙招评论:"
                    : "replyComment".equals(this.type) ? "回复了你的评论:"

                    : "followUser".equals(this.type) ? "关注了你:"

                    : "praisePhoto".equals(this.type) ? "赞了你的作品:"
                    : "commentPhoto".equals(this.type) ? "评论了你的作品:"
                    : "sharePhoto".equals(this.type) ? "分享了你的作品:"
                    : "praisePhotoComment".equals(this.type) ? "赞了你的作品评论:"

                    : "praiseArticle".equals(this.type) ? "赞了你的帖子:"
                    : "commentArticle".equals(this.type) ? "评论了你的帖子:"
                    : "shareArticle".equals(this.type) ? "分享了你的帖子:"
                    : "praiseArticleComment".equals(this.type) ? "赞了你的帖子评论:"

                    : "commentEvent".equals(this.type) ? "评论了你的活动:"
                    : "shareEvent".equals(this.type) ? "分享了你的活动:"
                    : "praiseEventComment".equals(this.type) ? "赞了你的活动评论:" : "";
        }
    }
}
