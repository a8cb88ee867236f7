package com.welsatix.app.activitynew.goodstransfer.bean;

public class TransferLocationBean {
    public static class DataBean {
    }
}
