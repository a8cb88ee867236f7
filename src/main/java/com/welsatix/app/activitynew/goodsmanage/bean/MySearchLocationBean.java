package com.welsatix.app.activitynew.goodsmanage.bean;

public class MySearchLocationBean {
    public static class DataBean {
    }
}
