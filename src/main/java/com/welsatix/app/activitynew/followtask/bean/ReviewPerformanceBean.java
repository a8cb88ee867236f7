/*
 * Plain data holder whose five public fields, including counter and percentage, are all kept as
 * strings.
 */
package com.welsatix.app.activitynew.followtask.bean;

public class ReviewPerformanceBean {
    public String description;
    public String displayname;
    public String counter;
    public String finish;
    public String percentage;
}
