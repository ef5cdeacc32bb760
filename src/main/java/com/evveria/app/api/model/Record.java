/*
 * Groups a date string with the list of RecordDetail entries for it. Both fields are public, so
 * the accessors are only one way to reach them.
 */
package com.evveria.app.api.model;

import java.util.List;

public class Record {
    public String recordDate;
    public List<RecordDetail> strategies;

    public List<RecordDetail> getStrategies() {
        return strategies;
    }

    public void setStrategies(List<RecordDetail> strategies) {
        this.strategies = strategies;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
