package com.welsatix.app.activitynew.inventorycheck.bean;

public class VerifyMissionDataBean {
    public static class DataBean {
    }
}
