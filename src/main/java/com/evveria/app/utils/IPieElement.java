/*
 * Data a chart reads to size, paint and label one slice.
 */
package com.evveria.app.utils;

/**
 * One slice of a PieChart: its value, colour ("#rrggbb") and name.
 */
public interface IPieElement {

    int getValue();

    String getColor();

    String getName();
}
