/*
 * Answer carrying a list of topics, with the inherited error message.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Topic;

import java.util.List;

public class TopicsResponse extends Response {
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
