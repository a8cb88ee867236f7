package com.welsatix.app.activitynew.inventorycheck.bean;

public class BlindBean {
    public static class DataBean {
    }
}
