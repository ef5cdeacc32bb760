package com.evveria.api.user;

import com.evveria.api.user.model.Notice;

import java.util.List;

/**
 * One page of notices from UserRequest.userNotices.
 */
public class NoticesResponse {
    public List<Notice> notices;
}
