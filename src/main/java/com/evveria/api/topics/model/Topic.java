/*
 * A topic as topic lists, discovery, search and notices carry it. getColor prefixes a missing '#':
 * "336699" becomes "#336699", while a value already starting with '#', or null, is returned
 * unchanged.
 */
package com.evveria.api.topics.model;

import com.evveria.api.cards.model.Owner;

public class Topic {
    public String topicId;
    public String title;
    public String subTitle;
    /**
     * Address of the topic's web page.
     */
    public String content;
    public String cover;
    /**
     * Hex colour, with or without a leading '#'.
     */
    public String color;
    public int commentCount;
    public int viewCount;
    public Owner owner;

    /**
     * The colour with a leading '#', as Color.parseColor needs it.
     */
    public String getColor() {
        return color == null || color.startsWith("#") ? color : "#" + color;
    }
}
