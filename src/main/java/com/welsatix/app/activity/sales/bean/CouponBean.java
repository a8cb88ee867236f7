package com.welsatix.app.activity.sales.bean;

public class CouponBean {
    public static class DataBean {
    }
}
