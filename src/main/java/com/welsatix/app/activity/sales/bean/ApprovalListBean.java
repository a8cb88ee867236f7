package com.welsatix.app.activity.sales.bean;

public class ApprovalListBean {
    public static class DataBean {
    }
}
