/*
 * Answer carrying a list of strategies; Strategy objects travel inside Serializable answers.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Strategy;

import java.util.List;

public class StrategiesResponse extends Response {
    private List<Strategy> strategies;

    public List<Strategy> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<Strategy> strategies) {
        this.strategies = strategies;
    }
}
