/*
 * Of the author, only the avatar address is modelled here.
 */
package com.evveria.api.cards.model;

/**
 * Author of a card or a topic.
 */
public class Owner {
    public String avatar;
}
