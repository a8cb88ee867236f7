package com.welsatix.app.activity.sales.bean;

public class WorkingAreaBean {
    public static class DataBean {
    }
}
