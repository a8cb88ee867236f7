package com.welsatix.app.activity.sales.bean;

public class DepositDetailBean {
    public static class DataBean {
    }
}
