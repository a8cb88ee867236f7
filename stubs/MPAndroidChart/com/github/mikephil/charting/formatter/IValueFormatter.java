// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Turns an entry's value into the text drawn beside it.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry);
}
