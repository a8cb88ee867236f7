package com.welsatix.app.activity.sales.bean;

public class SalesStatusBean {
    public static class DataBean {
    }
}
