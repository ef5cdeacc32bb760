/*
 * Wraps one score kept as the string received; Serializable so it travels with its holder.
 */
package com.evveria.app.api.model;

import java.io.Serializable;

public class UserScore implements Serializable {
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
