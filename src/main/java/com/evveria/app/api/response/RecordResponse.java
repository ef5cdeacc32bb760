/*
 * Response body holding two integer totals and a list of Records entries. Each field has a getter
 * and setter; the list field is named Records with a capital letter.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Records;

import java.util.List;

public class RecordResponse extends Response{
	public  int  values;
 	public  int  coins;
 	public List<Records> Records;


	
	public int getValues() {
		return values;
	}
	public void setValues(int values) {
		this.values = values;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}
	public List<Records> getRecords() {
		return Records;
	}

	public void setRecords(List<Records> records) {
		Records = records;
	}
}
