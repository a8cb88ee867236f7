// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.components;

/**
 * The row of colour marks and labels naming a chart's data sets (or a pie's slices), drawn below the chart.
 */
public class Legend extends ComponentBase {

    /** The mark drawn before each label. */
    public enum LegendForm {
        NONE,
        CIRCLE,
        LINE
    }

    /** Where the legend goes. */
    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private LegendForm form = LegendForm.CIRCLE;
    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
