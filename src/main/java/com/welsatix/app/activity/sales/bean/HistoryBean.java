package com.welsatix.app.activity.sales.bean;

public class HistoryBean {
    public static class DataBean {
    }
}
