package com.welsatix.app.activitynew.qwusercode.bean;

public class LocationInfoBean {
    public static class DataBean {
    }
}
