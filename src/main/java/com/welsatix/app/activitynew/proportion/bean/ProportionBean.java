package com.welsatix.app.activitynew.proportion.bean;

public class ProportionBean {
    public static class DataBean {
    }
}
