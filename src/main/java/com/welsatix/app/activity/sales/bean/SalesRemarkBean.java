package com.welsatix.app.activity.sales.bean;

public class SalesRemarkBean {
    public static class DataBean {
    }
}
