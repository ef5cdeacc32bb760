/*
 * Response carrying a post id, its Owner and whether it is praised, each a public field with
 * accessors. The owner field is declared after its accessors, which Java allows.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

public class Posts extends Response {
    public String postsId;

    public String getPostsId() {
        return this.postsId;
    }

    public void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public Owner getOwner() {
        return this.owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public Owner owner;
    public boolean isPraised;

    /**
     * @return the isPraised
     */
    public boolean isPraised() {
        return isPraised;
    }

    /**
     * @param isPraised
     *            the isPraised to set
     */
    public void setPraised(boolean isPraised) {
        this.isPraised = isPraised;
    }

}
