/*
 * Holds one analysis entry: a count, a title, a numeric analysis type, an image list and an
 * additional type and id, all set through setters. The two derived getters turn analysisType and
 * count into display text. Both therefore depend on analysisType being 1 to 6, and any other value
 * yields empty strings.
 */
package com.evveria.app.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Analyse {
	private int count;
	private String title;
	private int analysisType;
	/**
	 * Starts as an empty list rather than null, so callers can add to it before setImages replaces
	 * it.
	 */
	public List<String> images = new ArrayList<String>();
	private int additionalType;
	private String additionalId;

	public int getAnalysisType() {
		return analysisType;
	}

	public void setAnalysisType(int analysisType) {
		this.analysisType = analysisType;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getTitle() {
		// A null or empty title comes back as an empty string, so this getter never returns null.
		return TextUtils.isEmpty(title) ? "" : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getAdditionalType() {
		return additionalType;
	}

	public void setAdditionalType(int additionalType) {
		this.additionalType = additionalType;
	}

	public String getAdditionalId() {
		return additionalId;
	}

	public void setAdditionalId(String additionalId) {
		this.additionalId = additionalId;
	}

	/**
	 * Maps types 1 to 5 to a "most read / shared / liked / commented / collected" headline, and
	 * type 6 to "the most-joined micro-lesson"; other types give an empty string.
	 */
	public String getMaxTitle() {
		return analysisType == 1 ? "被阅读最多" : (analysisType == 2 ? "被分享最多"
				: (analysisType == 3 ? "被赞最多" : (analysisType == 4 ? "被评论最多"
						: (analysisType == 5 ? "被收藏最多" : (analysisType == 6 ? "被参与最多的微课"
								: "")))));
	}

	/**
	 * Builds the matching cumulative-total line from count, e.g. type 2 with count 15 gives
	 * "累计被分享15次"; other types give an empty string.
	 */
	public String getMaxCount() {
		return analysisType == 1 ? "累计被阅读" + getCount() + "次"
				: (analysisType == 2 ? "累计被分享" + getCount() + "次"
						: (analysisType == 3 ? "累计被赞" + getCount() + "次"
								: (analysisType == 4 ? "累计被评论" + getCount() + "次"
										: (analysisType == 5 ? "累计被收藏"
												+ getCount() + "次"
												: (analysisType == 6 ? "累计参与"
														+ getCount() + "次" : "")))));
	}

}
