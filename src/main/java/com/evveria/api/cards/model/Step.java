/*
 * Of a step, only its picture address is modelled.
 */
package com.evveria.api.cards.model;

/**
 * One step of a card; the first step's picture stands for the card.
 */
public class Step {
    public String imgUrl;
}
