/*
 * Response wrapping a list of LetterUser. The list starts as an empty ArrayList, so getData
 * returns null only after setData(null).
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

import java.util.ArrayList;
import java.util.List;

public class UserData extends Response {
    private List<LetterUser> data = new ArrayList<>();

    public List<LetterUser> getData() {
        return data;
    }

    public void setData(List<LetterUser> data) {
        this.data = data;
    }
}
