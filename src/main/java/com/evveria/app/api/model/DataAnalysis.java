/*
 * Response payload for data analysis: a percent, communion and fan growth objects, a shared-growth
 * integer and a list of Analyse entries. Each Analyse entry formats its own headline and total
 * text from its type and count.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

import java.util.List;

public class DataAnalysis extends Response {
	private int percent;
	private CommunionsGrowth communionsGrowth;
	private FansGrowth fansGrowth;
	private int sharedGrowth;
	/**
	 * Stays null until set, since no default list is created.
	 */
	private List<Analyse> analyses;

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public CommunionsGrowth getCommunionsGrowth() {
		return communionsGrowth;
	}

	public void setCommunionsGrowth(CommunionsGrowth communionsGrowth) {
		this.communionsGrowth = communionsGrowth;
	}

	public FansGrowth getFansGrowth() {
		return fansGrowth;
	}

	public void setFansGrowth(FansGrowth fansGrowth) {
		this.fansGrowth = fansGrowth;
	}

	public int getSharedGrowth() {
		return sharedGrowth;
	}

	public void setSharedGrowth(int sharedGrowth) {
		this.sharedGrowth = sharedGrowth;
	}

	public List<Analyse> getAnalyses() {
		return analyses;
	}

	public void setAnalyses(List<Analyse> analyses) {
		this.analyses = analyses;
	}

}
