/*
 * Response body with two lists of Record, one named weekData and one named monthData. Both are
 * declared as ArrayList, so any code that fills them must supply ArrayList instances.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Record;

import java.util.ArrayList;

public class RecordsResponse extends Response{
	public ArrayList<Record> weekData;
	public ArrayList<Record> monthData;
	
	public ArrayList<Record> getWeekData() {
		return weekData;
	}
	public void setWeekData(ArrayList<Record> weekData) {
		this.weekData = weekData;
	}
	public ArrayList<Record> getMonthData() {
		return monthData;
	}
	public void setMonthData(ArrayList<Record> monthData) {
		this.monthData = monthData;
	}
	
}
