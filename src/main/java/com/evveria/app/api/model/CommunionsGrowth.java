/*
 * Pairs an int count with one Data object. count is 0 and data is null when absent.
 */
package com.evveria.app.api.model;

public class CommunionsGrowth {
    private int count;
    private Data data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
