package com.welsatix.app.activity.visitorcounts.bean;

public class StatisticsItemBean {
    public static class ReasonBean {
    }

    public static class WayBean {
    }
}
