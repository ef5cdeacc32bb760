/*
 * Response body for income data: an integer total, an integer state flag and a list of Incomes
 * entries. Each is a public field with a matching getter and setter.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Incomes;

import java.util.List;

public class IncomesResponse extends Response{
	public int incomeSummary;         //总收益
	public  int  incomeState;         //是否可以提现标志位
	public List<Incomes> incomes;


	public int getIncomeSummary() {
		return incomeSummary;
	}

	public void setIncomeSummary(int incomeSummary) {
		this.incomeSummary = incomeSummary;
	}

	public int getIncomeState() {
		return incomeState;
	}

	public void setIncomeState(int incomeState) {
		this.incomeState = incomeState;
	}

	public List<Incomes> getIncomes() {
		return incomes;
	}

	public void setIncomes(List<Incomes> incomes) {
		this.incomes = incomes;
	}
}
