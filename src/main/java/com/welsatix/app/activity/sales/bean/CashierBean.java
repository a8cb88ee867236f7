package com.welsatix.app.activity.sales.bean;

public class CashierBean {
    public static class DataBean {
    }
}
