/*
 * Turns each topic call into a relative path for ModelRequest's get or post. List calls pass page
 * and max on to the Range header, filters go URL-encoded into the query, and comment posts send
 * their JSON body as it is.
 */
package com.evveria.api.topics;

import com.evveria.api.ModelRequest;

/**
 * Requests of topics: lists and comments.
 */
public class TopicsRequest extends ModelRequest {

    public void topics(int page, int max) {
        get("topics", page, max);
    }

    public void topicsByLabelTitle(int page, int max, String labelTitle) {
        get("topics?labelTitle=" + encode(labelTitle), page, max);
    }

    public void topicsByOwner(int page, int max, String owner) {
        get("topics?owner=" + encode(owner), page, max);
    }

    public void topicsComments(String topicId, int page, int max) {
        get(String.format("topics/%1$s/comments", topicId), page, max);
    }

    /**
     * json is a com.evveria.api.cards.Comment as JSON.
     */
    public void topicsComment(String topicId, String json) {
        post(String.format("topics/%1$s/comments", topicId), json);
    }
}
