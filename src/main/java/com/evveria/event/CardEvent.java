/*
 * Pairs a type string with a card field the constructor leaves null.
 */
package com.evveria.event;

import com.evveria.api.cards.model.Card;

public class CardEvent {
    public String mType;
    public Card   mCard;

    public CardEvent(String type) {
        mType = type;
    }
}
