package com.welsatix.app.activity.sales.bean;

public class PermissionBean {
    public static class DataBean {
    }
}
