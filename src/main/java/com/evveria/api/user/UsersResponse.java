package com.evveria.api.user;

import com.evveria.api.user.model.User;

import java.util.List;

/**
 * One page of users from UserRequest.users.
 */
public class UsersResponse {
    public List<User> users;
}
