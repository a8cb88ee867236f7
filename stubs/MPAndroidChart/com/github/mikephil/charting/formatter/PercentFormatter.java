// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.util.Locale;

/**
 * Shows a value as a percentage with one decimal, e.g. 12.5 as "12.5 %".
 */
public class PercentFormatter implements IValueFormatter {

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
