package com.welsatix.app.activitynew.homepage.bean;

/**
 * One point of a period line on the year-on-year chart: the value and its date label.
 */
public class HeartRateBean {
    private float data;
    private String time;

    public HeartRateBean(float data, String time) {
        this.data = data;
        this.time = time;
    }

    public float getData() {
        return data;
    }

    public String getTime() {
        return time;
    }
}
