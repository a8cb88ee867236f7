package com.welsatix.app.activity.sales.bean;

public class InvoiceSummaryBean {
    public static class DataBean {
    }
}
