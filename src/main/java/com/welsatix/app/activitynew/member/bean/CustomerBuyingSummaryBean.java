package com.welsatix.app.activitynew.member.bean;

public class CustomerBuyingSummaryBean {
    public static class DataBean {
    }
}
