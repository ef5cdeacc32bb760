/*
 * Answer with a list of users; User resolves to this package's type.
 */
package com.evveria.app.api.response;

import java.util.List;

public class UsersResponse extends Response {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
