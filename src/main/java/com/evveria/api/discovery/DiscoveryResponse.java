package com.evveria.api.discovery;

import com.evveria.api.cards.model.Card;
import com.evveria.api.discovery.model.Label;
import com.evveria.api.topics.model.Topic;
import com.evveria.api.user.model.User;

import java.util.List;

/**
 * Discovery answer in three groups, topics, users and cards, each list paired with the Label that
 * titles and colours it.
 */
public class DiscoveryResponse {
    public Label topicLabel;
    public List<Topic> topics;
    public Label userLabel;
    public List<User> users;
    public Label cardLabel;
    public List<Card> cards;
}
