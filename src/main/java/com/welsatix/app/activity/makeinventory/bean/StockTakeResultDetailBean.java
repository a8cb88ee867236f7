package com.welsatix.app.activity.makeinventory.bean;

public class StockTakeResultDetailBean {
    public static class DataBean {
    }
}
