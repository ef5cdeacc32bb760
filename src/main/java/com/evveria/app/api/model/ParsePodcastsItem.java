/*
 * Holds an integer type, a PodcastsItem of attributes and a text string, each public and also
 * reachable through matching getters and setters.
 */
package com.evveria.app.api.model;

public class ParsePodcastsItem {
	public int _lctype;
	public PodcastsItem _lcattrs;
	public String _lctext;

	public PodcastsItem get_lcattrs() {
		return _lcattrs;
	}

	public void set_lcattrs(PodcastsItem _lcattrs) {
		this._lcattrs = _lcattrs;
	}

	public String get_lctext() {
		return _lctext;
	}

	public void set_lctext(String _lctext) {
		this._lctext = _lctext;
	}

	public int get_lctype() {
		return _lctype;
	}

	public void set_lctype(int _lctype) {
		this._lctype = _lctype;
	}

}
