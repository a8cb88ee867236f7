package com.welsatix.app.activitynew.homepage.bean;

public class SalesVolBean {
    public static class DataBean {
    }
}
