/*
 * Unlike CommunionsGrowth, count here is a string and data is a list of Data rather than a single
 * object.
 */
package com.evveria.app.api.model;

import java.util.List;

public class FansGrowth {
    private String count;
    private List<Data> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
