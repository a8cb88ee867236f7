/*
 * Holds one marker entry: a text value and the colour string that MarkViewAdapter parses with
 * Color.parseColor, both changeable through setters.
 */
package com.welsatix.app.activitynew.proportion.bean;

public class MarkViewBean {

    private String data;
    private String textColor;

    public MarkViewBean(String data, String textColor) {
        this.data = data;
        this.textColor = textColor;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
