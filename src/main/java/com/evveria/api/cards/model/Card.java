package com.evveria.api.cards.model;

import java.util.List;

/**
 * A card as card lists, detail, discovery, search and notices carry it. getColor only adds a
 * missing '#': "ff8800" becomes "#ff8800", while "#ff8800" and null come back unchanged. The
 * counts and isPraised are what the server last sent; nothing here updates them after an action.
 */
public class Card {
    public String cardId;
    public String title;
    public String subTitle;
    /**
     * Address of the card's web page.
     */
    public String description;
    /**
     * Hex colour, with or without a leading '#'.
     */
    public String color;
    public List<Step> steps;
    /**
     * Address of the sound story.
     */
    public String soundStory;
    /**
     * Length of the sound story in seconds.
     */
    public long soundStoryLength;
    public int playCount;
    public int praiseCount;
    public boolean isPraised;
    public int commentCount;
    public int sharedCount;
    public int downloadCount;
    public String updatedAt;
    public Owner owner;

    /**
     * The colour with a leading '#', as Color.parseColor needs it.
     */
    public String getColor() {
        return color == null || color.startsWith("#") ? color : "#" + color;
    }
}
