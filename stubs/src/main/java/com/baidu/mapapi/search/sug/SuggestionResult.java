// Stand-in for the Baidu search SDK's SuggestionResult, written from the app's calls.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;
    }

    /** The suggestions; null when there is none. */
    public List<SuggestionInfo> getAllSuggestions() {
        return null;
    }
}
