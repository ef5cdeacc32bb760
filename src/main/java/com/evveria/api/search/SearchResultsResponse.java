package com.evveria.api.search;

import com.evveria.api.search.model.SearchResult;

import java.util.List;

/**
 * One page of mixed card and topic hits from SearchRequest.keyword.
 */
public class SearchResultsResponse {
    public List<SearchResult> data;
}
