package com.welsatix.app.activitynew.proportion.bean;

public class SortRatioBean {
    public static class DataBean {
    }
}
