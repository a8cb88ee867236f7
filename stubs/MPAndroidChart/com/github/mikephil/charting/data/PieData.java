// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.data;

/**
 * The data of a pie chart (one data set of slices).
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    /** Applies to every data set. */
    public void setDrawValues(boolean enabled) {
        for (PieDataSet set : getDataSets()) {
            set.setDrawValues(enabled);
        }
    }

    /** Applies to every data set. */
    public void setValueTextColor(int color) {
        for (PieDataSet set : getDataSets()) {
            set.setValueTextColor(color);
        }
    }
}
