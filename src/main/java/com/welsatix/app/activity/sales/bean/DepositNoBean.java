package com.welsatix.app.activity.sales.bean;

public class DepositNoBean {
    public static class DataBean {
    }
}
