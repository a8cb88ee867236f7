package com.welsatix.app.activity.sales.bean;

public class InvoiceBean {
    public static class DataBean {
    }
}
