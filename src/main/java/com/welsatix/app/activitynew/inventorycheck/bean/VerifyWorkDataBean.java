package com.welsatix.app.activitynew.inventorycheck.bean;

public class VerifyWorkDataBean {
    public static class DataBean {
    }
}
