/*
 * Response body whose results field holds a single Search object, read and written through its
 * getter and setter.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Search;

public class SearchResponse extends Response{
	public Search results;

	public Search getResults() {
		return results;
	}

	public void setResults(Search results) {
		this.results = results;
	}
	
	
}
