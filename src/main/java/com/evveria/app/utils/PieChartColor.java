/*
 * Pie chart slice holding a value, a color string and a name, returned through the IPieElement
 * getters.
 */
package com.evveria.app.utils;

public class PieChartColor implements IPieElement{
	/**
	 * The boxed value is unboxed into an int, so a null value throws NullPointerException.
	 */
	public PieChartColor(Integer value, String color, String name) {
		mValue=value;
		mColor=color;
		mName=name;
	}
	private int mValue ;
	private String mColor;
	private String mName;
	@Override
	public int getValue() {
		return mValue;
	}

	@Override
	public String getColor() {
		return mColor;
	}

	@Override
	public String getName() {
		return mName;
	}

}
