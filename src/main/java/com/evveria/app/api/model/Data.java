/*
 * Holds counts for podcasts, strategies and articles together with a date stamp string and a plain
 * number, exposed only through getters and setters; no value is checked or derived.
 */
package com.evveria.app.api.model;

public class Data {
	private int podcastsCount;
	private int strategiesCount;
	private int aritclesCount;
	/**
	 * Kept as a raw string; no parsing or format check happens here.
	 */
	private String dateStamp;
	private int number;

	public int getPodcastsCount() {
		return podcastsCount;
	}

	public void setPodcastsCount(int podcastsCount) {
		this.podcastsCount = podcastsCount;
	}

	public int getStrategiesCount() {
		return strategiesCount;
	}

	public void setStrategiesCount(int strategiesCount) {
		this.strategiesCount = strategiesCount;
	}

	public int getAritclesCount() {
		return aritclesCount;
	}

	public void setAritclesCount(int aritclesCount) {
		this.aritclesCount = aritclesCount;
	}

	public String getDateStamp() {
		return dateStamp;
	}

	public void setDateStamp(String dateStamp) {
		this.dateStamp = dateStamp;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
