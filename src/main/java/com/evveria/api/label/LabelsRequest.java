/*
 * Unpaged GET of search/keywords; the answer parses as a LabelsResponse.
 */
package com.evveria.api.label;

import com.evveria.api.ModelRequest;

public class LabelsRequest extends ModelRequest {

    /**
     * The labels offered as search keywords.
     */
    public void searchKeyword() {
        get("search/keywords", 0, 0);
    }
}
