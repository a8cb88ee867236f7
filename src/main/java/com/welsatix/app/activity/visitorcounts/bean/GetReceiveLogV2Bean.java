package com.welsatix.app.activity.visitorcounts.bean;

public class GetReceiveLogV2Bean {
    public static class DataBean {
    }
}
