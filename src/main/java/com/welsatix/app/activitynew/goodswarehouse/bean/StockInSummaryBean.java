package com.welsatix.app.activitynew.goodswarehouse.bean;

public class StockInSummaryBean {
    public static class DataBean {
    }
}
