/*
 * Holds one tool of a strategy with its title and amount. amount is a string, so a quantity keeps
 * whatever text was sent.
 */
package com.evveria.app.api.model;

import java.io.Serializable;

public class Tool implements Serializable {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
