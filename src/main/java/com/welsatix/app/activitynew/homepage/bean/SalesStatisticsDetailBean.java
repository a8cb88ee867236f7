package com.welsatix.app.activitynew.homepage.bean;

public class SalesStatisticsDetailBean {
    public static class DataBean {
    }
}
