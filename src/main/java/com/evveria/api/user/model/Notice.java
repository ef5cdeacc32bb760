package com.evveria.api.user.model;

public class Notice {
    /**
     * "systemNotice" notices are not listed.
     */
    public String noticeType;
}
