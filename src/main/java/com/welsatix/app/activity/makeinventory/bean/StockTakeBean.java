package com.welsatix.app.activity.makeinventory.bean;

public class StockTakeBean {
    public static class DataBean {
    }
}
