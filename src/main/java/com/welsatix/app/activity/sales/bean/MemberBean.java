package com.welsatix.app.activity.sales.bean;

public class MemberBean {
    public static class DataBean {
    }
}
