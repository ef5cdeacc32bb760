/*
 * Answer with followers, held as Fan entries like FansResponse, plus the inherited error message.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Fan;

import java.util.List;

public class FollowsResponse extends Response {
    private List<Fan> followers;

    public List<Fan> getFollowers() {
        return followers;
    }

    public void setFollowers(List<Fan> followers) {
        this.followers = followers;
    }
}
