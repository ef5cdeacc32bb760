// Stand-in for the Baidu search SDK's PoiResult, written from the app's calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    /** The places found; null when none was found. */
    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
