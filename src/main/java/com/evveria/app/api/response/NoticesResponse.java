/*
 * Answer carrying a list of notices; it inherits the error message from Response.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Notice;

import java.util.List;

public class NoticesResponse extends Response {
    private List<Notice> notices;

    public List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }
}
