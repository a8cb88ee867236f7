package com.welsatix.app.activitynew.inventorycheck.bean;

public class CheckBean {
    public static class DataBean {
    }
}
