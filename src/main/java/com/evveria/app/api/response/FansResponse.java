/*
 * Answer carrying a list of Fan entries, with the inherited error message.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Fan;

import java.util.List;

public class FansResponse extends Response {
    private List<Fan> fans;

    public List<Fan> getFans() {
        return fans;
    }

    public void setFans(List<Fan> fans) {
        this.fans = fans;
    }
}
