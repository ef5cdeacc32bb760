// Stand-in for the Baidu search SDK's SuggestionSearchOption, written from the app's calls.
package com.baidu.mapapi.search.sug;

/**
 * Arguments are dropped here, unlike the Baidu SDK.
 */
public class SuggestionSearchOption {

    public SuggestionSearchOption keyword(String keyword) {
        return this;
    }

    public SuggestionSearchOption city(String city) {
        return this;
    }
}
