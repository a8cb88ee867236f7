package com.welsatix.app.activity.sales.bean;

public class CustTypeBean {
    public static class DataBean {
    }
}
