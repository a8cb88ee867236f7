package com.welsatix.app.activity.visitorcounts.bean;

public class GetReceiveLogV4Bean {
    public static class DataBean {
    }
}
