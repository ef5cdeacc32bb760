/*
 * Paged keyword search; the keyword is URL-encoded, so "red car" goes as red%20car.
 */
package com.evveria.api.search;

import com.evveria.api.ModelRequest;

public class SearchRequest extends ModelRequest {

    public void keyword(String keyword, int page, int max) {
        get("search?keyword=" + encode(keyword), page, max);
    }
}
