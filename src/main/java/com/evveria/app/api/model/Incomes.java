/*
 * Pairs an int income with the Strategy it came from.
 */
package com.evveria.app.api.model;

/**
 * Income from one strategy, in cents.
 */
public class Incomes {
    /**
     * Example: income 1999 means 19.99 in whole units; this class converts nothing.
     */
    private int income;
    private Strategy strategy;

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }
}
