package com.evveria.api.cards;

import com.evveria.api.cards.model.Card;

import java.util.List;

/**
 * One page of cards from the card list requests.
 */
public class CardsResponse {
    public List<Card> cards;
}
