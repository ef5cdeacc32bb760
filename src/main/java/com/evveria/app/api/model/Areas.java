/*
 * Root of the area data: a list of State entries, null until set.
 */
package com.evveria.app.api.model;

import java.util.List;

public class Areas {
    private List<State> states;

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }
}
