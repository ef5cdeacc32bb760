/*
 * Response payload that groups a RecordUser with three RecordsDetailed sections named checkin,
 * read and share. Because it extends Response, it satisfies AppRequester's type bound and can be
 * parsed directly from a response body. Its fields are also public.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

public class RecordsTask extends Response {
    public RecordUser user;
    public RecordsDetailed checkin;

    public RecordsDetailed read;

    public RecordsDetailed share;

    public RecordUser getUser() {
        return user;
    }

    public void setUser(RecordUser user) {
        this.user = user;
    }

    public RecordsDetailed getCheckin() {
        return checkin;
    }

    public void setCheckin(RecordsDetailed checkin) {
        this.checkin = checkin;
    }

    public RecordsDetailed getRead() {
        return read;
    }

    public void setRead(RecordsDetailed read) {
        this.read = read;
    }

    public RecordsDetailed getShare() {
        return share;
    }

    public void setShare(RecordsDetailed share) {
        this.share = share;
    }
}
