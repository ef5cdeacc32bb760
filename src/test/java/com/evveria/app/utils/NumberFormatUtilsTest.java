/*
 * Pins the strings intFormat gives for counts below a thousand, in thousands, in millions and
 * below zero.
 */
package com.evveria.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The counts shown on strategies, events and podcasts. */
public class NumberFormatUtilsTest {

    @Test
    public void countsTakeAMetricSuffix() {
        // Under a thousand there is no suffix, but still one decimal.
        assertEquals("999.0", NumberFormatUtils.intFormat(999));
        assertEquals("1.5k", NumberFormatUtils.intFormat(1500));
        assertEquals("1.2M", NumberFormatUtils.intFormat(1234567));
        assertEquals("-1.5k", NumberFormatUtils.intFormat(-1500));
    }
}
