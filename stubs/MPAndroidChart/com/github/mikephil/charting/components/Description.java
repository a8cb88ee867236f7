// Plain stand-in of MPAndroidChart (a chart renderer), written for this app from its callers: it keeps the data and draws it simply.
package com.github.mikephil.charting.components;

/**
 * A short text drawn in a corner of the chart, or at a set position (pixels).
 */
public class Description extends ComponentBase {

    private String text = "";
    private boolean positionSet;
    private float x;
    private float y;

    public Description() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        this.positionSet = true;
    }

    public boolean isPositionSet() {
        return positionSet;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
