// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels go below the chart.
 */
public class XAxis extends AxisBase {

    /** Where the labels go. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
