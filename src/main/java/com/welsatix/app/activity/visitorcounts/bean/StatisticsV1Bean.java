package com.welsatix.app.activity.visitorcounts.bean;

public class StatisticsV1Bean {
    public static class DataBean {
    }
}
