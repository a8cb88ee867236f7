// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A data set a line chart can draw (here always a LineDataSet).
 */
public interface ILineDataSet {
}
