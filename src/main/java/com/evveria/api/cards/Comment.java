/*
 * Holds only content; as JSON it is {"content":"..."}, the body both comment posts send.
 */
package com.evveria.api.cards;

/**
 * Body of a new comment on a card or a topic.
 */
public class Comment {
    public String content;

    public Comment() {
    }

    public Comment(String content) {
        this.content = content;
    }
}
