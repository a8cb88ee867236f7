package com.welsatix.app.activitynew.goodsmanage.bean;

public class ProductHistoryBean {
    public static class DataBean {
    }
}
