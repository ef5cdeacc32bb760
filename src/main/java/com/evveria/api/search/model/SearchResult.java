/*
 * Check type before reading card or topic: only the one it names is meant to be set.
 */
package com.evveria.api.search.model;

import com.evveria.api.cards.model.Card;
import com.evveria.api.topics.model.Topic;

/**
 * One search hit: type "card" with card set, or "topic" with topic set.
 */
public class SearchResult {
    public String type;
    public String title;
    public Card card;
    public Topic topic;
}
