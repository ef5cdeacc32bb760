package com.evveria.api.topics;

import com.evveria.api.topics.model.Topic;

import java.util.List;

/**
 * One page of topics from the topic list requests.
 */
public class TopicsResponse {
    public List<Topic> topics;
}
