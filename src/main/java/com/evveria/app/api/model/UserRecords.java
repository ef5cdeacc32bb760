/*
 * Response holding a list of Check records alongside a RecordUser. Both fields are public and are
 * also reachable through accessors.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

import java.util.List;

public class UserRecords extends Response {
    public List<Check> records;
    public RecordUser user;

    public RecordUser getUser() {
        return user;
    }

    public void setUser(RecordUser user) {
        this.user = user;
    }

    public List<Check> getRecords() {
        return records;
    }

    public void setRecords(List<Check> records) {
        this.records = records;
    }
}
