/*
 * Parsed answer of CardsRequest.cardAction, holding only the server's text.
 */
package com.evveria.api.cards;

/**
 * Answer of a card action; message is shown to the user.
 */
public class ActionResponse {
    public String message;
}
