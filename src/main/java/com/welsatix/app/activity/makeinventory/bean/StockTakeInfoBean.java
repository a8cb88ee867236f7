package com.welsatix.app.activity.makeinventory.bean;

public class StockTakeInfoBean {
    public static class DataBean {
    }
}
